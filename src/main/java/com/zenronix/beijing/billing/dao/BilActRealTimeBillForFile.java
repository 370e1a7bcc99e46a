/*
 * Holds a list of BilActRealTimeBill as one Serializable object. The setter keeps the caller's
 * list reference and the getter returns that same list, so changes made through either are shared.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.List;

/**
 * @class_name: BilActRealTimeBillForFile
 * @class_function:<p>本类为实时账单对象集合载体</p>
 *
 */
public class BilActRealTimeBillForFile implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<BilActRealTimeBill> list;
	
	public List<BilActRealTimeBill> getList() {
		return list;
	}
	public void setList(List<BilActRealTimeBill> list) {
		this.list = list;
	}
}
