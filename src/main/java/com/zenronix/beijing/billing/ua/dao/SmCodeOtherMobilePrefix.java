/*
 * Serializable holder for one range of mobile numbers, with the same ten fields as the mobile
 * prefix entity: lower and upper prefix bounds, area, province, local network, dealer, service
 * class, user type and validity dates. Every field is a private String behind plain getters and
 * setters that store the value unchanged, so consistent bounds and date text depend entirely on
 * the caller. toString prints every field for logging.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * 实体类
 * 表SM_CODE_OTHER_MOBILE_PREFIX：其他运营商手机号码号段信息数据表
 */
public class SmCodeOtherMobilePrefix implements Serializable {

	/**
	 * Fixed explicitly so the serialization identity does not change with the computed shape of
	 * the class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 号码段起始号
	 */
	private String lower_mobile_prefix;

	/**
	 * 号码段结束号
	 */
	private String upper_mobile_prefix;
	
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
	 * Bounds are kept as strings, so leading zeros and length survive as given; no numeric parse
	 * and no check that lower does not exceed upper takes place here.
	 */
	public String getLower_mobile_prefix() {
		return lower_mobile_prefix;
	}

	public void setLower_mobile_prefix(String lower_mobile_prefix) {
		this.lower_mobile_prefix = lower_mobile_prefix;
	}

	public String getUpper_mobile_prefix() {
		return upper_mobile_prefix;
	}

	public void setUpper_mobile_prefix(String upper_mobile_prefix) {
		this.upper_mobile_prefix = upper_mobile_prefix;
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
	 * Effective and expiry dates are plain strings with no format enforced; any date comparison
	 * happens outside this class.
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
		// Lists all ten fields in declaration order; unset fields are printed as null.
		return "SmCodeMobilePrefix [lower_mobile_prefix=" + lower_mobile_prefix + ", upper_mobile_prefix=" + upper_mobile_prefix + ", area_code="
				+ area_code + ", prov_code=" + prov_code + ", local_net=" + local_net + ", dealer_code=" + dealer_code + ", service_class=" + service_class
				+ ", user_type=" + user_type + ", eff_date=" + eff_date + ", exp_date=" + exp_date + "]";
	}
	
	
	
}
