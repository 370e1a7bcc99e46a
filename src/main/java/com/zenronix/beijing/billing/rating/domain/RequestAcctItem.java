/*
 * Pairs an account item type id with the service units requested for it in a first request.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * <!--第一次请求中账户的账户项-->
 */
public class RequestAcctItem {

	private int m_unAcctItemTypeId;
	
	/**
	 * No list is created here: it is null until the setter runs, and the getter returns the stored
	 * list itself, so changes made through that list alter this item.
	 */
	private List<RequestedServiceUnit> m_iRequestedServiceUnits;
	
	  /**
	   * <!--账户项类型，同account_item_typeid-->
	   */
	public int getM_unAcctItemTypeId() {
		return m_unAcctItemTypeId;
	}

	public void setM_unAcctItemTypeId(int unAcctItemTypeId) {
		m_unAcctItemTypeId = unAcctItemTypeId;
	}

	public List<RequestedServiceUnit> getM_iRequestedServiceUnits() {
		return m_iRequestedServiceUnits;
	}

	public void setM_iRequestedServiceUnits(
			List<RequestedServiceUnit> requestedServiceUnits) {
		m_iRequestedServiceUnits = requestedServiceUnits;
	}
}
