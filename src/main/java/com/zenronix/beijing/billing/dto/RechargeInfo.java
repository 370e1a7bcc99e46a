package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

public class RechargeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("RechargeInfo [")
		.append("MSISDN=").append(MSISDN)
		.append("]")
		.toString();
	}
}
