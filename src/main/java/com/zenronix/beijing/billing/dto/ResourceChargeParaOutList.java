/*
 * Serializable, final holder for one balance entry of a resource-charge result: a long balance
 * type id, effective and expiry date strings, the balance before and after as longs, and a string
 * balance id. Getters and setters only read and write the matching fields, and toString prints all
 * six in declaration order.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

import javax.persistence.Id;

public final class ResourceChargeParaOutList implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private long BalanceTypeId;
	
	/**
	 * Dates are kept as raw strings and are never parsed or checked here, so whatever a caller
	 * sets is returned and printed unchanged.
	 */
	private String EffDate;
	
	private String ExpDate;
	
	private long OldBalance;
	
	private long NewBalance;
	
	private String BalanceId;
	
	//余额类型
	@Id
	public long getBalanceTypeId() {
		return BalanceTypeId;
	}

	public void setBalanceTypeId(long balanceTypeId) {
		BalanceTypeId = balanceTypeId;
	}

	//生效时间
	public String getEffDate() {
		return EffDate;
	}
	public void setEffDate(String effDate) {
		EffDate = effDate;
	}

	//失效时间
	public String getExpDate() {
		return ExpDate;
	}
	public void setExpDate(String expDate) {
		ExpDate = expDate;
	}

	//充值后的钱
	public long getNewBalance() {
		return NewBalance;
	}
	public void setNewBalance(long newBalance) {
		NewBalance = newBalance;
	}

	//充值前的钱
	public long getOldBalance() {
		return OldBalance;
	}
	public void setOldBalance(long oldBalance) {
		OldBalance = oldBalance;
	}

	//平台定义的id
	public String getBalanceId() {
		return BalanceId;
	}
	public void setBalanceId(String balanceId) {
		BalanceId = balanceId;
	}

	/**
	 * A null String field appears as the text null, since StringBuilder.append writes "null" for a
	 * null reference.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
		.append("ResourceChargeParaOutList [")
		.append("BalanceTypeId=").append(BalanceTypeId).append(", ")
		.append("EffDate=")		.append(EffDate).append(", ")
		.append("ExpDate=")		.append(ExpDate).append(", ")
		.append("OldBalance=")	.append(OldBalance).append(", ")
		.append("NewBalance=")	.append(NewBalance).append(", ")
		.append("BalanceId=")	.append(BalanceId)
		.append("]")
		.toString();
	}
	
	
}
