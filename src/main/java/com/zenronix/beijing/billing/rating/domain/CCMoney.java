/*
 * Pairs a currency code with a list of UnitValue amounts, both set and read only through plain
 * accessors.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * ccMoney 金额数据类型
 */
public class CCMoney {

	    /*Currency code 
	      CHN RMB = 156
	      HKD = 344
	      USD = 840
	      */
	    private int m_unCurrencyCode ;
	    /**
	     * The list starts as null, and the getter hands back the stored list itself, so a caller's
	     * edits change this object.
	     */
	    private List<UnitValue> m_iUnitValues;
	    
	    
		public List<UnitValue> getM_iUnitValues() {
			return m_iUnitValues;
		}
		public void setM_iUnitValues(List<UnitValue> m_iUnitValues) {
			this.m_iUnitValues = m_iUnitValues;
		}
		public int getM_unCurrencyCode() {
			return m_unCurrencyCode;
		}
		public void setM_unCurrencyCode(int m_unCurrencyCode) {
			this.m_unCurrencyCode = m_unCurrencyCode;
		}
	    

}
