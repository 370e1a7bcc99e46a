/*
 * Serializable bean for one balance consumption amount, holding the payer id, user id, account
 * item code and fee, with plain getters and setters and no logic.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BalanceConsumeData
 * @class_function:余额消费数据对象
 *
 */
public class BalanceConsumeData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	private String user_id;
	private int acct_item_code;
	/**
	 * The fee is held as a long, like the amounts in the other beans here, so it carries no
	 * fractional part.
	 */
	private long fee;
	
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
}
