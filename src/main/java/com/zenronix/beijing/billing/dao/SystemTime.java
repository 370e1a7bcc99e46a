/*
 * Serializable holder for a time value kept as an unparsed String, null until setTime is called.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: SystemTime
 * @class_function:数据库系统时间对象
 *
 */
public class SystemTime implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String time;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
