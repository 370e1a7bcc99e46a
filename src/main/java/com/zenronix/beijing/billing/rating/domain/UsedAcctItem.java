/*
 * Holds one account item type id together with the list of used-service-unit records reported for
 * it, through plain getters and setters with no checks; the list is stored by reference.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

public class UsedAcctItem {
	private int m_unAcctItemTypeId;//启用资源类型。
	
	private List<UsedServiceUnit> m_iUsedServiceUnits;//IUsedServiceUnit列表中保存用量时需要返回的信息

	public int getM_unAcctItemTypeId() {
		return m_unAcctItemTypeId;
	}

	public void setM_unAcctItemTypeId(int m_unAcctItemTypeId) {
		this.m_unAcctItemTypeId = m_unAcctItemTypeId;
	}

	public List<UsedServiceUnit> getM_iUsedServiceUnits() {
		return m_iUsedServiceUnits;
	}

	public void setM_iUsedServiceUnits(List<UsedServiceUnit> m_iUsedServiceUnits) {
		this.m_iUsedServiceUnits = m_iUsedServiceUnits;
	}
	
	
}
