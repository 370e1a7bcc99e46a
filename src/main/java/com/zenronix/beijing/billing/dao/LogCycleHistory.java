/*
 * A plain bean for one cycle-history row, with getters and setters and no logic tying fee, records
 * and deal time together.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * RULE_CYCLE_HISTORY: one row per user, account month and rent event once its cycle rent is done
 * (fee = the rent charged, records = the rent records written).
 */
public class LogCycleHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id;
	/**
	 * Primitive, so an unset month reads as 0. user_id, acct_month and event_type together name
	 * the row, but nothing here enforces that.
	 */
	private int acct_month;
	private String event_type;
	private String cycle_alarm;
	/**
	 * A long amount and an int count, both defaulting to 0, so a row built without setting them
	 * reads as no rent charged and no records written.
	 */
	private long fee;
	private int records;
	private String deal_time;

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
	public String getEvent_type() {
		return event_type;
	}
	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}
	public String getCycle_alarm() {
		return cycle_alarm;
	}
	public void setCycle_alarm(String cycle_alarm) {
		this.cycle_alarm = cycle_alarm;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
	public int getRecords() {
		return records;
	}
	public void setRecords(int records) {
		this.records = records;
	}
	public String getDeal_time() {
		return deal_time;
	}
	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}
}
