/*
 * Loads one mod slice of users on its own thread: run fetches the "DB2MemImpl" bean from the
 * inherited mycontext and calls load(mod, modIndex). Running one instance per modIndex from 0 to
 * mod-1 therefore covers every remainder.
 */
package com.zenronix.beijing.billing.memcache.service.impl;

import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.memcache.service.DB2Mem;

import org.apache.log4j.Logger;

/**
 * 加载mod(mod_id, mod) = modIndex 的用户
 */
public class LoadThread extends MyApplicationContextUtil implements Runnable {
	private static final Logger LOGGER = Logger.getLogger(LoadThread.class);

	private int mod;
	private int modIndex;

	public LoadThread(int mod, int modIndex) {
		this.mod = mod;
		this.modIndex = modIndex;
	}

	@Override
	public void run() {
		DB2Mem db2mem = (DB2Mem) mycontext.getBean("DB2MemImpl");
		try {
			db2mem.load(mod, modIndex);
		} catch (Exception e) {
			LOGGER.error(e.toString());
		}
	}
}
