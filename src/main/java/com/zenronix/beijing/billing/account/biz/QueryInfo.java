/*
 * Static, stateless read helpers over S. Each builds a named condition, binds the given keys and
 * returns the rows, so every call reads fresh data. getDBSystemTimeIssue is the shared source of
 * the current time for bill and write-off rows elsewhere. It keeps them on the database clock
 * rather than the JVM's.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.BilActBill;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.SystemTime;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

/**
 * Database reads of the write-off: balance books, pay relations, history and real-time bills, and
 * the database time.
 */
public class QueryInfo {

	public static List<InfoPayBalance> getBalanceByPayId(String payId) {
		return S.get(InfoPayBalance.class).query(Condition.build("getBalanceByPayId").filter("pay_id", payId));
	}

	public static List<PayUserRel> getPayUserRelByUserId(String userId) {
		return S.get(PayUserRel.class).query(Condition.build("getPayUserRelByUserId").filter("user_id", userId));
	}

	public static List<BilActBill> getActBillByUserId(String userId) {
		return S.get(BilActBill.class).query(Condition.build("getActBillByUserId").filter("user_id", userId));
	}

	/**
	 * The real-time bills of one month; tableSuffix is the month's partition_no, kept in the
	 * partition_num column.
	 */
	public static List<BilActUserRealTimeBill> getRealTimeBillByUserId(String userId, int acctMonth, String tableSuffix) {
		// All three filters apply together, so only rows stored with that partition_num for the
		// month are returned.
		return S.get(BilActUserRealTimeBill.class).query(Condition.build("getRealTimeBillByUserId")
				.filter("user_id", userId).filter("acct_month", acctMonth).filter("partition_num", tableSuffix));
	}

	public static SystemTime getDBSystemTimeIssue() {
		// Takes the first row of the getTimestamp query; callers read the value with getTime.
		return S.get(SystemTime.class).queryFirst(Condition.build("getTimestamp"));
	}
}
