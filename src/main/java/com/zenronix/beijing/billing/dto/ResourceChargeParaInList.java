/*
 * One entry of ResourceChargeParaIn's list, read field by field when the charge is applied.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One balance to credit: type, amount and validity window.
 */
public class ResourceChargeParaInList implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as long but cast to int when books are looked up and created.
	 */
	private long BalanceTypeId;
	private long ChargeValue;
	/**
	 * Parsed as yyyyMMddHHmmss, but only the day part decides whether an existing book matches.
	 */
	private String EffDate;
	private String ExpDate;

	public long getBalanceTypeId() {
		return BalanceTypeId;
	}
	public void setBalanceTypeId(long balanceTypeId) {
		BalanceTypeId = balanceTypeId;
	}
	public long getChargeValue() {
		return ChargeValue;
	}
	public void setChargeValue(long chargeValue) {
		ChargeValue = chargeValue;
	}
	public String getEffDate() {
		return EffDate;
	}
	public void setEffDate(String effDate) {
		EffDate = effDate;
	}
	public String getExpDate() {
		return ExpDate;
	}
	public void setExpDate(String expDate) {
		ExpDate = expDate;
	}
}
