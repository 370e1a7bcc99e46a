/*
 * Serializable holder of a single string id, read and written only through its getter and setter,
 * with no checks.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: ValueAddedDual
 * @class_function:增值业务流水对象
 *
 */
public class ValueAddedDual implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
