/*
 * Holds one text field with no checks, so an unset or empty number is passed on unchanged.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of RetryCycleRentService: the number whose cycle rent is charged again.
 */
public class RetryCycleRentInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
