/*
 * Serializable queue row for one user and account month, keyed by serial_no, with a status and an
 * update date kept as text.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QBeforeAdjust
 * @class_function:调账前处理队列对象
 *
 */
public class QBeforeAdjust implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String serial_no;
	private String user_id;
	/**
	 * acct_month and status are primitive ints, so an unset row reads 0 rather than null.
	 */
	private int acct_month;
	private int status;
	/**
	 * update_date is held as a String; no parsing or format check happens here.
	 */
	private String update_date;
	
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
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
}
