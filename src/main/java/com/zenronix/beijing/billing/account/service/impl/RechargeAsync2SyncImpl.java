/*
 * process never returns. Each pass scans the pending rows, applies them one by one in separate try
 * blocks, then moves the callback queue, and sleeps one second even after an error. ops must be
 * set before process starts.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.RechargeAsync2SyncOps;
import com.zenronix.beijing.billing.account.service.RechargeAsync2Sync;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoPayBalanceAsync;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Every second: adds each pending INFO_PAY_BALANCE_ASYNC change (balance, real_balance) to its book,
 * marks it done (1, or 9 when the book is missing), then releases the callback rows that waited for
 * them (state 1) to the write-off loop (state 0).
 */
public class RechargeAsync2SyncImpl implements RechargeAsync2Sync {
	private static final Logger LOGGER = Logger.getLogger(RechargeAsync2SyncImpl.class);
	private static final int ASYNC_STATE_DONE = 1;
	private static final int ASYNC_STATE_FAILED = 9;
	private static final int Q_STATE_WAIT_ASYNC = 1;
	private static final int Q_STATE_INIT_WRITEOFF = 0;

	private RechargeAsync2SyncOps ops;

	@Override
	public void process() {
		while (true) {
			try {
				List<InfoPayBalanceAsync> ipbas = ops.scanInfoPayBalanceAsync();
				for (InfoPayBalanceAsync ipba : ipbas) {
					try {
					// The book is looked up by the async row's balance id.
					InfoPayBalance ipb = ops.getInfoPayBalanceByBalanceId(ipba.getBalance_id());
					if (ipb == null) {
						LOGGER.error("BalanceId[" + ipba.getBalance_id() + "] of INFO_PAY_BALANCE_ASYNC NOT FOUND!");
						// Marked 9 and skipped; the remaining rows still run.
						ops.updateInfoPayBalanceAsyncState(ipba, ASYNC_STATE_FAILED);
						continue;
					}
					// update4Recharge adds these amounts
					ipb.setBalance(ipba.getBalance());
					ipb.setReal_balance(ipba.getReal_balance());
					// The book and async row go to ops together with the done state.
					ops.doAsync2Sync(ipb, ipba, ASYNC_STATE_DONE);
					} catch (Exception rowEx) {
						LOGGER.error(ErrorCode.ERR_RECHARGE_SCAN_ASYNC_TABLE_EX + " " + ErrorCode.ERR_MSG_RECHARGE_SCAN_ASYNC_TABLE_EX
								+ " BalanceId[" + ipba.getBalance_id() + "]", rowEx);
					}
				}
				// Runs after the whole batch, even when some rows failed.
				ops.updateQRechargeCallback(Q_STATE_WAIT_ASYNC, Q_STATE_INIT_WRITEOFF);
			} catch (Exception ex) {
				LOGGER.error(ErrorCode.ERR_RECHARGE_SCAN_ASYNC_TABLE_EX + " " + ErrorCode.ERR_MSG_RECHARGE_SCAN_ASYNC_TABLE_EX, ex);
			}
			try {
				// Interruption is logged and ignored, and the loop keeps going.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				LOGGER.warn(e.getMessage());
			}
		}
	}

	public RechargeAsync2SyncOps getOps() {
		return ops;
	}

	public void setOps(RechargeAsync2SyncOps ops) {
		this.ops = ops;
	}
}
