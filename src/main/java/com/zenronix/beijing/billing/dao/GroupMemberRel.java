/*
 * Pairs a group_id with a user_id as two Strings. Nothing here rejects null values or a repeated
 * pair, and equality stays Object identity, so two instances holding the same ids are still
 * distinct.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: GroupMemberRel
 * @class_function:群组成员关系对象
 *
 */
public class GroupMemberRel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String group_id;
	private String user_id;
	
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
