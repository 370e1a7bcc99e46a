/*
 * An incoming SMS row. SmsDbImpl reads the pending ones by process_tag and writes them back
 * through update after handling.
 */
package com.zenronix.beijing.billing.sms.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * 上行短信：号码、内容和处理标志(0待处理,1已处理,2不处理)
 */
public class TbWssSmsRecv implements Serializable {
	private static final long serialVersionUID = 1L;

	private String recv_id; // 上行短信标识

	private String MSISDN; // 号码

	private String MSG_CONTENT; // 短信内容

	private String process_tag; // 处理标志

	@Id
	public String getRecv_id() {
		return recv_id;
	}

	public void setRecv_id(String recv_id) {
		this.recv_id = recv_id;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public String getMSG_CONTENT() {
		return MSG_CONTENT;
	}

	public void setMSG_CONTENT(String mSG_CONTENT) {
		MSG_CONTENT = mSG_CONTENT;
	}

	public String getProcess_tag() {
		return process_tag;
	}

	public void setProcess_tag(String process_tag) {
		this.process_tag = process_tag;
	}

	public String toString() {
		return "TbWssSmsRecv [recv_id=" + recv_id + ", MSISDN=" + MSISDN + ", MSG_CONTENT=" + MSG_CONTENT
				+ ", process_tag=" + process_tag + "]";
	}
}
