/*
 * Holds one long balance, 0 until set; any value, negative included, is kept as given.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Value of one ratable resource.
 */
public class RatableResourceValue {
	private long m_lnBalance;

	public long getM_lnBalance() {
		return m_lnBalance;
	}

	public void setM_lnBalance(long m_lnBalance) {
		this.m_lnBalance = m_lnBalance;
	}
}
