/*
 * Serializable record of usage totals for one user: a user id, an int account month and a business
 * type string, with duration, flow and SMS amounts as longs and an update time. It has only field
 * accessors and no logic, so any check on the values is left to its callers.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

public class BilActUsageAddUp implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	/**
	 * Held as a plain int, so the month code's format is set by whoever fills it; unset it reads
	 * as 0.
	 */
	private int acct_month;
	private String bussiness_type;
	private long duration_amount;
	private long flow_amount;
	private long sms_amount;
	/**
	 * Typed as java.sql.Date, the JDBC date type, and null until set.
	 */
	private Date update_time;
	
	 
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
	public String getBussiness_type() {
		return bussiness_type;
	}
	public void setBussiness_type(String bussiness_type) {
		this.bussiness_type = bussiness_type;
	}
	public long getDuration_amount() {
		return duration_amount;
	}
	public void setDuration_amount(long duration_amount) {
		this.duration_amount = duration_amount;
	}
	public long getFlow_amount() {
		return flow_amount;
	}
	public void setFlow_amount(long flow_amount) {
		this.flow_amount = flow_amount;
	}
	public long getSms_amount() {
		return sms_amount;
	}
	public void setSms_amount(long sms_amount) {
		this.sms_amount = sms_amount;
	}
	public Date getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

	
	
}
