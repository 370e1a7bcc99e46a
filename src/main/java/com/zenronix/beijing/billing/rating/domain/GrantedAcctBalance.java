/*
 * Response holder that pairs a list of account item type ids with a list of granted service units.
 * Both lists start null until set.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * 余额批价响应消息结构定义
 *
 */
public class GrantedAcctBalance {
	/**
	 * The setter stores the caller's list reference itself, so later changes the caller makes to
	 * that list show up here.
	 */
	private List<Integer> m_iAcctItemTypeIds;

	private List<GrantedServiceUnit> m_iGrantedServiceUnits;

	public List<Integer> getM_iAcctItemTypeIds() {
		return m_iAcctItemTypeIds;
	}

	public void setM_iAcctItemTypeIds(List<Integer> m_iAcctItemTypeIds) {
		this.m_iAcctItemTypeIds = m_iAcctItemTypeIds;
	}

	public List<GrantedServiceUnit> getM_iGrantedServiceUnits() {
		return m_iGrantedServiceUnits;
	}

	public void setM_iGrantedServiceUnits(
			List<GrantedServiceUnit> m_iGrantedServiceUnits) {
		this.m_iGrantedServiceUnits = m_iGrantedServiceUnits;
	}
}
