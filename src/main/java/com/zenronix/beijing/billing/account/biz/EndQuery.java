/*
 * Static helpers that run one query each for the month-end write-off. Nothing is cached, so every
 * call reaches the datastore. GetNow reuses QueryInfo's database time, so write-off timestamps
 * follow the database clock.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.Sequences;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * Ids and values of the month-end write-off: operator and billing ids from their sequences, a book's
 * balance (0 for a missing book such as the placeholder -1628) and the database time.
 */
public class EndQuery {

	public static long GetOperatorId() {
		return S.get(Sequences.class).queryFirst(Condition.build("querySeqMonthEndOperate")).getSeq();
	}

	public static long GetBillingId() {
		return S.get(Sequences.class).queryFirst(Condition.build("querySeqBillingId")).getSeq();
	}

	public static long GetBalance(long balanceId) {
		InfoPayBalance ipb = S.get(InfoPayBalance.class).get(balanceId);
		// A missing book and a book holding 0 both give 0, so callers cannot tell them apart.
		return ipb == null ? 0 : ipb.getBalance();
	}

	public static String GetNow() {
		return QueryInfo.getDBSystemTimeIssue().getTime();
	}
}
