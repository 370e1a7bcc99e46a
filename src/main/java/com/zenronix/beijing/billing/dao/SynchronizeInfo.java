/*
 * Serializable holder for a service attribute cycle id, a user id, a device number and effective
 * and expiry dates, each a string accessed through plain getters and setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class SynchronizeInfo implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	private String service_attr_cycle_id;
	private String userid;
	private String device_number;
	/**
	 * Dates are raw strings, and nothing here parses them or checks that eff_date comes before
	 * exp_date.
	 */
	private String eff_date;
	private String exp_date;
	public String getService_attr_cycle_id() {
		return service_attr_cycle_id;
	}
	public void setService_attr_cycle_id(String service_attr_cycle_id) {
		this.service_attr_cycle_id = service_attr_cycle_id;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public String getEff_date() {
		return eff_date;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	
	/**
	 * Prints the five fields in declaration order, and a null field shows as the text null.
	 */
	@Override
	public String toString() {
		return "SynchronizeList [service_attr_cycle_id="
				+ service_attr_cycle_id + ", userid=" + userid
				+ ", device_number=" + device_number + ", eff_date=" + eff_date
				+ ", exp_date=" + exp_date + "]";
	}
	
	
}
