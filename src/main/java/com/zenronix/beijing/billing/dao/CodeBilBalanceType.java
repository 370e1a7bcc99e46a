/*
 * Serializable, final holder for one balance type's code data: ids, unit type and priority as
 * ints, names and several flags as strings, with plain accessors and no logic. The addup_flag
 * field is reached only through getAddup_falg and setAddup_falg, so bean-style tools that take
 * property names from accessors see addup_falg, not addup_flag.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public final class CodeBilBalanceType implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The int fields read as 0 until set, so a caller cannot tell an unset id from an id of 0.
	 */
	private int balance_type_id;
	private String balance_type_name;
	private int unit_type_id;
	private String balance_name;
	private int priority;
	private int spe_payment_id;
	/**
	 * The flags and life_type are kept as strings rather than booleans; nothing here restricts
	 * their values.
	 */
	private String refund_flag;
	private String inv_flag;
	private String pre_flag;
	private String life_type;
	private String addup_flag;
	
	/***
	 * balance_type_id
	 ***/	
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	
	/***
	 * balance_type_name
	 ***/
	public String getBalance_type_name() {
		return balance_type_name;
	}
	public void setBalance_type_name(String balance_type_name) {
		this.balance_type_name = balance_type_name;
	}
	
	/***
	 * unit_type_id
	 ***/
	public int getUnit_type_id() {
		return unit_type_id;
	}
	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}
	
	/***
	 * balance_name
	 ***/
	public String getBalance_name() {
		return balance_name;
	}
	public void setBalance_name(String balance_name) {
		this.balance_name = balance_name;
	}
	
	/***
	 * priority
	 ***/
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	/***
	 * spe_payment_id
	 ***/
	public int getSpe_payment_id() {
		return spe_payment_id;
	}
	public void setSpe_payment_id(int spe_payment_id) {
		this.spe_payment_id = spe_payment_id;
	}
	
	/***
	 * refund_flag
	 ***/
	public String getRefund_flag() {
		return refund_flag;
	}
	public void setRefund_flag(String refund_flag) {
		this.refund_flag = refund_flag;
	}
	
	/***
	 * inv_flag
	 ***/
	public String getInv_flag() {
		return inv_flag;
	}
	public void setInv_flag(String inv_flag) {
		this.inv_flag = inv_flag;
	}
	
	/***
	 * pre_flag
	 ***/
	public String getPre_flag() {
		return pre_flag;
	}
	public void setPre_flag(String pre_flag) {
		this.pre_flag = pre_flag;
	}
	
	/***
	 * life_type
	 ***/
	public String getLife_type() {
		return life_type;
	}
	public void setLife_type(String life_type) {
		this.life_type = life_type;
	}
	
	/***
	 * addup_falg
	 ***/
	public String getAddup_falg() {
		// Returns addup_flag, but the accessor keeps the falg spelling, so callers and mappings
		// must use that name.
		return addup_flag;
	}
	public void setAddup_falg(String addup_falg) {
		this.addup_flag = addup_falg;
	}
		
 
}
