/*
 * Serializable rule row joining a spe_payment_id to an acct_item_code with an include_tag; all
 * three are primitive ints.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleBilSpePayment
 * @class_function:专款专用规则对象
 *
 */
public class RuleBilSpePayment implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int spe_payment_id;
	private int acct_item_code;
	/**
	 * include_tag is an int, not a boolean, so callers read its meaning from the stored number; an
	 * unset row gives 0 for all three fields.
	 */
	private int include_tag;
	
	public int getSpe_payment_id() {
		return spe_payment_id;
	}
	public void setSpe_payment_id(int spe_payment_id) {
		this.spe_payment_id = spe_payment_id;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public int getInclude_tag() {
		return include_tag;
	}
	public void setInclude_tag(int include_tag) {
		this.include_tag = include_tag;
	}
}
