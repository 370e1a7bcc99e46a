/*
 * Runnable that runs the rechargeCallbackWriteOff bean's process for one mod/partition slice; the
 * slice is fixed at construction.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;

import org.apache.log4j.Logger;

public class CallBackWriteOffLoadThread extends MyApplicationContextUtil implements Runnable{
	public CallBackWriteOffLoadThread(int _mod, int _partition){
		mod = _mod;
		partition = _partition;
	}
	private static final Logger LOGGER = Logger.getLogger(CallBackWriteOffLoadThread.class);

	private int mod;
	private int partition;

	@Override
	public void run() {

		// The lookup and cast sit outside the try, so a bean of the wrong type ends the thread
		// with an uncaught exception; errors from process are only logged, and the thread then
		// returns.
		RechargeCallbackWriteOffServiceImpl reCallbackWriteOff = (RechargeCallbackWriteOffServiceImpl)this.mycontext.getBean("rechargeCallbackWriteOff");
		try {
			reCallbackWriteOff.process(mod, partition);
		} catch (Exception e) {
			LOGGER.error(e.toString());
		}
	}
}
