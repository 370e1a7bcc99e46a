/*
 * Holds a customer's list type as a string, so testing for "2" must use string equality, not a
 * numeric comparison.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 客户名单(info_all_list)：alllist_type为"2"的客户不做信控
 */
public class InfoAllList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String alllist_type;

	public String getAlllist_type() {
		return alllist_type;
	}
	public void setAlllist_type(String alllist_type) {
		this.alllist_type = alllist_type;
	}
}
