/*
 * Holds a user's profile: user_id, device_number, user_status, tele_type and main_ofr_id as
 * Strings, plus an int mod_id.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: InfoUser
 * @class_function:用户资料对象
 *
 */
public class InfoUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private String device_number;
	private String user_status;
	private String tele_type;
	private String main_ofr_id;
	/**
	 * mod_id is the only numeric field and reads 0 when unset, while the Strings read null.
	 */
	private int mod_id;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public String getUser_status() {
		return user_status;
	}
	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
	public String getTele_type() {
		return tele_type;
	}
	public void setTele_type(String tele_type) {
		this.tele_type = tele_type;
	}
	public String getMain_ofr_id() {
		return main_ofr_id;
	}
	public void setMain_ofr_id(String main_ofr_id) {
		this.main_ofr_id = main_ofr_id;
	}
	public int getMod_id() {
		return mod_id;
	}
	public void setMod_id(int mod_id) {
		this.mod_id = mod_id;
	}
	/**
	 * Prints all six fields in declaration order. It reads the fields directly rather than through
	 * getters, so a subclass overriding the getters would not change this output.
	 */
	@Override
	public String toString() {
		return "InfoUser [user_id=" + user_id
				+ ", device_number=" + device_number
				+ ", user_status=" + user_status
				+ ", tele_type=" + tele_type
				+ ", main_ofr_id=" + main_ofr_id
				+ ", mod_id=" + mod_id + "]";
	}
}
