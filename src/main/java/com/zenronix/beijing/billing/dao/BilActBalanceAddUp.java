/*
 * Serializable bean for one accumulated deduction from a resource balance book. It records the
 * user and payer, the account month, the account item and unit type the deduction is booked under,
 * the balance book by id and type, and the deducted amount, with only getters and setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BilActBalanceAddUp
 * @class_function:资源账本扣减累账对象
 *
 */
public class BilActBalanceAddUp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private String pay_id;
	private int acct_month;
	private int acct_item_code;
	private int unit_type_id;
	/**
	 * balance_id is a long and balance_type_id an int, the same pair BilActAccesslog uses to name
	 * a balance book.
	 */
	private long balance_id;
	private int balance_type_id;
	/**
	 * deduct_fee is the only amount here; unlike BilActAccesslog, there is no balance before or
	 * after.
	 */
	private long deduct_fee;
	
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
	public long getDeduct_fee() {
		return deduct_fee;
	}
	public void setDeduct_fee(long deduct_fee) {
		this.deduct_fee = deduct_fee;
	}
}
