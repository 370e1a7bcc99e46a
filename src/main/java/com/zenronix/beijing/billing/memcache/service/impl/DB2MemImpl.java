/*
 * Builds and refreshes three cache entries per user: put reads the user's pay relations, products,
 * pay info and real-time bills and creates the three cache objects from them. The load methods run
 * put over a user query, and update rebuilds or removes one user's entries. As a Lifecycle bean,
 * start launches a thread whose run loop polls the change query every three seconds; the volatile
 * running flag, shared with that thread, stops it.
 */
package com.zenronix.beijing.billing.memcache.service.impl;

import com.zenronix.beijing.billing.dao.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached;
import com.zenronix.beijing.billing.dao.InfoPay;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.PayUserRelForMemCached;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;
import com.zenronix.beijing.billing.memcache.service.DB2Mem;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.Lifecycle;

/**
 * 数据库到内存；作为Lifecycle启动时(MemcachedUpdate)，每3秒重建q_memcached_update中用户的缓存项。
 */
public class DB2MemImpl implements DB2Mem, Lifecycle, Runnable {
	private static final Logger LOGGER = Logger.getLogger(DB2MemImpl.class);

	/**
	 * Volatile so the polling thread sees stop(); the loop notices the change only at its next
	 * check, up to about three seconds later.
	 */
	private volatile boolean running;

	public void load() throws Exception {
		load(S.get(InfoUser.class).query(Condition.build("queryAllForMem")));
	}

	public void load(int mod, int modIndex) throws Exception {
		load(S.get(InfoUser.class).query(Condition.build("queryByModForMem").filter("mod", mod).filter("mod_index", modIndex)));
	}

	public void update(String deviceNumber, String userId) throws Exception {
		// The userId lookup decides the path. Example: for device "A" and user "U" whose stored
		// number is now "B", the "A" entry is removed and the entries for "B" and "U" are rebuilt.
		InfoUser user = S.get(InfoUser.class).get(userId);
		// 用户已删除或号码已变更时，旧号码的缓存项删除
		if (user == null || !deviceNumber.equals(user.getDevice_number())) {
			S.get(UserInfoForMemCached.class).remove(deviceNumber);
		}
		if (user == null) {
			S.get(PayUserRelForMemCached.class).remove(userId);
			// The bill entry is removed under KEY_PREFIX plus userId.
			S.get(BilActUserRealTimeBillForMemcached.class).remove(BilActUserRealTimeBillForMemcached.KEY_PREFIX + userId);
		} else {
			put(user);
		}
		LOGGER.info("update device_number[" + deviceNumber + "] user_id[" + userId + "]");
	}

	private void load(List<InfoUser> users) {
		for (InfoUser user : users) {
			put(user);
		}
		LOGGER.info("load " + users.size() + " users");
	}

	private void put(InfoUser user) {
		String userId = user.getUser_id();
		// One query result serves both the user entry and the pay entry, so both hold the same
		// list object.
		List<PayUserRel> rels = S.get(PayUserRel.class).query(Condition.empty().filter("user_id", userId));

		UserInfoForMemCached info = new UserInfoForMemCached();
		info.setDevice_number(user.getDevice_number());
		info.setInfoUser(user);
		info.setUserProducts(S.get(LifeUserProduct.class).query(Condition.empty().filter("user_id", userId)));
		info.setPayUserRels(rels);
		info.setUserInfoPays(S.get(InfoPay.class).query(Condition.build("queryByUserIdForMem").filter("user_id", userId)));
		S.get(UserInfoForMemCached.class).create(info);

		PayUserRelForMemCached pay = new PayUserRelForMemCached();
		pay.setUser_id(userId);
		pay.setUserPayUserRels(rels);
		S.get(PayUserRelForMemCached.class).create(pay);

		BilActUserRealTimeBillForMemcached bill = new BilActUserRealTimeBillForMemcached();
		bill.setUser_id(userId);
		bill.setMem_key(BilActUserRealTimeBillForMemcached.KEY_PREFIX);
		bill.setL_userbill(S.get(BilActUserRealTimeBill.class).query(Condition.build("queryByUserIdForMem").filter("user_id", userId)));
		S.get(BilActUserRealTimeBillForMemcached.class).create(bill);
	}

	/**
	 * running is set before the thread starts so that its first loop check passes; every call
	 * starts another thread.
	 */
	public void start() {
		running = true;
		new Thread(this, "memcachedupdate").start();
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public void run() {
		while (running) {
			try {
				for (InfoUser changed : S.get(InfoUser.class).query(Condition.build("queryMemUpdate"))) {
					// The update comes before the delete, so a user whose update throws keeps its
					// change row and is retried on a later pass.
					update(changed.getDevice_number(), changed.getUser_id());
					S.get(InfoUser.class).batch(Condition.build("deleteMemUpdate"), changed);
				}
			} catch (Exception e) {
				LOGGER.error(e.toString());
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
