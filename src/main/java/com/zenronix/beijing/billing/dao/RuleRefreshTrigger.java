package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: RuleRefreshTrigger
 * @class_function:数据刷新触发规则对象
 *
 */
public class RuleRefreshTrigger implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int refresh_batch_id;
	
	@Id
	public int getRefresh_batch_id() {
		return refresh_batch_id;
	}
	public void setRefresh_batch_id(int refresh_batch_id) {
		this.refresh_batch_id = refresh_batch_id;
	}
}
