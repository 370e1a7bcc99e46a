/*
 * Serializable bean linking one user id to a pay id, with a default tag, local net and activation
 * date. It only stores and returns these values through plain getters and setters, so any checks
 * on them must happen in the callers.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * @class_name: UserPayInfo
 * @class_function:用户付费信息对象
 *
 */
public class UserPayInfo implements Serializable {
	
	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private String pay_id;
	private String default_tag;
	private String local_net;
	private Date active_date;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getDefault_tag() {
		return default_tag;
	}
	public void setDefault_tag(String default_tag) {
		this.default_tag = default_tag;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	public Date getActive_date() {
		return active_date;
	}
	public void setActive_date(Date active_date) {
		this.active_date = active_date;
	}
}
