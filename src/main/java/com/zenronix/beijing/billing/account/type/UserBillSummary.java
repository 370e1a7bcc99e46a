/*
 * A plain serializable holder with getters, setters and no logic. Nothing checks that active_fee
 * stays within fee or that bill_date matches its format.
 */
package com.zenronix.beijing.billing.account.type;

import java.io.Serializable;

/**
 * One bill to be paid by WriteOff: active_fee is what is still unpaid, source is REAL_TIME_BILL,
 * HISTORY_BILL or OUTCOME, bill_date is yyyyMMdd.
 */
public class UserBillSummary implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String user_id;
	private int acct_month;
	private int acct_item_code;
	private int unit_type_id;
	/**
	 * Fee fields are long integers; nothing here converts or rounds them.
	 */
	private long fee;
	private long active_fee;
	private long raw_fee;
	private long adjust_fee;
	private long discount_fee;
	/**
	 * A free string. Only the three values in the class comment are named, and none is enforced.
	 */
	private String source;
	private long billing_id;
	/**
	 * Kept as text, not a date type. Sorting by it still follows the calendar because yyyyMMdd
	 * strings sort by year, then month, then day: 20240105 comes before 20240110.
	 */
	private String bill_date;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getAcct_month() {
		return acct_month;
	}

	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}

	public int getAcct_item_code() {
		return acct_item_code;
	}

	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}

	public int getUnit_type_id() {
		return unit_type_id;
	}

	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}

	public long getFee() {
		return fee;
	}

	public void setFee(long fee) {
		this.fee = fee;
	}

	public long getActive_fee() {
		return active_fee;
	}

	public void setActive_fee(long active_fee) {
		this.active_fee = active_fee;
	}

	public long getRaw_fee() {
		return raw_fee;
	}

	public void setRaw_fee(long raw_fee) {
		this.raw_fee = raw_fee;
	}

	public long getAdjust_fee() {
		return adjust_fee;
	}

	public void setAdjust_fee(long adjust_fee) {
		this.adjust_fee = adjust_fee;
	}

	public long getDiscount_fee() {
		return discount_fee;
	}

	public void setDiscount_fee(long discount_fee) {
		this.discount_fee = discount_fee;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public long getBilling_id() {
		return billing_id;
	}

	public void setBilling_id(long billing_id) {
		this.billing_id = billing_id;
	}

	public String getBill_date() {
		return bill_date;
	}

	public void setBill_date(String bill_date) {
		this.bill_date = bill_date;
	}

	/**
	 * Lists every field, for log lines.
	 */
	public String toString() {
		return "UserBillSummary [user_id=" + user_id
				+ ", acct_month=" + acct_month
				+ ", acct_item_code=" + acct_item_code
				+ ", unit_type_id=" + unit_type_id
				+ ", fee=" + fee
				+ ", active_fee=" + active_fee
				+ ", raw_fee=" + raw_fee
				+ ", adjust_fee=" + adjust_fee
				+ ", discount_fee=" + discount_fee
				+ ", source=" + source
				+ ", billing_id=" + billing_id
				+ ", bill_date=" + bill_date + "]";
	}
}
