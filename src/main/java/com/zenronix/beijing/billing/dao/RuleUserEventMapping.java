/*
 * Serializable mapping row that ties a user event code and name to a boss type domain and boss
 * type code, all strings with plain accessors.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class RuleUserEventMapping implements Serializable
{
	/**
	 * A fixed id stops Java serialization from deriving one from the class shape, so adding a
	 * field does not by itself break reading older streams.
	 */
	private static final long serialVersionUID = 1L;
	private String user_event_code;
	private String user_event_name;
	private String boss_type_domain;
	private String boss_type_code;
	public String getUser_event_code() {
		return user_event_code;
	}
	public void setUser_event_code(String user_event_code) {
		this.user_event_code = user_event_code;
	}
	public String getUser_event_name() {
		return user_event_name;
	}
	public void setUser_event_name(String user_event_name) {
		this.user_event_name = user_event_name;
	}
	public String getBoss_type_domain() {
		return boss_type_domain;
	}
	public void setBoss_type_domain(String boss_type_domain) {
		this.boss_type_domain = boss_type_domain;
	}
	public String getBoss_type_code() {
		return boss_type_code;
	}
	public void setBoss_type_code(String boss_type_code) {
		this.boss_type_code = boss_type_code;
	}
	
}
