/*
 * Two unchecked strings with plain accessors and no toString override. Bean tools see the channel
 * property under the name contactChannle, which follows its getter.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QuerySubsBillPeriod(CRM). ContactChannle is spelt as in ValueAddedChargeRequest.
 */
public class QuerySubsBillPeriodInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;
	private String ContactChannle;

	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
	public String getContactChannle() {
		return ContactChannle;
	}
	public void setContactChannle(String contactChannle) {
		ContactChannle = contactChannle;
	}
}
