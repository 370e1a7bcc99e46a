/*
 * Holds one stop/open command row. TableOpers writes one in every stop and reopen path, and the
 * flow-cap step writes a second one. clear() resets all eight fields so a single instance can be
 * refilled for the next command.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 停开机指令(q_user_reason_send)：信控(credit)与branch共用
 */
public class QUserReasonSend implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so it stays 0 unless the caller assigns a sequence number.
	 */
	private long serial_num;
	private String user_no;
	private String tele_type;
	private String reason_code;
	private String enqueue_date;
	private String local_net;
	private String active_type;
	private String charge_id;

	public long getSerial_num() {
		return serial_num;
	}
	public void setSerial_num(long serial_num) {
		this.serial_num = serial_num;
	}
	public String getUser_no() {
		return user_no;
	}
	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}
	public String getTele_type() {
		return tele_type;
	}
	public void setTele_type(String tele_type) {
		this.tele_type = tele_type;
	}
	public String getReason_code() {
		return reason_code;
	}
	public void setReason_code(String reason_code) {
		this.reason_code = reason_code;
	}
	public String getEnqueue_date() {
		return enqueue_date;
	}
	public void setEnqueue_date(String enqueue_date) {
		this.enqueue_date = enqueue_date;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	public String getActive_type() {
		return active_type;
	}
	public void setActive_type(String active_type) {
		this.active_type = active_type;
	}
	public String getCharge_id() {
		return charge_id;
	}
	public void setCharge_id(String charge_id) {
		this.charge_id = charge_id;
	}

	/**
	 * Puts the object back into the state of a new instance: 0 for the serial number and null for
	 * every string.
	 */
	public void clear() {
		serial_num = 0;
		user_no = null;
		tele_type = null;
		reason_code = null;
		enqueue_date = null;
		local_net = null;
		active_type = null;
		charge_id = null;
	}

	/**
	 * Prints all eight fields in declaration order.
	 */
	public String toString() {
		return "QUserReasonSend [serial_num=" + serial_num + ", user_no=" + user_no + ", tele_type=" + tele_type + ", reason_code=" + reason_code
				+ ", enqueue_date=" + enqueue_date + ", local_net=" + local_net + ", active_type=" + active_type + ", charge_id=" + charge_id + "]";
	}
}
