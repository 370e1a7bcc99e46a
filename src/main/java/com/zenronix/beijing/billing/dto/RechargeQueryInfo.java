/*
 * Single-field request bean. The serial number is an unchecked string, and there is no toString
 * override.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of RechargeQuery: the serial number of the recharge asked for.
 */
public class RechargeQueryInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String SerialNo;

	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}
}
