/*
 * Serializable bean for one accumulated fee per user, account month, account item and unit type,
 * with the fee as a long and nothing beyond getters and setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BilActAddUp
 * @class_function:帐目化累账对象
 *
 */
public class BilActAddUp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	/**
	 * acct_month is an int, the same form that CodeAcctMonth.getAcct_month yields in
	 * CycleRentThread.
	 */
	private int acct_month;
	private int acct_item_code;
	private int unit_type_id;
	private long fee;
	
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
}
