/*
 * Runs as a polling worker thread. Each pass reads the queued credit-change rows for this process
 * and refreshes or drops the matching cached list, then clears those queue rows and sleeps before
 * the next pass. The shared static stop flag is the only way out of the loop. The modulus comes
 * from the shared para map, while the remainder comes from the per-process proc map.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.credit.dao.InfoUser4Credit;
import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Polls q_info_user_credit for this process's share (mod and remainder): rebuilds each queued
 * user's InfoUserCreditMemcache entry from info_user_credit, as InfoUserCreditHelpImporter does for
 * all users (removes it when the user has no credit rows), and deletes the user's queue rows.
 */
public class QCreditInfoUserCreditProcess extends Utils implements Runnable {
	private static final Logger Log = Logger.getLogger(QCreditInfoUserCreditProcess.class);

	/**
	 * Static, so one assignment stops every instance of this worker; volatile, so a running thread
	 * sees the change at its next loop check, after it finishes the current pass and its sleep.
	 */
	public static volatile boolean stop = false;

	private Map<String, String> para = null;
	private Map<String, String> proc = null;

	public QCreditInfoUserCreditProcess(Map<String, String> para, Map<String, String> proc) {
		this.para = para;
		this.proc = proc;
	}

	@Override
	public void run() {
		int timeInterval = 0;
		try {
			// Seconds between passes. A missing or non-numeric value falls back to 3, because
			// parseInt also throws NumberFormatException for null. So "10" gives 10 s and "abc"
			// gives 3 s, while zero or a negative value makes the sleep return at once.
			timeInterval = Integer.parseInt(para.get("sleep"));
		} catch (NumberFormatException e) {
			timeInterval = 3;
		}

		while (!stop) {
			try {
				for (InfoUser4Credit q : S.get(InfoUser4Credit.class).query(Condition.build("queryQInfoUserCredit")
						.filter("mod", para.get("mod")).filter("remainder", proc.get("remainder")))) {
					// Prefix plus user_id with no separator, and the prefix is the simple class
					// name: user_id "1001" gives InfoUserCreditMemcache1001, the whole key that
					// setMem_key stores as given.
					String memKey = InfoUserCreditMemcache.KEY_PREFIX + q.user_id;
					List<InfoUserCredit> list = S.get(InfoUserCredit.class).query(Condition.build("queryInfoUserCredit4Credit").filter("user_id", q.user_id));
					// With no credit rows left, the old cached list would otherwise stay behind,
					// so the entry is removed.
					if (list.isEmpty()) {
						Log.info("###>user_id[" + q.user_id + "] has no info_user_credit, remove from memcache");
						S.get(InfoUserCreditMemcache.class).remove(memKey);
					} else {
						InfoUserCreditMemcache help = new InfoUserCreditMemcache();
						help.setMem_key(memKey);
						help.setInfoUserCreditList(list);
						Log.debug("###>update, mem_key=" + memKey + ", " + list);
						S.get(InfoUserCreditMemcache.class).create(help);
					}
					// The delete runs only after the cache write, so an exception before it leaves
					// the user queued. All of a user's rows go at once, and a duplicate already in
					// the fetched list just rebuilds the same entry again.
					S.get(InfoUser4Credit.class).batch(Condition.build("deleteQInfoUserCredit").filter("user_id", q.user_id));
				}

				try {
					TimeUnit.SECONDS.sleep(timeInterval);
				} catch (InterruptedException e) {}
			} catch (Exception e) {
				// Any failure in the pass, from the query, the cache or the delete, is logged with
				// its stack trace before exitApp is called.
				Log.error(e.getMessage(), e);
				exitApp();
			}
		}
	}
}
