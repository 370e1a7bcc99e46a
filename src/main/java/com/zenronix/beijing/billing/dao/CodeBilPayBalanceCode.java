/*
 * Links paybalance_code to balance_type_id and priority, all ints, with no logic attached.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: CodeBilPayBalanceCode
 * @class_function:付费账本类型对象
 *
 */
public class CodeBilPayBalanceCode implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int paybalance_code;
	private int balance_type_id;
	/**
	 * priority is a plain int with no direction defined here; callers decide whether lower or
	 * higher wins, and an unset value reads 0.
	 */
	private int priority;
	
	public int getPaybalance_code() {
		return paybalance_code;
	}
	public void setPaybalance_code(int paybalance_code) {
		this.paybalance_code = paybalance_code;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
}
