/*
 * Contract that looks up a refund result by refund transaction id, optionally narrowed by a refund
 * date string.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.dto.RefundQueryResult;

public interface RefundQuery {

	public RefundQueryResult doQuery(String refundTransactionId);

	public RefundQueryResult doQuery(String refundTransactionId, String refundDate);

}
