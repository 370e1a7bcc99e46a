/*
 * Wraps an account's pay_id String. toString prints it as "InfoPay [pay_id=...]" and shows "null"
 * when unset.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: InfoPay
 * @class_function:账户对象
 *
 */
public class InfoPay implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	@Override
	public String toString() {
		return "InfoPay [pay_id=" + pay_id + "]";
	}
}
