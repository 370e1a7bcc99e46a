/*
 * Maps acct_item_code to unit_type_id and order_number, all plain ints, with no logic.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: CodeActAcctItem
 * @class_function:帐目编码对象
 *
 */
public class CodeActAcctItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int acct_item_code;
	private int unit_type_id;
	/**
	 * order_number is only stored; any sorting by it happens in callers, and an unset value reads
	 * 0.
	 */
	private int order_number;
	
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public int getUnit_type_id() {
		return unit_type_id;
	}
	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}
	public int getOrder_number() {
		return order_number;
	}
	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}
}
