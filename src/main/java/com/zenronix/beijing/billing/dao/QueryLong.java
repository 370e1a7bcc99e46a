/*
 * Serializable holder for one long query result, which reads 0 until setResult is called.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: QueryLong
 * @class_function:数值查询结果对象
 *
 */
public class QueryLong implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long result;
	
	public long getResult() {
		return result;
	}
	public void setResult(long result) {
		this.result = result;
	}
}
