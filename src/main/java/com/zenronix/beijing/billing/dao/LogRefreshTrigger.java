/*
 * Holds one refresh log entry: a batch id, a service given by name, ip, port and pid, a datastore
 * name, a status and a memo, with plain accessors only.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogRefreshTrigger
 * @class_function:数据刷新日志对象
 *
 */
public class LogRefreshTrigger implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only numeric field; it is a primitive int and reads 0 until set.
	 */
	private int refresh_batch_id;
	private String service_name;
	private String service_ip;
	/**
	 * Port and pid are Strings, so no numeric range is checked, and leading zeros or blanks are
	 * kept as given.
	 */
	private String service_port;
	private String service_pid;
	private String datastore_name;
	/**
	 * Free text, with no fixed set of values in this class.
	 */
	private String refresh_status;
	private String memo;
	
	public int getRefresh_batch_id() {
		return refresh_batch_id;
	}
	public void setRefresh_batch_id(int refresh_batch_id) {
		this.refresh_batch_id = refresh_batch_id;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getService_ip() {
		return service_ip;
	}
	public void setService_ip(String service_ip) {
		this.service_ip = service_ip;
	}
	public String getService_port() {
		return service_port;
	}
	public void setService_port(String service_port) {
		this.service_port = service_port;
	}
	public String getService_pid() {
		return service_pid;
	}
	public void setService_pid(String service_pid) {
		this.service_pid = service_pid;
	}
	public String getDatastore_name() {
		return datastore_name;
	}
	public void setDatastore_name(String datastore_name) {
		this.datastore_name = datastore_name;
	}
	public String getRefresh_status() {
		return refresh_status;
	}
	public void setRefresh_status(String refresh_status) {
		this.refresh_status = refresh_status;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
}
