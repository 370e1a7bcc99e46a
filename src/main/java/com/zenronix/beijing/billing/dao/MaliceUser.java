/*
 * Holds a device number and a partition id, both as Strings with plain accessors and no checks.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: MaliceUser
 * @class_function:恶意用户对象
 *
 */
public class MaliceUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String device_number;
	/**
	 * Text rather than a number, so it is kept exactly as set, null included.
	 */
	private String partition_id;
	
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public String getPartition_id() {
		return partition_id;
	}
	public void setPartition_id(String partition_id) {
		this.partition_id = partition_id;
	}
}
