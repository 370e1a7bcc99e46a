/*
 * Stateless wrapper that runs the updateHis condition with q's fields as bind values; SumCharge
 * runs the same condition inline.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * Marks a session's history row (Q_ACCT_PROCESS_HIS) with the process tag and update time of q.
 */
public class Sum {

	public void update_QAcctProcessHis(QAcctProcess q) {
		S.get(QAcctProcess.class).batch(Condition.build("updateHis"), q);
	}
}
