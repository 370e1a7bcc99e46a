/*
 * Serializable record pairing a call identifier with a file name; both fields start null and
 * change only through their setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: PrivnumMessReceiveHis
 * @class_function:隐私号录音接收历史对象
 *
 */
public class PrivnumMessReceiveHis implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String callId;
	private String videoFileName;
	
	@Id
	public String getCallId() {
		return callId;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
	public String getVideoFileName() {
		return videoFileName;
	}
	public void setVideoFileName(String videoFileName) {
		this.videoFileName = videoFileName;
	}
}
