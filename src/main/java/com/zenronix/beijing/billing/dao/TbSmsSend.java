/*
 * Serializable outgoing message row keyed by msg_id, with sending and receiving numbers, the
 * message text and a deal_flag.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: TbSmsSend
 * @class_function:短信发送对象
 *
 */
public class TbSmsSend implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String msg_id;
	private String msisdn_send;
	private String msisdn_receive;
	/**
	 * message_text is stored whole, with no length check in this class.
	 */
	private String message_text;
	/**
	 * deal_flag is a String, so callers compare it as text; it is null until set.
	 */
	private String deal_flag;
	
	@Id
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMsisdn_send() {
		return msisdn_send;
	}
	public void setMsisdn_send(String msisdn_send) {
		this.msisdn_send = msisdn_send;
	}
	public String getMsisdn_receive() {
		return msisdn_receive;
	}
	public void setMsisdn_receive(String msisdn_receive) {
		this.msisdn_receive = msisdn_receive;
	}
	public String getMessage_text() {
		return message_text;
	}
	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}
	public String getDeal_flag() {
		return deal_flag;
	}
	public void setDeal_flag(String deal_flag) {
		this.deal_flag = deal_flag;
	}
}
