/*
 * Serializable refund queue row keyed by serial_no, naming the user and device, a numeric
 * processing state and the refund kind.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QRefund
 * @class_function:退费队列对象
 *
 */
public class QRefund implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String serial_no;
	private String user_id;
	private String device_number;
	/**
	 * state is a primitive int and reads 0 until set.
	 */
	private int state;
	/** 1 refund of the refundable books; 2 cancellation or account-opening reversal (撤单/开户返销): the other books are zeroed too */
	private String refund_type;
	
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
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * The kind is returned as text, so callers compare it with equals against "1" or "2"; == on
	 * strings compares references.
	 */
	public String getRefund_type() {
		return refund_type;
	}
	public void setRefund_type(String refund_type) {
		this.refund_type = refund_type;
	}
}
