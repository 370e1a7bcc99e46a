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
	
	public String getSerial_no() {
		return serial_no;
	}
	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}
}
