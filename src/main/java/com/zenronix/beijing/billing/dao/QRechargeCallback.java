/*
 * Serializable queue row for a recharge callback, keyed by serial_no. It holds the user, payment
 * and device identifiers, the callback address, the pay time and detail, a numeric state and a
 * failure description. It has the same fields as QRechargeCallbackLog plus process_failed_desc, so
 * a copy into the log has no place for that text.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QRechargeCallback
 * @class_function:充值回调队列对象
 *
 */
public class QRechargeCallback implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String serial_no;
	private String user_id;
	private String pay_id;
	private String device_number;
	/**
	 * callbackurl is kept as raw text; nothing here checks that it is a usable address.
	 */
	private String callbackurl;
	private String pay_time;
	private String recharge_detail;
	/**
	 * state is a primitive int, so a row whose state was never set reads 0.
	 */
	private int state;
	private String process_failed_desc;
	
	@Id
	public String getSerial_no() {
		return serial_no;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public String getCallbackurl() {
		return callbackurl;
	}
	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getRecharge_detail() {
		return recharge_detail;
	}
	public void setRecharge_detail(String recharge_detail) {
		this.recharge_detail = recharge_detail;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getProcess_failed_desc() {
		return process_failed_desc;
	}
	public void setProcess_failed_desc(String process_failed_desc) {
		this.process_failed_desc = process_failed_desc;
	}
}
