/*
 * Holds one payment log entry: serial number, payment id, amount, status and time, with plain
 * getters and setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogActPay
 * @class_function:缴费日志对象
 *
 */
public class LogActPay implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String serial_no;
	private String pay_id;
	/**
	 * A long amount with no unit conversion or sign check; it defaults to 0 when unset.
	 */
	private long pay_fee;
	private String pay_status;
	/**
	 * Kept as text; nothing here parses or validates the time.
	 */
	private String pay_time;
	
	public String getSerial_no() {
		return serial_no;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public long getPay_fee() {
		return pay_fee;
	}
	public void setPay_fee(long pay_fee) {
		this.pay_fee = pay_fee;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
}
