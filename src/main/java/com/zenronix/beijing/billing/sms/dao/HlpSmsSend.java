package com.zenronix.beijing.billing.sms.dao;

import java.io.Serializable;

/**
 * 短信发送表记录：发送号码、接收号码、内容、消息标识和优先级
 */
public class HlpSmsSend implements Serializable {
	private static final long serialVersionUID = 1L;

	private String msg_id; // 消息标识

	private String msisdn_send; // 发送号码

	private String msisdn_receive; // 接收号码

	private String message_text; // 短信内容

	private int priority; // 优先级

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

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String toString() {
		return "HlpSmsSend [msg_id=" + msg_id + ", msisdn_send=" + msisdn_send + ", msisdn_receive="
				+ msisdn_receive + ", message_text=" + message_text + ", priority=" + priority + "]";
	}
}
