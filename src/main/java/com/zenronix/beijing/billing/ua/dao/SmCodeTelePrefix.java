/*
 * Serializable holder for one range of telephone numbers: a lower and an upper prefix bounding the
 * range, with the area, province, local network, dealer, service class, user type and validity
 * dates attached to it. All ten fields are private Strings whose getters and setters simply read
 * and store values, with no validation of bounds or dates. toString exposes every field so the
 * whole range can be logged in one line.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * 实体类
 * 表SM_CODE_TELE_PREFIX：电信号码号段信息数据表
 */
public class SmCodeTelePrefix implements Serializable {

	/**
	 * Given explicitly so serialized instances keep one stable identity instead of a value
	 * computed from the class layout.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 号码段起始号
	 */
	private String lower_tele_prefix;

	/**
	 * 号码段结束号
	 */
	private String upper_tele_prefix;
	
	/**
	 * 区域码 	
	 */
	private String area_code;
	
	/**
	 * 省份代码 	
	 */
	private String prov_code;
	
	/**
	 * 本地网	
	 */
	private String local_net;
	
	/**
	 * 代理商ID	
	 */
	private String dealer_code;
	
	/**
	 * 业务类型		
	 */
	private String service_class;
	
	/**
	 * 用户类型 	
	 */
	private String user_type;
	
	/**
	 * 生效时间	
	 */
	private String eff_date;
	
	/**
	 * 失效时间	
	 */
	private String exp_date;

	/**
	 * Range bounds stay as strings, preserving leading zeros and length; nothing here parses them
	 * or checks that lower is not above upper.
	 */
	public String getLower_tele_prefix() {
		return lower_tele_prefix;
	}

	public void setLower_tele_prefix(String lower_tele_prefix) {
		this.lower_tele_prefix = lower_tele_prefix;
	}

	public String getUpper_tele_prefix() {
		return upper_tele_prefix;
	}

	public void setUpper_tele_prefix(String upper_tele_prefix) {
		this.upper_tele_prefix = upper_tele_prefix;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getProv_code() {
		return prov_code;
	}

	public void setProv_code(String prov_code) {
		this.prov_code = prov_code;
	}

	public String getLocal_net() {
		return local_net;
	}

	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}

	public String getDealer_code() {
		return dealer_code;
	}

	public void setDealer_code(String dealer_code) {
		this.dealer_code = dealer_code;
	}

	public String getService_class() {
		return service_class;
	}

	public void setService_class(String service_class) {
		this.service_class = service_class;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	/**
	 * Dates are held as text with no format rule, so any ordering or expiry check belongs to the
	 * caller.
	 */
	public String getEff_date() {
		return eff_date;
	}

	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}

	public String getExp_date() {
		return exp_date;
	}

	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order; a field never set shows as null.
		return "SmCodeTelePrefix [lower_tele_prefix=" + lower_tele_prefix + ", upper_tele_prefix=" + upper_tele_prefix + ", area_code="
				+ area_code + ", prov_code=" + prov_code + ", local_net=" + local_net + ", dealer_code=" + dealer_code + ", service_class=" + service_class
				+ ", user_type=" + user_type + ", eff_date=" + eff_date + ", exp_date=" + exp_date + "]";
	}
	
	
	
}
