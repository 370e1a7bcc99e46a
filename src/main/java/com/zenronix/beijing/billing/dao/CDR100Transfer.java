/*
 * Carries one call record: callId, caller, origCalled, transferCall, called, calledResult, six
 * caller and called time fields, endPart, recordUrl, receiveTime, video fields, groupid and
 * partitionId. Every field is a String, so times and ids are kept exactly as received, and nothing
 * here parses, validates or orders them. callId is marked as the identifier, and toString dumps
 * all nineteen fields in one line.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: CDR100Transfer
 * @class_function:呼转话单对象
 *
 */
public class CDR100Transfer implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String callId;
	private String caller;
	private String origCalled;
	private String transferCall;
	private String called;
	private String calledResult;
	/**
	 * The time fields are free text. Comparing them as Strings orders them correctly only if every
	 * value uses the same fixed-width format, for example "20240101093000" sorts before
	 * "20240101100000", while a mix of widths would not.
	 */
	private String callerStartTime;
	private String callerEndTime;
	private String calledStartTime;
	private String calledRingTime;
	private String calledAnswerTime;
	private String calledEndTime;
	private String endPart;
	/**
	 * recordUrl, videoLoadTime and videoFileName are only stored; nothing here fetches, opens or
	 * checks them.
	 */
	private String recordUrl;
	private String receiveTime;
	private String videoLoadTime;
	private String videoFileName;
	private String groupid;
	private String partitionId;
	
	@Id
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
	public String getTransferCall() {
		return transferCall;
	}
	public void setTransferCall(String transferCall) {
		this.transferCall = transferCall;
	}
	public String getCalled() {
		return called;
	}
	public void setCalled(String called) {
		this.called = called;
	}
	public String getCalledResult() {
		return calledResult;
	}
	public void setCalledResult(String calledResult) {
		this.calledResult = calledResult;
	}
	public String getCallerStartTime() {
		return callerStartTime;
	}
	public void setCallerStartTime(String callerStartTime) {
		this.callerStartTime = callerStartTime;
	}
	public String getCallerEndTime() {
		return callerEndTime;
	}
	public void setCallerEndTime(String callerEndTime) {
		this.callerEndTime = callerEndTime;
	}
	public String getCalledStartTime() {
		return calledStartTime;
	}
	public void setCalledStartTime(String calledStartTime) {
		this.calledStartTime = calledStartTime;
	}
	public String getCalledRingTime() {
		return calledRingTime;
	}
	public void setCalledRingTime(String calledRingTime) {
		this.calledRingTime = calledRingTime;
	}
	public String getCalledAnswerTime() {
		return calledAnswerTime;
	}
	public void setCalledAnswerTime(String calledAnswerTime) {
		this.calledAnswerTime = calledAnswerTime;
	}
	public String getCalledEndTime() {
		return calledEndTime;
	}
	public void setCalledEndTime(String calledEndTime) {
		this.calledEndTime = calledEndTime;
	}
	public String getEndPart() {
		return endPart;
	}
	public void setEndPart(String endPart) {
		this.endPart = endPart;
	}
	public String getRecordUrl() {
		return recordUrl;
	}
	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}
	public String getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	public String getVideoLoadTime() {
		return videoLoadTime;
	}
	public void setVideoLoadTime(String videoLoadTime) {
		this.videoLoadTime = videoLoadTime;
	}
	public String getVideoFileName() {
		return videoFileName;
	}
	public void setVideoFileName(String videoFileName) {
		this.videoFileName = videoFileName;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getPartitionId() {
		return partitionId;
	}
	public void setPartitionId(String partitionId) {
		this.partitionId = partitionId;
	}
	/**
	 * Prints all nineteen fields in declaration order. Null fields appear as "null", so a partly
	 * filled record still prints without throwing.
	 */
	@Override
	public String toString() {
		return "CDR100Transfer [callId=" + callId
				+ ", caller=" + caller
				+ ", origCalled=" + origCalled
				+ ", transferCall=" + transferCall
				+ ", called=" + called
				+ ", calledResult=" + calledResult
				+ ", callerStartTime=" + callerStartTime
				+ ", callerEndTime=" + callerEndTime
				+ ", calledStartTime=" + calledStartTime
				+ ", calledRingTime=" + calledRingTime
				+ ", calledAnswerTime=" + calledAnswerTime
				+ ", calledEndTime=" + calledEndTime
				+ ", endPart=" + endPart
				+ ", recordUrl=" + recordUrl
				+ ", receiveTime=" + receiveTime
				+ ", videoLoadTime=" + videoLoadTime
				+ ", videoFileName=" + videoFileName
				+ ", groupid=" + groupid
				+ ", partitionId=" + partitionId + "]";
	}
}
