/*
 * Runs as a polling worker thread that keeps the cached user details in step with queued user
 * changes, one pass per sleep interval, until the shared stop flag is set. Each queued user is
 * read again before the cache is updated, and the user's queue rows are deleted afterwards.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.credit.dao.InfoUser4Credit;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Polls q_info_user for this process's share (mod and remainder): rebuilds each queued user's
 * InfoUser4CreditMemcache entry from info_user (removes it when the user is gone) and deletes the
 * user's queue rows.
 */
public class QCreditInfoUserProcess extends Utils implements Runnable {
	private static final Logger Log = Logger.getLogger(QCreditInfoUserProcess.class);

	public static volatile boolean stop = false;

	private Map<String, String> para = null;
	private Map<String, String> proc = null;

	public QCreditInfoUserProcess(Map<String, String> para, Map<String, String> proc) {
		this.para = para;
		this.proc = proc;
	}

	@Override
	public void run() {
		int timeInterval = 0;
		try {
			// Missing or non-numeric "sleep" falls back to 3 seconds, since parseInt throws
			// NumberFormatException for null too; zero or a negative value means no pause.
			timeInterval = Integer.parseInt(para.get("sleep"));
		} catch (NumberFormatException e) {
			timeInterval = 3;
		}

		while (!stop) {
			try {
				for (InfoUser4Credit q : S.get(InfoUser4Credit.class).query(Condition.build("queryQInfoUser")
						.filter("mod", para.get("mod")).filter("remainder", proc.get("remainder")))) {
					// Read again with only a user_id filter, so the cache gets the current user
					// row and not the fields of the queue row.
					InfoUser4Credit user = S.get(InfoUser4Credit.class).queryFirst(Condition.empty().filter("user_id", q.user_id));
					// A null result means the user is gone, so the stale cache entry keyed prefix
					// plus user_id is removed.
					if (user == null) {
						Log.info("###>user_id[" + q.user_id + "] not in info_user, remove from memcache");
						S.get(InfoUser4CreditMemcache.class).remove(InfoUser4CreditMemcache.KEY_PREFIX + q.user_id);
					} else {
						// Only the prefix is passed here, whereas the remove branch above builds
						// prefix plus user_id itself.
						user.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
						Log.debug("###>update, mem_key=" + user.getMem_key());
						S.get(InfoUser4CreditMemcache.class).create(user);
					}
					// Deleted only after the cache step succeeds, so an exception keeps the user
					// queued; every queue row of the user goes in one call.
					S.get(InfoUser4Credit.class).batch(Condition.build("deleteQInfoUser").filter("user_id", q.user_id));
				}

				try {
					TimeUnit.SECONDS.sleep(timeInterval);
				} catch (InterruptedException e) {}
			} catch (Exception e) {
				Log.error(e.getMessage(), e);
				exitApp();
			}
		}
	}
}
