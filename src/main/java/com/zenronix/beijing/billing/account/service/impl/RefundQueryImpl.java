/*
 * doQuery reports a missing log row inside the result, with status "0" and the empty-record error,
 * rather than throwing. A found row gives status "1" with its refund amount and state.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.service.RefundQuery;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.LogQRefund;
import com.zenronix.beijing.billing.dto.RefundQueryResult;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * A refund's LOG_Q_REFUND row by its transaction id (the Q_REFUND serial number).
 */
public class RefundQueryImpl implements RefundQuery {

	@Override
	public RefundQueryResult doQuery(String refundTransactionId) {
		RefundQueryResult result = new RefundQueryResult();
		// queryFirst, so if several rows share the serial number, only the first is used.
		LogQRefund lqr = S.get(LogQRefund.class).queryFirst(
				Condition.build("queryByTransactionId").filter("log_serial_no", refundTransactionId));
		if (lqr == null) {
			result.setStatus("0");
			result.setErrorCode(ErrorCode.ERR_CODE_SELECT_RECORD_EMPTY);
			result.setErrorMessage(ErrorCode.ERR_MSG_SELECT_RECORD_EMPTY);
			return result;
		}
		// On success the error fields stay unset.
		result.setStatus("1");
		result.setRefund(lqr.getRefund());
		result.setState(lqr.getState());
		return result;
	}

	/**
	 * The log row carries no date, so the refund date does not narrow the search.
	 */
	@Override
	public RefundQueryResult doQuery(String refundTransactionId, String refundDate) {
		return doQuery(refundTransactionId);
	}
}
