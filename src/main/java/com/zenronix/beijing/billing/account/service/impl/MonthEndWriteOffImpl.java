/*
 * Each user is handled in its own try, so one failure does not stop the rest of the month. The
 * WriteOff and End beans come from the static Spring context inherited from
 * MyApplicationContextUtil, which must already be set when this runs. Per user, the order is:
 * write-off into a details list, read the add-ups, hand both to End, then save the status.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.End;
import com.zenronix.beijing.billing.account.biz.EndQuery;
import com.zenronix.beijing.billing.account.core.WriteOff;
import com.zenronix.beijing.billing.account.service.MonthEndWriteOff;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.EndInfoUser;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Month-end write-off of one account month: for each month-end user not yet done (end_status 0), the
 * write-off of the month's real-time bills (caller 2, from the database) and the resource add-ups go
 * to End, which writes books, bills and logs; the user is then marked done (1). False when the month
 * is unknown or a user failed (that user stays 0).
 */
public class MonthEndWriteOffImpl extends MyApplicationContextUtil implements MonthEndWriteOff {
	private static final Logger LOGGER = Logger.getLogger(MonthEndWriteOffImpl.class);
	private static final int CALLER_MONTH_END = 2;
	private static final int END_STATUS_DONE = 1;

	@Override
	public boolean doMonthEndWriteOff(String acctMonth) {
		// acctMonth must be numeric. Otherwise NumberFormatException leaves the method instead of
		// returning false.
		int month = Integer.parseInt(acctMonth);
		CodeAcctMonth cam = S.get(CodeAcctMonth.class).get(month);
		if (cam == null) {
			LOGGER.error("AcctMonth[" + acctMonth + "] NOT FOUND!");
			return false;
		}
		// One timestamp for the whole run, shared by every user's update.
		String now = EndQuery.GetNow();
		boolean ok = true;
		for (EndInfoUser user : S.get(EndInfoUser.class).query(Condition.build("queryMonthEndUser"))) {
			try {
				WriteOff writeOff = (WriteOff) mycontext.getBean("writeOff");
				End end = (End) mycontext.getBean("end");
				// Collects this user's write-off steps and is then passed whole to end.update.
				List<WriteOffDetail> details = new ArrayList<WriteOffDetail>();
				writeOff.writeOff(user.getUser_id(), null, month, CALLER_MONTH_END, details, null, false);
				// Add-ups are read per user and month after the write-off, just before End
				// receives them.
				List<BilActBalanceAddUp> balanceSum = S.get(BilActBalanceAddUp.class).query(Condition.build("getBalanceAddUp")
						.filter("user_id", user.getUser_id()).filter("acct_month", month));
				// The month's partition number comes from CODE_ACCT_MONTH.
				end.update(details, balanceSum, now, cam.getPartition_no());
				// Set and saved only after update has succeeded. An exception earlier skips these
				// lines.
				user.setEnd_status(END_STATUS_DONE);
				end.modifyEndStatus(user);
				LOGGER.info("MonthEnd User[" + user.getUser_id() + "] AcctMonth[" + acctMonth + "] Done!");
			} catch (Exception ex) {
				LOGGER.error("MonthEnd User[" + user.getUser_id() + "] AcctMonth[" + acctMonth + "] Failed!", ex);
				ok = false;
			}
		}
		// True only if every user succeeded, and also when there were no users at all.
		return ok;
	}
}
