package com.zenronix.beijing.billing.rating.domain;

/**
 * One balance-book deduction: which book, its unit type, the amount taken and the balance left.
 * payId is null until set.
 */
public class DeductInfo {

   /** 账本实例号 */
	private long lnAcctBalanceID;

	/** 账本单位类型 */
	private int nBalanceUnitType;

	/** 账本扣减量 */
	private long lnAmount;

	/** 账本余额 */
	private long lnBalance;

	/** 账本类型标识 */
	private long lnBalanceTypeId;

	/** 账本项标识 */
	private long lnAcct_ItemType_id;

	/** 支付标识 */
	private String payId;

	/** @return Returns the lnAcctBalanceID. */
	public long getLnAcctBalanceID() {
		return lnAcctBalanceID;
	}

	/**
	 * @param lnAcctBalanceID
	 *            The lnAcctBalanceID to set.
	 */
	public void setLnAcctBalanceID(long lnAcctBalanceID) {
		this.lnAcctBalanceID = lnAcctBalanceID;
	}

	/** @return Returns the nBalanceUnitType. */
	public int getnBalanceUnitType() {
		return nBalanceUnitType;
	}

	/**
	 * @param nBalanceUnitType
	 *            The nBalanceUnitType to set.
	 */
	public void setnBalanceUnitType(int nBalanceUnitType) {
		this.nBalanceUnitType = nBalanceUnitType;
	}

	/** @return Returns the lnAmount. */
	public long getLnAmount() {
		return lnAmount;
	}

	/**
	 * @param lnAmount
	 *            The lnAmount to set.
	 */
	public void setLnAmount(long lnAmount) {
		this.lnAmount = lnAmount;
	}

	/** @return Returns the lnBalance. */
	public long getLnBalance() {
		return lnBalance;
	}

	/**
	 * @param lnBalance
	 *            The lnBalance to set.
	 */
	public void setLnBalance(long lnBalance) {
		this.lnBalance = lnBalance;
	}

	/** @return Returns the lnBalanceTypeId. */
	public long getLnBalanceTypeId() {
		return lnBalanceTypeId;
	}

	/**
	 * @param lnBalanceTypeId
	 *            The lnBalanceTypeId to set.
	 */
	public void setLnBalanceTypeId(long lnBalanceTypeId) {
		this.lnBalanceTypeId = lnBalanceTypeId;
	}
    
	/** @return Returns the lnAcct_ItemType_id. */
	public long getLnAcct_ItemType_id() {
		return lnAcct_ItemType_id;
	}
	/**
	 * @param lnAcct_ItemType_id
	 *            The lnAcct_ItemType_id to set.
	 */
	public void setLnAcct_ItemType_id(long lnAcct_ItemType_id) {
		this.lnAcct_ItemType_id = lnAcct_ItemType_id;
	}

	/** @return Returns the payId. */
	public String getPayId() {
		return payId;
	}

	/**
	 * @param payId
	 *            The payId to set.
	 */
	public void setPayId(String payId) {
		this.payId = payId;
	}
}
