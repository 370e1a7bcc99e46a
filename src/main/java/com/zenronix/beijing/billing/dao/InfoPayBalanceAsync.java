/*
 * Holds balance and real_balance values for one balance_id, marked as the identifier, together
 * with an int async_state. The id and both amounts have the same names and long type as in
 * InfoPayBalance, so values can be copied across directly.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: InfoPayBalanceAsync
 * @class_function:异步账本变更对象
 *
 */
public class InfoPayBalanceAsync implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long balance_id;
	private long balance;
	private long real_balance;
	/**
	 * async_state reads 0 until set; this class defines none of its values.
	 */
	private int async_state;
	
	@Id
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public long getBalance() {
		return balance;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
	public long getReal_balance() {
		return real_balance;
	}
	public void setReal_balance(long real_balance) {
		this.real_balance = real_balance;
	}
	public int getAsync_state() {
		return async_state;
	}
	public void setAsync_state(int async_state) {
		this.async_state = async_state;
	}
}
