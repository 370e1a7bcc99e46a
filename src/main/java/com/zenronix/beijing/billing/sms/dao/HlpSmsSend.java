/*
 * A row of the outgoing SMS table, created through SmsDbImpl.UpdateAndSendSms; a plain
 * serializable bean with a getter and setter per field.
 */
package com.zenronix.beijing.billing.sms.dao;

import java.io.Serializable;

/**
 * 短信发送表记录：发送号码、接收号码、内容、消息标识和优先级
 */
public class HlpSmsSend implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Held as a String, while SmsDbImpl.GetNextMsgId yields a long.
	 */
	private String msg_id; // 消息标识

	private String msisdn_send; // 发送号码

	private String msisdn_receive; // 接收号码

	private String message_text; // 短信内容

	/**
	 * The int fields default to 0 when not set, while the String fields stay null.
	 */
	private int priority; // 优先级

	private String send_time; // 发送时间

	private String create_time; // 创建时间

	private int retry_times; // 重发次数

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

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getRetry_times() {
		return retry_times;
	}

	public void setRetry_times(int retry_times) {
		this.retry_times = retry_times;
	}

	/**
	 * Leaves out send_time, create_time and retry_times.
	 */
	public String toString() {
		return "HlpSmsSend [msg_id=" + msg_id + ", msisdn_send=" + msisdn_send + ", msisdn_receive="
				+ msisdn_receive + ", message_text=" + message_text + ", priority=" + priority + "]";
	}
}
