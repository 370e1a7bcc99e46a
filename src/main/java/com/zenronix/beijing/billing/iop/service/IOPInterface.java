/*
 * Contract for listing keys, processing tables for one row key, and returning a field string.
 */
package com.zenronix.beijing.billing.iop.service;

import java.util.List;

/**
* iop取数据的最外层接口
*/
public interface IOPInterface {
	
	public List<String> getkeys();
	
	public String dealTables(String rowkey)throws Exception;
	
	public String getField();
	
}
