/*
 * Turns a user's add-up rows into real-time bill rows. It writes them through the given Dao2File
 * and merges them into the user's memcached bill entry. Every bill row of one call carries the
 * same database time. The file is written before memcached is updated. The memcached entry is
 * rebuilt whole: the new rows of the summed months come first, then the cached rows of all other
 * months.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.account.core.Dao2File;
import com.zenronix.beijing.billing.account.type.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.account.type.BilActUserRealTimeBillForFile;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Creates a user's real-time bill from the user's add-up rows: one bill row per add-up row, written
 * to the user bill file and put into the user's bill entry in memcached, which the write-off reads.
 */
public class AccountProcessOps {

	private static final Logger LOGGER = Logger.getLogger(AccountProcessOps.class);

	/**
	 * The rows of other months in the memcached entry stay. A month missing from CODE_ACCT_MONTH
	 * throws -41002 before anything is written.
	 */
	public void createBill(List<BilActAddUp> baaus, Dao2File d2f_userBill) throws Exception {
		// An empty list writes no file and leaves memcached untouched.
		if (baaus.isEmpty()) {
			return;
		}
		// The user comes from the first row only, so all rows are taken to belong to that user;
		// the memcached entry is read and rebuilt for this id alone.
		String userId = baaus.get(0).getUser_id();
		// One database time read stamps every file and memcached row of this call alike.
		String now = QueryInfo.getDBSystemTimeIssue().getTime();

		List<BilActUserRealTimeBill> fileBills = new ArrayList<BilActUserRealTimeBill>();
		List<com.zenronix.beijing.billing.dao.BilActUserRealTimeBill> memBills = new ArrayList<com.zenronix.beijing.billing.dao.BilActUserRealTimeBill>();
		Set<Integer> months = new HashSet<Integer>();
		for (BilActAddUp baau : baaus) {
			// The month is checked inside the loop, so an unknown month in any row stops the call
			// before the file write below.
			CodeAcctMonth cam = S.get(CodeAcctMonth.class).get(baau.getAcct_month());
			if (cam == null) {
				LOGGER.error("UserId[" + userId + "] AcctMonth[" + baau.getAcct_month() + "] NOT FOUND in TABLE[CODE_ACCT_MONTH]!");
				throw new BasicException(-41002, "AcctMonth[" + baau.getAcct_month() + "] NOT FOUND in TABLE[CODE_ACCT_MONTH]!");
			}
			months.add(baau.getAcct_month());

			BilActUserRealTimeBill fb = new BilActUserRealTimeBill();
			fb.setUser_id(baau.getUser_id());
			fb.setAcct_month(baau.getAcct_month());
			fb.setAcct_item_code(baau.getAcct_item_code());
			fb.setUnit_type_id(baau.getUnit_type_id());
			// Org, charged, discount and pre-adjust fees all start at the summed fee; an add-up of
			// 500 gives 500 in all four.
			fb.setOrg_fee(baau.getFee());
			fb.setFee(baau.getFee());
			fb.setDiscount_fee(baau.getFee());
			fb.setAdjust_before(baau.getFee());
			fb.setInsert_date(now);
			fb.setPartition_num(cam.getPartition_no());
			fileBills.add(fb);

			com.zenronix.beijing.billing.dao.BilActUserRealTimeBill mb = new com.zenronix.beijing.billing.dao.BilActUserRealTimeBill();
			mb.setUser_id(fb.getUser_id());
			mb.setAcct_month(fb.getAcct_month());
			mb.setAcct_item_code(fb.getAcct_item_code());
			mb.setUnit_type_id(fb.getUnit_type_id());
			mb.setOrg_fee(fb.getOrg_fee());
			mb.setFee(fb.getFee());
			mb.setDiscount_fee(fb.getDiscount_fee());
			mb.setAdjust_before(fb.getAdjust_before());
			mb.setInsert_date(now);
			mb.setPartition_num(fb.getPartition_num());
			memBills.add(mb);
		}

		BilActUserRealTimeBillForFile forFile = new BilActUserRealTimeBillForFile();
		forFile.setList(fileBills);
		// The file holds only this call's rows; cached rows of other months are not written to it.
		d2f_userBill.writeFile(forFile, fileBills.size());

		// Cached rows whose month is among the summed months are dropped, as the new rows replace
		// them. For example, new rows for month m and cached rows for months m and n give the new
		// m rows followed by the cached n rows.
		BilActUserRealTimeBillForMemcached old = S.get(BilActUserRealTimeBillForMemcached.class).get(BilActUserRealTimeBillForMemcached.KEY_PREFIX + userId);
		if (old != null && old.getL_userbill() != null) {
			for (com.zenronix.beijing.billing.dao.BilActUserRealTimeBill b : old.getL_userbill()) {
				if (!months.contains(b.getAcct_month())) {
					memBills.add(b);
				}
			}
		}
		BilActUserRealTimeBillForMemcached entry = new BilActUserRealTimeBillForMemcached();
		entry.setUser_id(userId);
		entry.setL_userbill(memBills);
		// The whole entry is written back; a missing entry, or one with no rows, leaves only the
		// new rows.
		S.get(BilActUserRealTimeBillForMemcached.class).update(entry);
		LOGGER.debug("UserId[" + userId + "] bill rows[" + fileBills.size() + "]");
	}
}
