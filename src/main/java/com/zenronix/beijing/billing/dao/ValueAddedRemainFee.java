/*
 * Serializable pair of longs, a real balance and an acct item code, which callers set and read
 * with no checks or conversion.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: ValueAddedRemainFee
 * @class_function:增值业务可用余额对象
 *
 */
public class ValueAddedRemainFee implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive long, so a balance that was never set reads as 0 rather than null.
	 */
	private long real_balance;
	private long acctItemCode;
	
	public long getReal_balance() {
		return real_balance;
	}
	public void setReal_balance(long real_balance) {
		this.real_balance = real_balance;
	}
	public long getAcctItemCode() {
		return acctItemCode;
	}
	public void setAcctItemCode(long acctItemCode) {
		this.acctItemCode = acctItemCode;
	}
}
