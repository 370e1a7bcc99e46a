/*
 * Links a user to an ordered product through user_product_id, with a java.sql.Date effective date,
 * plain accessors and a text form.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * @class_name: LifeUserProduct
 * @class_function:用户订购产品对象
 *
 */
public class LifeUserProduct implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_product_id;
	private String user_id;
	private String product_id;
	/**
	 * Stored and returned by reference, so a caller mutating the Date it received changes this
	 * object as well.
	 */
	private Date eff_date;
	
	public String getUser_product_id() {
		return user_product_id;
	}
	public void setUser_product_id(String user_product_id) {
		this.user_product_id = user_product_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public Date getEff_date() {
		return eff_date;
	}
	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}
	@Override
	public String toString() {
		// Prints null for any String or date field not yet set.
		return "LifeUserProduct [user_product_id=" + user_product_id
				+ ", user_id=" + user_id
				+ ", product_id=" + product_id
				+ ", eff_date=" + eff_date + "]";
	}
}
