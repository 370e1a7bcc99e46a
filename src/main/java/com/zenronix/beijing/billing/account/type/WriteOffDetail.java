/*
 * A serializable holder filled field by field, with no logic. Each instance records money moving
 * from one book to one bill, so a bill paid from two books gives two details. BalanceWriteOff
 * groups details per balance_id and sums their writeoff_fee, and MonthEndWriteOffImpl hands the
 * whole list to End.
 */
package com.zenronix.beijing.billing.account.type;

import java.io.Serializable;

/**
 * One write-off step filled by WriteOff: the bill (user, month, item, fees before and after) paid from
 * one balance book (balance before and after), with the amount written off.
 */
public class WriteOffDetail implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String user_Id;
	private String pay_Id;
	private int acct_month;
	private int unit_type_id;
	private int acct_item_code;
	private long fee;
	private long raw_fee;
	private long adjust_fee;
	private long discount_fee;
	/**
	 * Nothing here ties before_fee, after_fee and writeoff_fee together; each keeps exactly what
	 * WriteOff sets.
	 */
	private long before_fee;
	private long after_fee;
	/**
	 * BalanceWriteOff sums this per book: details of 200 and 50 on book 7 become one entry of 250.
	 */
	private long writeoff_fee;
	private long invoice_fee;
	private long balance_id;
	/**
	 * BalanceWriteOff keeps the type from the first detail of each book and ignores it on later
	 * adds.
	 */
	private int balance_type_id;
	private long balance;
	/**
	 * As with the fee pair, before_balance and after_balance are stored as given, with no check
	 * against balance or writeoff_fee.
	 */
	private long before_balance;
	private long after_balance;
	/**
	 * billingId and billSource are camelCase, so their accessors are getBillingId and
	 * getBillSource, not underscore forms.
	 */
	private long billingId;
	private String billSource;

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getPay_Id() {
		return pay_Id;
	}

	public void setPay_Id(String pay_Id) {
		this.pay_Id = pay_Id;
	}

	public int getAcct_month() {
		return acct_month;
	}

	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}

	public int getUnit_type_id() {
		return unit_type_id;
	}

	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}

	public int getAcct_item_code() {
		return acct_item_code;
	}

	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}

	public long getFee() {
		return fee;
	}

	public void setFee(long fee) {
		this.fee = fee;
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

	public long getBefore_fee() {
		return before_fee;
	}

	public void setBefore_fee(long before_fee) {
		this.before_fee = before_fee;
	}

	public long getAfter_fee() {
		return after_fee;
	}

	public void setAfter_fee(long after_fee) {
		this.after_fee = after_fee;
	}

	public long getWriteoff_fee() {
		return writeoff_fee;
	}

	public void setWriteoff_fee(long writeoff_fee) {
		this.writeoff_fee = writeoff_fee;
	}

	public long getInvoice_fee() {
		return invoice_fee;
	}

	public void setInvoice_fee(long invoice_fee) {
		this.invoice_fee = invoice_fee;
	}

	public long getBalance_id() {
		return balance_id;
	}

	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}

	public int getBalance_type_id() {
		return balance_type_id;
	}

	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}

	public long getBalance() {
		return balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public long getBefore_balance() {
		return before_balance;
	}

	public void setBefore_balance(long before_balance) {
		this.before_balance = before_balance;
	}

	public long getAfter_balance() {
		return after_balance;
	}

	public void setAfter_balance(long after_balance) {
		this.after_balance = after_balance;
	}

	public long getBillingId() {
		return billingId;
	}

	public void setBillingId(long billingId) {
		this.billingId = billingId;
	}

	public String getBillSource() {
		return billSource;
	}

	public void setBillSource(String billSource) {
		this.billSource = billSource;
	}

	/**
	 * Prints every field in declaration order.
	 */
	public String toString() {
		return "WriteOffDetail [user_Id=" + user_Id
				+ ", pay_Id=" + pay_Id
				+ ", acct_month=" + acct_month
				+ ", unit_type_id=" + unit_type_id
				+ ", acct_item_code=" + acct_item_code
				+ ", fee=" + fee
				+ ", raw_fee=" + raw_fee
				+ ", adjust_fee=" + adjust_fee
				+ ", discount_fee=" + discount_fee
				+ ", before_fee=" + before_fee
				+ ", after_fee=" + after_fee
				+ ", writeoff_fee=" + writeoff_fee
				+ ", invoice_fee=" + invoice_fee
				+ ", balance_id=" + balance_id
				+ ", balance_type_id=" + balance_type_id
				+ ", balance=" + balance
				+ ", before_balance=" + before_balance
				+ ", after_balance=" + after_balance
				+ ", billingId=" + billingId
				+ ", billSource=" + billSource + "]";
	}
}
