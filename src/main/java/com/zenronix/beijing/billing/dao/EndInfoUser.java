/*
 * Records an int end_status for a user_id that is marked as the identifier.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: EndInfoUser
 * @class_function:月结用户对象
 *
 */
public class EndInfoUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private int end_status;
	
	@Id
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public int getEnd_status() {
		return end_status;
	}
	public void setEnd_status(int end_status) {
		this.end_status = end_status;
	}
}
