/*
 * Serializable balance row linking a pay_id and a balance type to a real balance amount and a unit
 * name.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RemainBalance
 * @class_function:剩余余额对象
 *
 */
public class RemainBalance implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	/**
	 * balance_type_id is primitive and reads 0 until set.
	 */
	private int balance_type_id;
	/**
	 * real_balance is a long with no unit of its own; unit_name carries the unit as text beside
	 * it.
	 */
	private long real_balance;
	private String unit_name;
	
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getReal_balance() {
		return real_balance;
	}
	public void setReal_balance(long real_balance) {
		this.real_balance = real_balance;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
}
