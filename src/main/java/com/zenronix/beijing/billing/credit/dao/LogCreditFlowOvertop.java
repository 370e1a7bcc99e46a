/*
 * Holds one flow-cap log row. TableOpers.doRoofOfFlow writes it, along with a command and an SMS,
 * only when user_id is non-null, so an instance whose user_id was never set is skipped.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 流量封顶停流量日志(log_credit_flow_overtop)：每用户每账期一行
 */
public class LogCreditFlowOvertop implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_id;
	/**
	 * An int that is 0 until set.
	 */
	private int acct_month;
	private String process_time;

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
	public String getProcess_time() {
		return process_time;
	}
	public void setProcess_time(String process_time) {
		this.process_time = process_time;
	}
}
