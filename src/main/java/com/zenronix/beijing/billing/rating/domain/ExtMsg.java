/*
 * Holds the request extension fields: the area code and billing number start as empty strings
 * rather than null, the free flag as false and the event type as 0.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Extension of the request: event type, free flag and billing number.
 */
public class ExtMsg {
	private int m_nEvtTypeId;
	private boolean m_bFreeFlag;
	private String m_strBillingAreaCode = "";
	private String m_strBillingNbr = "";
	/**
	 * print shows only the event type and the billing number, on standard output.
	 */
	public void print() {
		System.out.println("extMsg.evtTypeId[" + m_nEvtTypeId + "],billingNbr[" + m_strBillingNbr + "]");
	}

	public int getM_nEvtTypeId() {
		return m_nEvtTypeId;
	}

	public void setM_nEvtTypeId(int m_nEvtTypeId) {
		this.m_nEvtTypeId = m_nEvtTypeId;
	}

	public boolean isM_bFreeFlag() {
		return m_bFreeFlag;
	}

	public void setM_bFreeFlag(boolean m_bFreeFlag) {
		this.m_bFreeFlag = m_bFreeFlag;
	}

	public String getM_strBillingAreaCode() {
		return m_strBillingAreaCode;
	}

	public void setM_strBillingAreaCode(String m_strBillingAreaCode) {
		this.m_strBillingAreaCode = m_strBillingAreaCode;
	}

	public String getM_strBillingNbr() {
		return m_strBillingNbr;
	}

	public void setM_strBillingNbr(String m_strBillingNbr) {
		this.m_strBillingNbr = m_strBillingNbr;
	}
}
