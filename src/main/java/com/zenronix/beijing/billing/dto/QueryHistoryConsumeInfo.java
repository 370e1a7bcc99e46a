package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QueryHistoryConsume: the number whose past consumption is asked for.
 */
public class QueryHistoryConsumeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
