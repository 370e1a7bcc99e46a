package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RemainBalance
 * @class_function:剩余余额对象
 *
 */
public class RemainBalance implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
}
