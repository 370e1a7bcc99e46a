/*
 * Serializable rule row linking an ofr_c_id and a state_group to an acct_item_code and a fee.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleOfrTariffRelation
 * @class_function:销售品与资费关系对象
 *
 */
public class RuleOfrTariffRelation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String ofr_c_id;
	private String state_group;
	/**
	 * acct_item_code is an int here, matching the int type in RuleBilSpePayment.
	 */
	private int acct_item_code;
	/**
	 * fee is a primitive long with no unit stated here; an unset row reads 0, the same as a real
	 * zero fee.
	 */
	private long fee;
	
	public String getOfr_c_id() {
		return ofr_c_id;
	}
	public void setOfr_c_id(String ofr_c_id) {
		this.ofr_c_id = ofr_c_id;
	}
	public String getState_group() {
		return state_group;
	}
	public void setState_group(String state_group) {
		this.state_group = state_group;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
}
