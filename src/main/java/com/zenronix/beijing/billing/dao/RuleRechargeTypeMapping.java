/*
 * Serializable mapping row that links a string recharge type and its type name to an integer
 * balance type id, through plain accessors.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class RuleRechargeTypeMapping implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String recharge_type;
	private String type_name;
	/**
	 * Reads 0 until its setter is called.
	 */
	private int balance_type_id;
	
	public String getRecharge_type() {
		return recharge_type;
	}
	public void setRecharge_type(String recharge_type) {
		this.recharge_type = recharge_type;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}

	
}
