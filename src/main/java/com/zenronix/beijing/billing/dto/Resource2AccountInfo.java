package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of Resource2Account: the number whose resources are bound to its account.
 */
public class Resource2AccountInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
