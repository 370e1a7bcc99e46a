package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of ResourceAdjust: the number whose resource balance is adjusted.
 */
public class ResourceAdjustRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
