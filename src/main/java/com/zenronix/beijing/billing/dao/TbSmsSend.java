package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: TbSmsSend
 * @class_function:短信发送对象
 *
 */
public class TbSmsSend implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String msg_id;
	
	@Id
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
}
