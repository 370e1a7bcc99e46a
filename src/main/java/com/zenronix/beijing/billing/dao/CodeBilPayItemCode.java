/*
 * Pairs payitem_code with acct_item_code as two ints. Nothing here makes either code unique, so a
 * list of these can hold several acct_item_code values for the same payitem_code.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: CodeBilPayItemCode
 * @class_function:付费帐目对象
 *
 */
public class CodeBilPayItemCode implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int payitem_code;
	private int acct_item_code;
	
	public int getPayitem_code() {
		return payitem_code;
	}
	public void setPayitem_code(int payitem_code) {
		this.payitem_code = payitem_code;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
}
