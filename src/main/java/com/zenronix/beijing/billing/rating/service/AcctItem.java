/*
 * Mutable holder for one account item id, which starts as null.
 */
package com.zenronix.beijing.billing.rating.service;

public class AcctItem {
	private Long acctitemid;

	public Long getAcctitemid() {
		return acctitemid;
	}

	public void setAcctitemid(Long acctitemid) {
		this.acctitemid = acctitemid;
	}
}
