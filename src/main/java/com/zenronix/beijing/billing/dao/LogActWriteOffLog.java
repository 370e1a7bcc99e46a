/*
 * Holds one writeoff log row: the ids linking a payment charge, user, payment account and bill
 * item, the amount written off, and before-and-after pairs for fee, ownfee and balance. Only
 * getters and setters exist, and nothing derives one value from another. The old and new pairs are
 * therefore consistent only if the caller sets them that way.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogActWriteOffLog
 * @class_function:销账日志对象
 *
 */
public class LogActWriteOffLog implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The log and charge ids are Strings while billing_id is a long, so matching them against
	 * numeric ids needs an explicit conversion.
	 */
	private String writeoff_log_id;
	private String pay_charge_id;
	private String user_id;
	private String pay_id;
	private int acct_month;
	private long billing_id;
	private int acct_item_code;
	private int balance_type_id;
	/**
	 * All amounts are primitive longs with no sign or range check. Each defaults to 0 until set,
	 * so an unset pair reads as an unchanged value of 0.
	 */
	private long fee;
	private long balance_id;
	private long writeoff_fee;
	private long old_fee;
	private long new_fee;
	/**
	 * Among the writeoff log classes, only this one carries the ownfee pair, so a field-by-field
	 * copy from LogActPreWriteoff or LogActWriteoff leaves both at 0.
	 */
	private long old_ownfee;
	private long new_ownfee;
	private long old_balance;
	private long new_balance;
	/**
	 * Kept as text with no parsing; it stays null until set.
	 */
	private String writeoff_time;
	
	public String getWriteoff_log_id() {
		return writeoff_log_id;
	}
	public void setWriteoff_log_id(String writeoff_log_id) {
		this.writeoff_log_id = writeoff_log_id;
	}
	public String getPay_charge_id() {
		return pay_charge_id;
	}
	public void setPay_charge_id(String pay_charge_id) {
		this.pay_charge_id = pay_charge_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public long getBilling_id() {
		return billing_id;
	}
	public void setBilling_id(long billing_id) {
		this.billing_id = billing_id;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public long getWriteoff_fee() {
		return writeoff_fee;
	}
	public void setWriteoff_fee(long writeoff_fee) {
		this.writeoff_fee = writeoff_fee;
	}
	public long getOld_fee() {
		return old_fee;
	}
	public void setOld_fee(long old_fee) {
		this.old_fee = old_fee;
	}
	public long getNew_fee() {
		return new_fee;
	}
	public void setNew_fee(long new_fee) {
		this.new_fee = new_fee;
	}
	public long getOld_ownfee() {
		return old_ownfee;
	}
	public void setOld_ownfee(long old_ownfee) {
		this.old_ownfee = old_ownfee;
	}
	public long getNew_ownfee() {
		return new_ownfee;
	}
	public void setNew_ownfee(long new_ownfee) {
		this.new_ownfee = new_ownfee;
	}
	public long getOld_balance() {
		return old_balance;
	}
	public void setOld_balance(long old_balance) {
		this.old_balance = old_balance;
	}
	public long getNew_balance() {
		return new_balance;
	}
	public void setNew_balance(long new_balance) {
		this.new_balance = new_balance;
	}
	public String getWriteoff_time() {
		return writeoff_time;
	}
	public void setWriteoff_time(String writeoff_time) {
		this.writeoff_time = writeoff_time;
	}
}
