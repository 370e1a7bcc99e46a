/*
 * Holds one SMS record: call_type, callingparty, calledparty, payFlag, startTime, roamingtype and
 * tariffinfo. It repeats CDRCalling's names and types for these fields but has no callId or
 * duration. The roaming field is spelled roamingtype here but roamingType in CDRCalling, so the
 * bean property names differ between the two.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * @class_name: CDRSms
 * @class_function:短信话单对象
 *
 */
public class CDRSms implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String call_type;
	private String callingparty;
	private String calledparty;
	/**
	 * payFlag is a long primitive and reads 0 when never set.
	 */
	private long payFlag;
	private Date startTime;
	private String roamingtype;
	private String tariffinfo;
	
	public String getCall_type() {
		return call_type;
	}
	public void setCall_type(String call_type) {
		this.call_type = call_type;
	}
	public String getCallingparty() {
		return callingparty;
	}
	public void setCallingparty(String callingparty) {
		this.callingparty = callingparty;
	}
	public String getCalledparty() {
		return calledparty;
	}
	public void setCalledparty(String calledparty) {
		this.calledparty = calledparty;
	}
	public long getPayFlag() {
		return payFlag;
	}
	public void setPayFlag(long payFlag) {
		this.payFlag = payFlag;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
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
