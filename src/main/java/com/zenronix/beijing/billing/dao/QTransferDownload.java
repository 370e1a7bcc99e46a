/*
 * Serializable download queue row keyed by callId. It holds the caller, the original and final
 * called numbers, a recording address, a process time, a numeric state and a partition identifier.
 * toString prints all eight fields in declaration order, so a logged row can be matched to its
 * recording.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QTransferDownload
 * @class_function:呼转录音下载队列对象
 *
 */
public class QTransferDownload implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String callId;
	private String caller;
	private String origCalled;
	private String called;
	/**
	 * recordUrl is stored as plain text; nothing here checks or fetches it.
	 */
	private String recordUrl;
	private String processTime;
	/**
	 * state is a primitive int, so an unset row reads and prints state=0.
	 */
	private int state;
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
	public String getPartitionId() {
		return partitionId;
	}
	public void setPartitionId(String partitionId) {
		this.partitionId = partitionId;
	}
	@Override
	public String toString() {
		// Unset string fields print as null, for example recordUrl=null.
		return "QTransferDownload [callId=" + callId
				+ ", caller=" + caller
				+ ", origCalled=" + origCalled
				+ ", called=" + called
				+ ", recordUrl=" + recordUrl
				+ ", processTime=" + processTime
				+ ", state=" + state
				+ ", partitionId=" + partitionId + "]";
	}
}
