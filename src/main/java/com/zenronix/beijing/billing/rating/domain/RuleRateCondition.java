/*
 * Maps one condition row: its condition and group ids, an item code, a comparison type and
 * operator, and the value compared against.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_rate_condition: one comparison of a condition group.
 */
public class RuleRateCondition {
	/**
	 * DbConfigDetail.init files each row in condMap under this id, so all groups of one condition
	 * share one list; group_id is not a key there.
	 */
	private int cond_id;
	private long group_id;
	private String item_code;
	private String com_type;
	private int com_operators;
	/**
	 * Held as a string whatever com_type says; nothing here converts it.
	 */
	private String item_value;

	public int getCond_id() {
		return cond_id;
	}

	public void setCond_id(int cond_id) {
		this.cond_id = cond_id;
	}

	public long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	public String getItem_code() {
		return item_code;
	}

	public void setItem_code(String item_code) {
		this.item_code = item_code;
	}

	public String getCom_type() {
		return com_type;
	}

	public void setCom_type(String com_type) {
		this.com_type = com_type;
	}

	public int getCom_operators() {
		return com_operators;
	}

	public void setCom_operators(int com_operators) {
		this.com_operators = com_operators;
	}

	public String getItem_value() {
		return item_value;
	}

	public void setItem_value(String item_value) {
		this.item_value = item_value;
	}
}
