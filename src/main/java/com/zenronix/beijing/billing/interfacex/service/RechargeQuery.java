package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.RechargeQueryInfo;
import com.zenronix.beijing.billing.dto.RechargeQueryResult;

/**
 * Declares one query that takes RechargeQueryInfo criteria and returns a RechargeQueryResult.
 */
public interface RechargeQuery {
	public RechargeQueryResult doQuery(RechargeQueryInfo rechargeQueryInfo);
}
