/*
 * Holds a data record as startTime, total_flow, roamingtype and tariffinfo. total_flow is a
 * String, so any arithmetic on usage needs it parsed into a number first.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * @class_name: CDRNet
 * @class_function:数据话单对象
 *
 */
public class CDRNet implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * startTime is a shared java.util.Date reference, not a copy.
	 */
	private Date startTime;
	private String total_flow;
	private String roamingtype;
	private String tariffinfo;
	
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public String getTotal_flow() {
		return total_flow;
	}
	public void setTotal_flow(String total_flow) {
		this.total_flow = total_flow;
	}
	public String getRoamingtype() {
		return roamingtype;
	}
	public void setRoamingtype(String roamingtype) {
		this.roamingtype = roamingtype;
	}
	public String getTariffinfo() {
		return tariffinfo;
	}
	public void setTariffinfo(String tariffinfo) {
		this.tariffinfo = tariffinfo;
	}
}
