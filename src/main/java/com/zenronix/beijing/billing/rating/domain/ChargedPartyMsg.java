package com.zenronix.beijing.billing.rating.domain;

/**
 * Numeric fields default to 0 and the customer id defaults to null until set. No setter checks its
 * input.
 */
public class ChargedPartyMsg {

	/** 被处理定单的chargedParty 的接入号码 */
	private long m_lnChargedServId;
	/** 被处理定单的chargedParty 的客户标识 */
	private String m_lnChargedCustId;
	/** 被处理定单的chargedParty 的帐户id */
	private long m_lnChargedAcctId;
	/** 被处理定单的chargedParty 的归属分公司 */
	private int m_nChargedLatnId;
	/** 标识是否是IVPN定单 */
	private int m_nIFIVPN;
	
	/** @return Returns the m_lnChargedServId. */
	public long getM_lnChargedServId() {
		return m_lnChargedServId;
	}

	/**
	 * @param m_lnChargedServId
	 *            The m_lnChargedServId to set.
	 */
	public void setM_lnChargedServId(long m_lnChargedServId) {
		this.m_lnChargedServId = m_lnChargedServId;
	}

	/** @return Returns the m_lnChargedCustId. */
	public String getM_lnChargedCustId() {
		return m_lnChargedCustId;
	}

	/**
	 * @param m_lnChargedCustId
	 *            The m_lnChargedCustId to set.
	 */
	public void setM_lnChargedCustId(String m_lnChargedCustId) {
		this.m_lnChargedCustId = m_lnChargedCustId;
	}

	/** @return Returns the m_lnChargedAcctId. */
	public long getM_lnChargedAcctId() {
		return m_lnChargedAcctId;
	}

	/**
	 * @param m_lnChargedAcctId
	 *            The m_lnChargedAcctId to set.
	 */
	public void setM_lnChargedAcctId(long m_lnChargedAcctId) {
		this.m_lnChargedAcctId = m_lnChargedAcctId;
	}

	/** @return Returns the m_nChargedLatnId. */
	public int getM_nChargedLatnId() {
		return m_nChargedLatnId;
	}

	/**
	 * @param m_nChargedLatnId
	 *            The m_nChargedLatnId to set.
	 */
	public void setM_nChargedLatnId(int m_nChargedLatnId) {
		this.m_nChargedLatnId = m_nChargedLatnId;
	}

	/** @return Returns the m_nIFIVPN. */
	public int getM_nIFIVPN() {
		return m_nIFIVPN;
	}

	/**
	 * @param m_nIFIVPN
	 *            The m_nIFIVPN to set.
	 */
	public void setM_nIFIVPN(int m_nIFIVPN) {
		this.m_nIFIVPN = m_nIFIVPN;
	}
}
