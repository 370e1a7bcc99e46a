/*
 * Single-field request bean. The number is stored as an unchecked string, and there is no toString
 * override.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QueryRemainResourceList: the number whose remaining resources are asked for.
 */
public class RemainResourceQueryInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
