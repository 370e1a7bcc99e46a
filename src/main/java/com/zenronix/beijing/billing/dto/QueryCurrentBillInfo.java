/*
 * Single-field request bean holding the number as an unchecked string. It has no toString
 * override, so logs show Object's default.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QueryCurrentBill: the number whose current bill is asked for.
 */
public class QueryCurrentBillInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
