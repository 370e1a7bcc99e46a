/*
 * Holds one refund log entry: a serial number, a refund amount and a state code.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogQRefund
 * @class_function:退费日志对象
 *
 */
public class LogQRefund implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String log_serial_no;
	private long refund;
	/**
	 * An int code with no named values here; it defaults to 0 until set.
	 */
	private int state;
	
	public String getLog_serial_no() {
		return log_serial_no;
	}
	public void setLog_serial_no(String log_serial_no) {
		this.log_serial_no = log_serial_no;
	}
	public long getRefund() {
		return refund;
	}
	public void setRefund(long refund) {
		this.refund = refund;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
