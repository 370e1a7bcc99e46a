/*
 * Each doSum call sums one queued session. It parses the session's tariff_info into add-up rows,
 * adds each to the stored add-ups, moves the queue row to history, and reloads the user's add-ups
 * of the month into a field read by getList_baau. Any exception is caught and reported as -1, so
 * callers should read the list only after a 0.
 */
package com.zenronix.beijing.billing.account.core;

import com.zenronix.beijing.billing.account.biz.QueryInfo;
import com.zenronix.beijing.billing.account.type.CodeDefine;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sums one queued session into the user's add-ups: each "item:fee;" of its tariff_info is added to
 * the add-up row of the user, month and item (unit type 0). The queue row then moves to the history
 * with process tag 1, and getList_baau gives the user's add-ups of that month.
 */
public class SumCharge {

	private static final Logger LOGGER = Logger.getLogger(SumCharge.class);

	/**
	 * Set only by a doSum that returns 0; after a failed call it still holds the previous call's
	 * list, or null before the first success.
	 */
	private List<BilActAddUp> list_baau;

	/**
	 * Returns 0, or -1 when the row could not be summed; it then stays in the queue.
	 */
	public int doSum(QAcctProcess q) {
		try {
			String now = QueryInfo.getDBSystemTimeIssue().getTime();
			List<BilActAddUp> charges = new ArrayList<BilActAddUp>();
			// A null tariff_info adds nothing, but the row still moves to history.
			if (q.getTariff_info() != null) {
				for (String charge : q.getTariff_info().split(";")) {
					if (charge.trim().isEmpty()) {
						continue;
					}
					// "101:300" becomes item 101 with fee 300. An entry without a colon, or with
					// non-numbers, throws, and the catch returns -1 before any add.
					String[] itemFee = charge.split(":");
					BilActAddUp baau = new BilActAddUp();
					baau.setUser_id(q.getUser_id());
					baau.setAcct_month(q.getAcct_month());
					baau.setAcct_item_code(Integer.parseInt(itemFee[0].trim()));
					baau.setUnit_type_id(0);
					baau.setFee(Long.parseLong(itemFee[1].trim()));
					charges.add(baau);
				}
			}
			// every item is read before any is added, so a refused row adds nothing
			for (BilActAddUp baau : charges) {
				// addFee updating no row means the add-up does not exist yet, so the row is
				// created with this fee.
				if (S.get(BilActAddUp.class).batch(Condition.build("addFee"), baau) == 0) {
					S.get(BilActAddUp.class).create(baau);
				}
			}
			// The history copy comes first, then its tag and time are set, then the queue row is
			// removed, so a failure before the removal leaves the session queued.
			S.get(QAcctProcess.class).batch(Condition.build("insertHis"), q);
			q.setProcess_tag(CodeDefine.PROCESS_TAG_TREATED);
			q.setUpdate_time(now);
			S.get(QAcctProcess.class).batch(Condition.build("updateHis"), q);
			S.get(QAcctProcess.class).remove(q.getSession_id());
			list_baau = S.get(BilActAddUp.class).query(Condition.build("getBilActAddUp")
					.filter("user_id", q.getUser_id()).filter("acct_month", q.getAcct_month()));
			return 0;
		} catch (Exception e) {
			LOGGER.error("Session[" + q.getSession_id() + "] doSum error: " + e.toString());
			return -1;
		}
	}

	public List<BilActAddUp> getList_baau() {
		return list_baau;
	}
}
