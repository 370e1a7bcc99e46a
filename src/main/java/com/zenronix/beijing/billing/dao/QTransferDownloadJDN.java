/*
 * Serializable download queue row keyed by callId, with the same call fields as QTransferDownload
 * plus cdr_source, voicefilename, cdr_Sub_Type, CalledAnswerTime and jdnNumber. Unlike
 * QTransferDownload it has no toString, so logging a row shows only the class name and hash.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QTransferDownloadJDN
 * @class_function:JDN呼转录音下载队列对象
 *
 */
public class QTransferDownloadJDN implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String callId;
	private String caller;
	private String origCalled;
	private String called;
	private String recordUrl;
	private String processTime;
	/**
	 * state is a primitive int and reads 0 until set.
	 */
	private int state;
	private String cdr_source;
	private String voicefilename;
	private String partitionId;
	/**
	 * The accessors for cdr_Sub_Type keep its mixed case: getCdr_Sub_Type and setCdr_Sub_Type.
	 */
	private String cdr_Sub_Type;
	/**
	 * CalledAnswerTime starts with a capital letter, unlike its neighbours. Its accessors are
	 * getCalledAnswerTime and setCalledAnswerTime, so JavaBeans tools that derive property names
	 * from accessors see calledAnswerTime.
	 */
	private String CalledAnswerTime;
	private String jdnNumber;
	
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
	public String getVoicefilename() {
		return voicefilename;
	}
	public void setVoicefilename(String voicefilename) {
		this.voicefilename = voicefilename;
	}
	public String getPartitionId() {
		return partitionId;
	}
	public void setPartitionId(String partitionId) {
		this.partitionId = partitionId;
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
	public void setCalledAnswerTime(String CalledAnswerTime) {
		// The parameter has the same name as the field, so the this. prefix is what makes the
		// assignment reach the field.
		this.CalledAnswerTime = CalledAnswerTime;
	}
	public String getJdnNumber() {
		return jdnNumber;
	}
	public void setJdnNumber(String jdnNumber) {
		this.jdnNumber = jdnNumber;
	}
}
