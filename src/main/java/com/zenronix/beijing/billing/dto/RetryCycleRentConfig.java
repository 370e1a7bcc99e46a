/*
 * Serializable settings holder with a CDR path, a channel number and an event type id as strings,
 * plus an int batch size, exposed only through getters and setters.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

public class RetryCycleRentConfig implements Serializable{


	private static final long serialVersionUID = 1L;
	private String pathCdr;
	private String channelNo;
	private String eventTypeId;
	/**
	 * batchNum is 0 until set, and no lower or upper bound is enforced here.
	 */
	private int batchNum;
	public int getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}
	public String getEventTypeId() {
		return eventTypeId;
	}
	public void setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
	}
	public String getPathCdr() {
		return pathCdr;
	}
	public void setPathCdr(String pathCdr) {
		this.pathCdr = pathCdr;
	}
	public String getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}
	
	
}
