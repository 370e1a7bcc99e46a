/*
 * Built once from a RuleRateCondition: group id, item code, compare type, item value and operator
 * are copied in the constructor and have no setters. Source and value type start empty and are
 * filled in later through their setters.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * One comparison of a rate condition, built from its rule_rate_condition row; source and value
 * type come from the item's code_record_type.
 */
public class RateCond {
	private String m_strSourceType = "";
	private String m_strValueType = "";
	private long m_lnGroupId;
	private String m_strItemCode;
	private String m_strComType;
	private String m_strItemValue;
	private int m_nComOperators;

	/**
	 * The rule's values are read once, so later changes to the rule are not seen; a null rule
	 * throws NullPointerException.
	 */
	public RateCond(RuleRateCondition rule) {
		m_lnGroupId = rule.getGroup_id();
		m_strItemCode = rule.getItem_code();
		m_strComType = rule.getCom_type();
		m_strItemValue = rule.getItem_value();
		m_nComOperators = rule.getCom_operators();
	}

	public String getM_strSourceType() {
		return m_strSourceType;
	}

	public void setM_strSourceType(String m_strSourceType) {
		this.m_strSourceType = m_strSourceType;
	}

	public String getM_strValueType() {
		return m_strValueType;
	}

	public void setM_strValueType(String m_strValueType) {
		this.m_strValueType = m_strValueType;
	}

	public long getM_lnGroupId() {
		return m_lnGroupId;
	}

	public String getM_strItemCode() {
		return m_strItemCode;
	}

	public String getM_strComType() {
		return m_strComType;
	}

	public String getM_strItemValue() {
		return m_strItemValue;
	}

	public int getM_nComOperators() {
		return m_nComOperators;
	}
}
