/*
 * Holds the number and two month strings as given. Nothing here checks their format or that
 * StartMonth is not after EndMonth. Because all yyyyMM strings have six digits, String.compareTo
 * orders them the same way the calendar does.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QueryHistoryConsume: the number whose past consumption is asked for, and the first and
 * last month (yyyyMM) of the range.
 */
public class QueryHistoryConsumeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;
	private String StartMonth;
	private String EndMonth;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public String getStartMonth() {
		return StartMonth;
	}

	public void setStartMonth(String startMonth) {
		StartMonth = startMonth;
	}

	public String getEndMonth() {
		return EndMonth;
	}

	public void setEndMonth(String endMonth) {
		EndMonth = endMonth;
	}
}
