/*
 * Serializable bean for one balance change: balance id, type id, change type, value and validity
 * dates. All are held as given, with no date parsing or range checks.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One change of one balance. The dates are yyyyMMdd.
 */
public class BalanceChangeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private long BalanceId;
	private int BalanceTypeId;
	private String ChangeType;
	/**
	 * Signed long with no range check here, so whatever sign the caller sets is passed on
	 * unchanged.
	 */
	private long ChangeValue;
	/**
	 * Kept as text, so a badly formatted date is not caught by this class.
	 */
	private String EffDate;
	private String ExpDate;

	public long getBalanceId() {
		return BalanceId;
	}
	public void setBalanceId(long balanceId) {
		BalanceId = balanceId;
	}
	public int getBalanceTypeId() {
		return BalanceTypeId;
	}
	public void setBalanceTypeId(int balanceTypeId) {
		BalanceTypeId = balanceTypeId;
	}
	public String getChangeType() {
		return ChangeType;
	}
	public void setChangeType(String changeType) {
		ChangeType = changeType;
	}
	public long getChangeValue() {
		return ChangeValue;
	}
	public void setChangeValue(long changeValue) {
		ChangeValue = changeValue;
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
