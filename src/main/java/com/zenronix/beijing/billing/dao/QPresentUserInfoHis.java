/*
 * Serializable history row with the same ten fields and types as QPresentUserInfo, so a queue row
 * can be copied into it field by field. Unlike that class it has no toString, so logging it prints
 * only the default class name and hash.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * @class_name: QPresentUserInfoHis
 * @class_function:赠送用户信息历史对象
 *
 */
public class QPresentUserInfoHis implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * present_user_id is text while protocol_id is numeric; no key property is marked on this
	 * class.
	 */
	private String present_user_id;
	private long protocol_id;
	private String user_id;
	private String serv_code;
	private String operate_type;
	private String resource_type;
	/**
	 * resource_value is a primitive long, so an unset value reads 0, which cannot be told apart
	 * from a real zero.
	 */
	private long resource_value;
	private int state;
	/**
	 * eff_date and exp_date are java.sql.Date, date only. The getters return the stored instance
	 * itself, so mutating it alters this row.
	 */
	private Date eff_date;
	private Date exp_date;
	
	public String getPresent_user_id() {
		return present_user_id;
	}
	public void setPresent_user_id(String present_user_id) {
		this.present_user_id = present_user_id;
	}
	public long getProtocol_id() {
		return protocol_id;
	}
	public void setProtocol_id(long protocol_id) {
		this.protocol_id = protocol_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getServ_code() {
		return serv_code;
	}
	public void setServ_code(String serv_code) {
		this.serv_code = serv_code;
	}
	public String getOperate_type() {
		return operate_type;
	}
	public void setOperate_type(String operate_type) {
		this.operate_type = operate_type;
	}
	public String getResource_type() {
		return resource_type;
	}
	public void setResource_type(String resource_type) {
		this.resource_type = resource_type;
	}
	public long getResource_value() {
		return resource_value;
	}
	public void setResource_value(long resource_value) {
		this.resource_value = resource_value;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public Date getEff_date() {
		return eff_date;
	}
	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}
	public Date getExp_date() {
		return exp_date;
	}
	public void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}
}
