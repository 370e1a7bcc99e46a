/*
 * Serializable history row recording, for one msg_id, an instance_id and a deal_result, all
 * strings.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: SendSmsDealHis
 * @class_function:短信发送处理历史对象
 *
 */
public class SendSmsDealHis implements Serializable {
	/**
	 * The fields come before serialVersionUID here; declaration order does not affect default Java
	 * serialization, which matches fields by name.
	 */
	private String msg_id;
	private String instance_id;
	private String deal_result;
	
	private static final long serialVersionUID = 1L;
	
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getInstance_id() {
		return instance_id;
	}
	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}
	public String getDeal_result() {
		return deal_result;
	}
	public void setDeal_result(String deal_result) {
		this.deal_result = deal_result;
	}
}
