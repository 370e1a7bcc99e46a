/*
 * Holds one bill period, built in a single constructor call. The setters allow later changes, and
 * toString prints all three fields. There is no no-argument constructor, so every instance is
 * created with all three values.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One bill period: AcctMonth is yyyyMM, the dates are yyyy-MM-dd.
 */
public class BillCycleDto implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a number, so yyyyMM values sort in calendar order under plain numeric comparison.
	 */
	private long AcctMonth;
	private String EffDate;
	private String ExpDate;

	public BillCycleDto(long acctMonth, String effDate, String expDate) {
		AcctMonth = acctMonth;
		EffDate = effDate;
		ExpDate = expDate;
	}

	public long getAcctMonth() {
		return AcctMonth;
	}
	public void setAcctMonth(long acctMonth) {
		AcctMonth = acctMonth;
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

	@Override
	public String toString() {
		return new StringBuilder()
		.append("BillCycleDto [")
		.append("AcctMonth=").append(AcctMonth).append(", ")
		.append("EffDate=").append(EffDate).append(", ")
		.append("ExpDate=").append(ExpDate)
		.append("]")
		.toString();
	}
}
