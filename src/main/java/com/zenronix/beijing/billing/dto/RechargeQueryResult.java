/*
 * Extends BaseResponse with a list of LogActPay rows that starts as an empty ArrayList. An answer
 * whose list was never filled still returns an empty, non-null list.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.LogActPay;

/**
 * Answer of RechargeQuery: the recharge log rows of the serial number.
 */
public class RechargeQueryResult extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<LogActPay> LogActPayList = new ArrayList<LogActPay>();

	public List<LogActPay> getLogActPayList() {
		return LogActPayList;
	}
	public void setLogActPayList(List<LogActPay> logActPayList) {
		LogActPayList = logActPayList;
	}
}
