package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: TbSmsSendHis
 * @class_function:短信发送历史对象
 *
 */
public class TbSmsSendHis implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String msg_id;
	private String instance_id;
	
	@Id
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
}
