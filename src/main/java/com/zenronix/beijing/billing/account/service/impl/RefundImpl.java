/*
 * process makes one pass over the queue and then returns. Reads go through S directly, and writes
 * go through the injected RefundOps, which must be set first. Each queue row has its own try, so a
 * failure affects only that row.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.RefundOps;
import com.zenronix.beijing.billing.account.service.Refund;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.QRefund;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One pass over Q_REFUND: each row refunds the real balance of the refundable books (balance types
 * with refund_flag 1, earliest expiry first) of the user's pay account, zeroes the other books on a
 * cancellation (refund_type 2), writes LOG_Q_REFUND and leaves the queue. A failed row stays, state 9.
 */
public class RefundImpl implements Refund {
	private static final Logger LOGGER = Logger.getLogger(RefundImpl.class);
	private static final String REFUND_TYPE_CANCEL = "2";
	private static final String OPERATE_TYPE_REFUND = "3";
	private static final int Q_STATE_DONE = 1;
	private static final int Q_STATE_FAILED = 9;

	private RefundOps ops;

	@Override
	public void process() {
		for (QRefund qr : ops.scanQRefund()) {
			try {
				List<PayUserRel> purs = S.get(PayUserRel.class).query(
						Condition.build("getByUserIdForRefund").filter("user_id", qr.getUser_id()));
				List<Long> balanceIds = new ArrayList<Long>();
				long total = 0;
				if (!purs.isEmpty()) {
					// total sums real_balance over these books: real balances 300 and 200 give
					// 500, with both ids listed.
					for (InfoPayBalance ipb : S.get(InfoPayBalance.class).query(
							Condition.build("queryBalance4Refund").filter("pay_id", purs.get(0).getPay_id()))) {
						balanceIds.add(ipb.getBalance_id());
						total += ipb.getReal_balance();
					}
				}
				// The amount actually refunded comes back from ops, and that is what the queue row
				// records.
				long realRefund = ops.updateBalance4RealRefund(qr, balanceIds, total, OPERATE_TYPE_REFUND);
				// The literal comes first so that a null refund_type counts as not a cancellation.
				if (REFUND_TYPE_CANCEL.equals(qr.getRefund_type())) {
					ops.updateBalance4NonRefund(qr, OPERATE_TYPE_REFUND);
				}
				// State 1 is written before the remove. If the remove throws, the catch then
				// writes state 9 with refund 0.
				ops.updateQState(qr, realRefund, Q_STATE_DONE);
				S.get(QRefund.class).remove(qr.getSerial_no());
				LOGGER.info("Q_Refund Record[" + qr.getSerial_no() + "] Refund[" + realRefund + "] Done!");
			} catch (Exception ex) {
				LOGGER.error("Q_Refund Record[" + qr.getSerial_no() + "] Failed!", ex);
				// Records refund 0. The row is not removed.
				ops.updateQState(qr, 0, Q_STATE_FAILED);
			}
		}
	}

	public RefundOps getOps() {
		return ops;
	}

	public void setOps(RefundOps ops) {
		this.ops = ops;
	}
}
