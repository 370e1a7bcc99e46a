/*
 * Plain serializable bean carrying the session id and the channel number of one balance adjustment
 * log entry; both are held as strings, and the class has no logic beyond getters and setters.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BalanceAdjustLog
 * @class_function:余额调整日志对象
 *
 */
public class BalanceAdjustLog implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String session_id;
	private String channel_no;
	
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getChannel_no() {
		return channel_no;
	}
	public void setChannel_no(String channel_no) {
		this.channel_no = channel_no;
	}
}
