/*
 * Holds a single long total of data flow, which reads 0 until set.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: NetCdr
 * @class_function:流量汇总对象
 *
 */
public class NetCdr implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A long, so totals above the int range are kept whole.
	 */
	private long totalDataFlow;
	
	public long getTotalDataFlow() {
		return totalDataFlow;
	}
	public void setTotalDataFlow(long totalDataFlow) {
		this.totalDataFlow = totalDataFlow;
	}
}
