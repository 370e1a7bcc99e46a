/*
 * Single-field request bean. The number is held as a string with no format check, and toString is
 * Object's default.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QueryCurrentConsume: the number whose current consumption is asked for.
 */
public class CurrentConsumeQueryInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
