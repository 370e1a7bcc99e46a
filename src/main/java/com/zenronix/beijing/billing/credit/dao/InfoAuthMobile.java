/*
 * Holds only the customer_id that a user belongs to, the first step before the customer's list
 * type is looked up.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 用户所属客户(info_auth_mobile)
 */
public class InfoAuthMobile implements Serializable {
	private static final long serialVersionUID = 1L;
	private String customer_id;

	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
}
