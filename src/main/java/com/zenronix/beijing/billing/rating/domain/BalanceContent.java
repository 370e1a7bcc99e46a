/*
 * Plain mutable holder of one balance amount; every field is a primitive that starts at 0 and is
 * set and read without checks.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * One balance amount: account item, unit type and amount (fen).
 */
public class BalanceContent {
	private int lnAcctItemTypeId;
	private int nUnitTypeId;
	/**
	 * The amount is a long and may take any sign; nothing here bounds it.
	 */
	private long lnAmount;
	/**
	 * The balance id is a long, while the other ids here are ints.
	 */
	private long lnAcctBalanceId;
	private int nLatnId;
	private int nIsCredit;

	public int getLnAcctItemTypeId() {
		return lnAcctItemTypeId;
	}

	public void setLnAcctItemTypeId(int lnAcctItemTypeId) {
		this.lnAcctItemTypeId = lnAcctItemTypeId;
	}

	public int getnUnitTypeId() {
		return nUnitTypeId;
	}

	public void setnUnitTypeId(int nUnitTypeId) {
		this.nUnitTypeId = nUnitTypeId;
	}

	public long getLnAmount() {
		return lnAmount;
	}

	public void setLnAmount(long lnAmount) {
		this.lnAmount = lnAmount;
	}

	public long getLnAcctBalanceId() {
		return lnAcctBalanceId;
	}

	public void setLnAcctBalanceId(long lnAcctBalanceId) {
		this.lnAcctBalanceId = lnAcctBalanceId;
	}

	public int getnLatnId() {
		return nLatnId;
	}

	public void setnLatnId(int nLatnId) {
		this.nLatnId = nLatnId;
	}

	public int getnIsCredit() {
		return nIsCredit;
	}

	public void setnIsCredit(int nIsCredit) {
		this.nIsCredit = nIsCredit;
	}
}
