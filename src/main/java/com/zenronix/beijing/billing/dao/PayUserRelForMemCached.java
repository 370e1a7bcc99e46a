/*
 * Groups one user's PayUserRel list under the user_id marked @Id.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Id;

/**
 * @class_name: PayUserRelForMemCached
 * @class_function:内存实体：用户的付费关系，键为user_id
 *
 */
public class PayUserRelForMemCached implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	/**
	 * The setter stores the caller's list and the getter returns it as is, so changes made through
	 * either reference are seen by both; the list is null until set.
	 */
	private List<PayUserRel> userPayUserRels;
	
	@Id
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public List<PayUserRel> getUserPayUserRels() {
		return userPayUserRels;
	}
	public void setUserPayUserRels(List<PayUserRel> userPayUserRels) {
		this.userPayUserRels = userPayUserRels;
	}
}
