/*
 * Serializable bean for one usage record of a record page: call type, called number, service type,
 * start time, duration, roaming and long-distance types, charge, call id, recording url and data
 * volume. Values are stored as set. toString prints every field in declaration order, so a whole
 * record can be logged in one line.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One call, SMS or data record of a SubsCDR page. DataTrafic is in KB, rounded up.
 */
public class CDRDto implements Serializable{

	private static final long serialVersionUID = 1L;
	private String CallType;
	private String CalledNumber;
	private String ServiceType;
	private String StartTime;
	/**
	 * Duration, Charge and DataTrafic are primitives that read 0 when never set, so a zero cannot
	 * tell "not filled" apart from "none used".
	 */
	private long Duration;
	private String LongDistanceType;
	private String VisitedCity;
	private String RomaType;
	/**
	 * A whole-number amount; no scaling happens in this class, so its setters and readers must
	 * agree on the unit.
	 */
	private long Charge;
	private String CallId;
	private String RecordUrl;
	/**
	 * The rounding up to whole KB is done by whoever sets the value. For example, a record of 1.2
	 * KB is stored here as 2.
	 */
	private long DataTrafic;

	public String getCallType() {
		return CallType;
	}
	public void setCallType(String callType) {
		CallType = callType;
	}
	public String getCalledNumber() {
		return CalledNumber;
	}
	public void setCalledNumber(String calledNumber) {
		CalledNumber = calledNumber;
	}
	public String getServiceType() {
		return ServiceType;
	}
	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public long getDuration() {
		return Duration;
	}
	public void setDuration(long duration) {
		Duration = duration;
	}
	public String getLongDistanceType() {
		return LongDistanceType;
	}
	public void setLongDistanceType(String longDistanceType) {
		LongDistanceType = longDistanceType;
	}
	public String getVisitedCity() {
		return VisitedCity;
	}
	public void setVisitedCity(String visitedCity) {
		VisitedCity = visitedCity;
	}
	public String getRomaType() {
		return RomaType;
	}
	public void setRomaType(String romaType) {
		RomaType = romaType;
	}
	public long getCharge() {
		return Charge;
	}
	public void setCharge(long charge) {
		Charge = charge;
	}
	public String getCallId() {
		return CallId;
	}
	public void setCallId(String callId) {
		CallId = callId;
	}
	public String getRecordUrl() {
		return RecordUrl;
	}
	public void setRecordUrl(String recordUrl) {
		RecordUrl = recordUrl;
	}
	public long getDataTrafic() {
		return DataTrafic;
	}
	public void setDataTrafic(long dataTrafic) {
		DataTrafic = dataTrafic;
	}

	/**
	 * Null String fields print as "null", because StringBuilder.append writes that text for a null
	 * reference.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
		.append("CDRDto [")
		.append("CallType=").append(CallType).append(", ")
		.append("CalledNumber=").append(CalledNumber).append(", ")
		.append("ServiceType=").append(ServiceType).append(", ")
		.append("StartTime=").append(StartTime).append(", ")
		.append("Duration=").append(Duration).append(", ")
		.append("LongDistanceType=").append(LongDistanceType).append(", ")
		.append("VisitedCity=").append(VisitedCity).append(", ")
		.append("RomaType=").append(RomaType).append(", ")
		.append("Charge=").append(Charge).append(", ")
		.append("CallId=").append(CallId).append(", ")
		.append("RecordUrl=").append(RecordUrl).append(", ")
		.append("DataTrafic=").append(DataTrafic)
		.append("]")
		.toString();
	}
}
