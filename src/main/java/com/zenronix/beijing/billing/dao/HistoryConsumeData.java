/*
 * Holds one fee total for a pay_id and user_id in a given acct_month, with the amount as a long.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: HistoryConsumeData
 * @class_function:历史消费数据对象
 *
 */
public class HistoryConsumeData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	private String user_id;
	/**
	 * acct_month and fee are primitives and read 0 if never set, so an unfilled record looks like
	 * a zero fee for month 0.
	 */
	private int acct_month;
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
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
}
