/*
 * Holds one month-end writeoff log row with the same sixteen field names and types as
 * LogActPreWriteoff, as a plain bean without the line rendering. The fields are declared in a
 * different order, with partition_num right after acct_month. Code that copies or writes values by
 * position rather than by name would therefore misplace them between the two classes.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogActWriteoff
 * @class_function:月结销账日志对象
 *
 */
public class LogActWriteoff implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A long id, while user_id and pay_id are Strings; every primitive field here reads 0 until
	 * set.
	 */
	private long billing_id;
	private String user_id;
	private String pay_id;
	private int acct_month;
	/**
	 * Kept as a String beside the int acct_month; nothing here checks that the two agree.
	 */
	private String partition_num;
	private int acct_item_code;
	private int unit_type_id;
	private long fee;
	private long balance_id;
	private int balance_type_id;
	/**
	 * The writeoff amount and the old/new fee and balance pairs have independent setters. No
	 * method computes new_fee from old_fee and writeoff_fee, so the caller must keep them
	 * consistent.
	 */
	private long writeoff_fee;
	private long old_fee;
	private long new_fee;
	private long old_balance;
	private long new_balance;
	/**
	 * Text with no parsing; it stays null until set.
	 */
	private String update_time;
	
	public long getBilling_id() {
		return billing_id;
	}
	public void setBilling_id(long billing_id) {
		this.billing_id = billing_id;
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
	public String getPartition_num() {
		return partition_num;
	}
	public void setPartition_num(String partition_num) {
		this.partition_num = partition_num;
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
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
