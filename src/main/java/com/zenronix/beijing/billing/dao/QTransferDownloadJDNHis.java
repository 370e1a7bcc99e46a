/*
 * Mutable bean of string fields named for a call: ids, caller and called numbers, recording
 * location, times, source and type tags, and a jdnNumber, plus one int state. Every field has a
 * plain accessor, and toString prints them all. Unlike the other holders in this package, it does
 * not implement Serializable and has no serialVersionUID.
 */
package com.zenronix.beijing.billing.dao;

public class QTransferDownloadJDNHis {

	private String callId ; //String    
	private String caller ; //String    
	private String origCalled; //String
	private String called   ; //String    
	private String recordUrl; //String    
	/**
	 * Times are kept as raw strings, so no parsing or format check happens here, and callers must
	 * agree on the format.
	 */
	private String processTime ;
	
	/**
	 * The only primitive field, so it reads 0 rather than null when never set.
	 */
	private int state ;
	private String cdr_source; //String
	private String voicefilename;
	
	private String partitionId; //String
	private String cdr_Sub_Type; //String
	private String CalledAnswerTime; //String
	
	private String jdnNumber;

	
	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getCaller() {
		return caller;
	}

	public void setCaller(String caller) {
		this.caller = caller;
	}

	public String getOrigCalled() {
		return origCalled;
	}

	public void setOrigCalled(String origCalled) {
		this.origCalled = origCalled;
	}

	public String getCalled() {
		return called;
	}

	public void setCalled(String called) {
		this.called = called;
	}

	public String getRecordUrl() {
		return recordUrl;
	}

	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}

	public String getProcessTime() {
		return processTime;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCdr_source() {
		return cdr_source;
	}

	public void setCdr_source(String cdr_source) {
		this.cdr_source = cdr_source;
	}

	public String getCdr_Sub_Type() {
		return cdr_Sub_Type;
	}

	public void setCdr_Sub_Type(String cdr_Sub_Type) {
		this.cdr_Sub_Type = cdr_Sub_Type;
	}

	public String getCalledAnswerTime() {
		return CalledAnswerTime;
	}

	/**
	 * The parameter differs from the field only in case, so the bare name on the left already
	 * means the field and needs no this. prefix.
	 */
	public void setCalledAnswerTime(String calledAnswerTime) {
		CalledAnswerTime = calledAnswerTime;
	}

	public String getJdnNumber() {
		return jdnNumber;
	}

	public void setJdnNumber(String jdnNumber) {
		this.jdnNumber = jdnNumber;
	}

	public String getPartitionId() {
		return partitionId;
	}

	public void setPartitionId(String partitionId) {
		this.partitionId = partitionId;
	}


	public String getVoicefilename() {
		return voicefilename;
	}

	public void setVoicefilename(String voicefilename) {
		this.voicefilename = voicefilename;
	}

	/**
	 * Concatenates every field as name=value in declaration order inside brackets, and a null
	 * field prints as the text null instead of failing.
	 */
	@Override
	public String toString() {
		return "QTransferDownloadJDNHis [callId=" + callId + ", caller="
				+ caller + ", origCalled=" + origCalled + ", called=" + called
				+ ", recordUrl=" + recordUrl + ", processTime=" + processTime
				+ ", state=" + state + ", cdr_source=" + cdr_source
				+ ", voicefilename=" + voicefilename + ", partitionId="
				+ partitionId + ", cdr_Sub_Type=" + cdr_Sub_Type
				+ ", CalledAnswerTime=" + CalledAnswerTime + ", jdnNumber="
				+ jdnNumber + "]";
	}
	
	
	
	
}
