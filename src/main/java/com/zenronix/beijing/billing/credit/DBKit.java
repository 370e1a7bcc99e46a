/*
 * Each instance method wraps one data-layer query and returns its result as is. Only the two
 * parameter reads and the account month check their result, throwing BasicException with a credit
 * error code. Parameter rows are turned into name-to-value maps by toMap.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.credit.common.ErrorCode;
import com.zenronix.beijing.billing.credit.dao.BilActBill4Credit;
import com.zenronix.beijing.billing.credit.dao.BilActRealTimeBill4Credit;
import com.zenronix.beijing.billing.credit.dao.BilActResourceAddUp;
import com.zenronix.beijing.billing.credit.dao.CreditPara;
import com.zenronix.beijing.billing.credit.dao.LogCreditFlowOvertop;
import com.zenronix.beijing.billing.credit.dao.QBlockCredit;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.Sequences;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信控的数据库读取：参数、账期、q_block队列、实时/历史账单、序列、资源累计量
 */
public class DBKit {

	/** 全局信控参数(bil_credit_para)：para_name -> para_value */
	public Map<String, String> getCreditPara() throws BasicException {
		return toMap(S.get(CreditPara.class).query(Condition.build("queryCreditPara")));
	}

	/** 本进程的参数(bil_service_procid)，无此进程时 -70004 */
	public Map<String, String> getCreditProcPara(String procId) throws BasicException {
		// Per-process parameters use the same CreditPara row type as the global ones, filtered by
		// proc_id.
		Map<String, String> proc = toMap(S.get(CreditPara.class).query(Condition.build("queryCreditProcPara").filter("proc_id", procId)));
		// An empty map, not null, is what marks an unknown process.
		if (proc.isEmpty()) {
			throw new BasicException(ErrorCode.PROC_ID_NOT_EXISTS, "process id not exists: " + procId);
		}
		return proc;
	}

	/** 当前账期 */
	public CodeAcctMonth getChargeDate() throws BasicException {
		// Only the first row is used if the query returns several.
		CodeAcctMonth month = S.get(CodeAcctMonth.class).queryFirst(Condition.build("queryCreditChargeDate"));
		if (month == null) {
			throw new BasicException(ErrorCode.CHARGE_DATE_ERROR, "no account month for today");
		}
		return month;
	}

	/** q_block中 mod(user_id, mod) = remainder 的行 */
	public List<QBlockCredit> getQBlock(String mod, String remainder) throws BasicException {
		// mod and remainder are passed as strings. With mod 4, the remainders 0 to 3 give four
		// disjoint shares, so four processes together cover each q_block user once.
		return S.get(QBlockCredit.class).query(Condition.build("queryQBlockCredit").filter("mod", mod).filter("remainder", remainder));
	}

	/** 用户本分区的实时账单(未销账费用合计)，无则null */
	public BilActRealTimeBill4CreditMemcache getBilActRealTimeBill(String partitionNo, String userId) throws BasicException {
		// The query uses BilActRealTimeBill4Credit, but the method returns the memcache type, so
		// the query type must be assignable to it; the same holds for getBilActBill.
		return S.get(BilActRealTimeBill4Credit.class).queryFirst(Condition.build("queryRealTimeBill4Credit")
				.filter("partition_no", partitionNo).filter("user_id", userId));
	}

	/** 用户的历史欠费(owe_fee合计)，无则null */
	public BilActBill4CreditMemcache getBilActBill(String userId) throws BasicException {
		return S.get(BilActBill4Credit.class).queryFirst(Condition.build("queryBilActBill4Credit").filter("user_id", userId));
	}

	public long getFileSn(String sequenceName) throws BasicException {
		// The same scheme as branch's getFileSn, but through the creditNextval query.
		return S.get(Sequences.class).queryFor().queryForLong(Condition.build("creditNextval").filter("sequence_name", sequenceName));
	}

	public BilActResourceAddUp getBilActResourceAddUp(String partitionNo, String userId, int acctMonth) throws BasicException {
		// Keyed by partition, user and month; only the first matching row is returned.
		return S.get(BilActResourceAddUp.class).queryFirst(Condition.build("queryResourceAddUp4Credit")
				.filter("partition_no", partitionNo).filter("user_id", userId).filter("acct_month", acctMonth));
	}

	public LogCreditFlowOvertop getLogCreditFlowOvertop(String userId, int acctMonth) throws BasicException {
		// Looks up by user and month with an empty condition rather than a named query.
		return S.get(LogCreditFlowOvertop.class).queryFirst(Condition.empty().filter("user_id", userId).filter("acct_month", acctMonth));
	}

	/**
	 * Empty input gives an empty map.
	 */
	private static Map<String, String> toMap(List<CreditPara> rows) {
		Map<String, String> map = new HashMap<String, String>();
		for (CreditPara p : rows) {
			// A repeated para_name keeps the later row's value in query order: rows (A,1) then
			// (A,2) give A=2.
			map.put(p.getPara_name(), p.getPara_value());
		}
		return map;
	}
}
