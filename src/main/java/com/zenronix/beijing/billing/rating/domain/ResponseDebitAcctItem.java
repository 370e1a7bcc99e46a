/*
 * Holds one account item type id together with a GrantedServiceUnit; the GrantedServiceUnit field
 * is package-private, so code in this package can reach it without the accessors.
 */
package com.zenronix.beijing.billing.rating.domain;

public class ResponseDebitAcctItem {
  private int m_unAcctItemTypeId;
  GrantedServiceUnit m_iGrantedServiceUnits;

  public int getM_unAcctItemTypeId() {
    return m_unAcctItemTypeId;
  }

  public void setM_unAcctItemTypeId(int m_unAcctItemTypeId) {
    this.m_unAcctItemTypeId = m_unAcctItemTypeId;
  }

  public GrantedServiceUnit getM_iGrantedServiceUnits() {
    return m_iGrantedServiceUnits;
  }

  public void setM_iGrantedServiceUnits(GrantedServiceUnit m_iGrantedServiceUnits) {
    this.m_iGrantedServiceUnits = m_iGrantedServiceUnits;
  }
}
