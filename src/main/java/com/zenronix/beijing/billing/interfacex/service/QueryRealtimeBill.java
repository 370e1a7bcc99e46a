package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.QueryRealtimeBillResult;

public interface QueryRealtimeBill {
	/**
	 * Declares one query that takes a user id and returns QueryRealtimeBillResult.
	 */
	public QueryRealtimeBillResult query(String userId);
}
