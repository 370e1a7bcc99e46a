/*
 * Holds one voice call record: callId, call_type, callingparty, calledparty, payFlag, startTime,
 * callduration, roamingType, longdistancetype, callingpartyvisitedcity and tariffinfo. startTime
 * is a mutable java.util.Date that is stored and returned by reference. A caller that changes the
 * Date it passed in or got back therefore changes this record too.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * @class_name: CDRCalling
 * @class_function:语音话单对象
 *
 */
public class CDRCalling implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String callId;
	private String call_type;
	private String callingparty;
	private String calledparty;
	/**
	 * payFlag and callduration are long primitives that read 0 when never set. This class does not
	 * fix the unit of callduration.
	 */
	private long payFlag;
	private Date startTime;
	private long callduration;
	private String roamingType;
	private String longdistancetype;
	private String callingpartyvisitedcity;
	/**
	 * tariffinfo is carried through unchanged as text.
	 */
	private String tariffinfo;
	
	public String getCallId() {
		return callId;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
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
	public long getCallduration() {
		return callduration;
	}
	public void setCallduration(long callduration) {
		this.callduration = callduration;
	}
	public String getRoamingType() {
		return roamingType;
	}
	public void setRoamingType(String roamingType) {
		this.roamingType = roamingType;
	}
	public String getLongdistancetype() {
		return longdistancetype;
	}
	public void setLongdistancetype(String longdistancetype) {
		this.longdistancetype = longdistancetype;
	}
	public String getCallingpartyvisitedcity() {
		return callingpartyvisitedcity;
	}
	public void setCallingpartyvisitedcity(String callingpartyvisitedcity) {
		this.callingpartyvisitedcity = callingpartyvisitedcity;
	}
	public String getTariffinfo() {
		return tariffinfo;
	}
	public void setTariffinfo(String tariffinfo) {
		this.tariffinfo = tariffinfo;
	}
}
