package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: HistoryConsumeData
 * @class_function:历史消费数据对象
 *
 */
public class HistoryConsumeData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_id;
	private String user_id;
	
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
