/*
 * Serializable trigger row keyed by the int refresh_batch_id. It names a service by name, ip and
 * port, and holds a datastore name and a state.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: RuleRefreshTrigger
 * @class_function:数据刷新触发规则对象：被刷新服务的地址、数据存储名和状态(0待刷新,1已刷新)
 *
 */
public class RuleRefreshTrigger implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int refresh_batch_id;
	private String service_name;
	private String service_ip;
	/**
	 * service_port is text, so a caller building a connection has to parse it to a number first.
	 */
	private String service_port;
	private String datastore_name;
	/**
	 * state is a String, so the states named in the class comment are compared as text such as
	 * "0", not as numbers; an unset state is null.
	 */
	private String state;
	
	@Id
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
	public String getDatastore_name() {
		return datastore_name;
	}
	public void setDatastore_name(String datastore_name) {
		this.datastore_name = datastore_name;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
}
