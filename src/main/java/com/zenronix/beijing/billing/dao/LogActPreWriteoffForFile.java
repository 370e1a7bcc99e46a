/*
 * Wraps a list of LogActPreWriteoff objects in one Serializable holder.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.List;

/**
 * @class_name: LogActPreWriteoffForFile
 * @class_function: <p>本类为费用账单对象集合载体</p>
 *
 */
public class LogActPreWriteoffForFile implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private List<LogActPreWriteoff> list;
	public List<LogActPreWriteoff> getList() {
		return list;
	}
	/**
	 * Keeps the given list itself, not a copy, and the getter returns that same list, which may be
	 * null.
	 */
	public void setList(List<LogActPreWriteoff> list) {
		this.list = list;
	}
		
	
}
