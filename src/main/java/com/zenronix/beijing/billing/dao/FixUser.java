/*
 * Wraps a single user_id String. It has no other state, no identifier annotation and no logic.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: FixUser
 * @class_function:出账用户对象
 *
 */
public class FixUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
