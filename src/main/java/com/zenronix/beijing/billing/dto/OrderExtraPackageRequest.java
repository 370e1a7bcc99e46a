package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of OrderExtraPackage.doOrder: the number that orders the package.
 */
public class OrderExtraPackageRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
}
