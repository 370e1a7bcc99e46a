/*
 * Serializable holder for a single product_id string, which stays null until set; it has no key
 * property and no toString.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleProductResourceExt
 * @class_function:产品资源扩展规则对象
 *
 */
public class RuleProductResourceExt implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String product_id;
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
}
