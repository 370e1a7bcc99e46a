/*
 * Wraps calls that read and write billing, call-record, SMS and transfer records: each method
 * packs its arguments into a named Condition, either as a HashMap of filter keys or by chained
 * filter calls, and hands it, or a record object, to the object returned by S.get for one record
 * class. What comes back (a list, a first row, a long, a string or nothing) is mostly returned as
 * is. A few methods post-process results: building lookup maps keyed by a field, turning a found
 * row into 1 or 0, or walking from a device number to a user and then to a group. The class keeps
 * no state besides a static logger, so its methods can be called in any order.
 */
package com.zenronix.beijing.billing.interfacex.biz;

import com.zenronix.beijing.billing.dao.BalanceAdjustLog;
import com.zenronix.beijing.billing.dao.BalanceConsumeData;
import com.zenronix.beijing.billing.dao.BalanceConsumeResource;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.BilActBill;
import com.zenronix.beijing.billing.dao.BilActRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActRealTimeBillForOracle;
import com.zenronix.beijing.billing.dao.CDR100Transfer;
import com.zenronix.beijing.billing.dao.CDRCalling;
import com.zenronix.beijing.billing.dao.CDRNet;
import com.zenronix.beijing.billing.dao.CDRSms;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.CodeActAcctItem;
import com.zenronix.beijing.billing.dao.CurrentBillDto;
import com.zenronix.beijing.billing.dao.GroupMemberRel;
import com.zenronix.beijing.billing.dao.HistoryConsumeData;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeProductResourceRel;
import com.zenronix.beijing.billing.dao.NetCdr;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.PrivnumMessReceiveHis;
import com.zenronix.beijing.billing.dao.ProvCode;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.QBeforeAdjust;
import com.zenronix.beijing.billing.dao.QTransferDownload;
import com.zenronix.beijing.billing.dao.QTransferDownloadJDN;
import com.zenronix.beijing.billing.dao.QTransferDownloadJDNHis;
import com.zenronix.beijing.billing.dao.QueryLong;
import com.zenronix.beijing.billing.dao.RemainBalance;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dao.SendSmsDealHis;
import com.zenronix.beijing.billing.dao.Sequences;
import com.zenronix.beijing.billing.dao.SystemTime;
import com.zenronix.beijing.billing.dao.TbSmsSend;
import com.zenronix.beijing.billing.dao.TbSmsSendHis;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dao.ValueAddedDual;
import com.zenronix.beijing.billing.dao.ValueAddedRemainFee;
import com.zenronix.beijing.billing.dao.ValueAddedTradeHistory;
import com.zenronix.beijing.billing.dao.VoiceCdr;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Methods that share a record class are told apart only by the condition name string and the
 * filter keys; for example queryCDRCalling, queryCDRCallingWithCalledNbr and
 * queryCDRCallingWithCallingNbr all go to CDRCalling under different names.
 */
public class DbTool {

	/**
	 * Shared static logger; only the two updateProcessTag overloads write to it, when update
	 * returns 0.
	 */
	private static Logger log = Logger.getLogger(DbTool.class);

	/**
	 * Passes pay_id as the only filter of condition queryBalance and returns the list as given;
	 * the catch rethrows the same exception object unchanged, which is what every try block in
	 * this class does.
	 */
	public List<RemainBalance> queryBalance(String pay_id) {

		List<RemainBalance> response;

		try {
			response = S.get(RemainBalance.class).query(Condition.build("queryBalance").filter("pay_id", pay_id));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Has no try block, which makes no difference for callers. The filter keys mix the underscore
	 * spelling pay_id with camel-case userId and month, and are passed exactly as spelled.
	 */
	public List<BalanceConsumeData> queryBalanceFeeConsume(String payId, String userId, String month) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("pay_id", payId);
		filter.put("userId", userId);
		filter.put("month", month);
		List<BalanceConsumeData> data = S.get(BalanceConsumeData.class)
				.query(Condition.build("queryBalanceFeeConsume").filter(filter));

		return data;
	}

	/**
	 * Same shape as queryBalance, but for BalanceConsumeResource under condition
	 * queryBalanceConsume; the key keeps the underscore spelling pay_id although the parameter is
	 * payId.
	 */
	public List<BalanceConsumeResource> queryBalanceConsume(String payId) {

		List<BalanceConsumeResource> response;

		try {
			response = S.get(BalanceConsumeResource.class)
					.query(Condition.build("queryBalanceConsume").filter("pay_id", payId));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Uses the camel-case key deviceNumber for UserPayInfo, whereas the InfoUser lookups below use
	 * device_number.
	 */
	public List<UserPayInfo> queryUserInfoByNbr(String deviceNumber) {

		List<UserPayInfo> response;

		try {
			response = S.get(UserPayInfo.class)
					.query(Condition.build("queryUserInfoByNbr").filter("deviceNumber", deviceNumber));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The month range travels as two plain strings, start_month and end_month; nothing here checks
	 * their order or format.
	 */
	public List<HistoryConsumeData> queryHistoryConsume(String pay_id, String userId, String start_month,
			String end_month) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("pay_id", pay_id);
		filter.put("userId", userId);
		filter.put("start_month", start_month);
		filter.put("end_month", end_month);

		List<HistoryConsumeData> response;

		try {
			response = S.get(HistoryConsumeData.class).query(Condition.build("queryHistoryConsume").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	public List<CodeAcctMonth> querySubsBillPeriod(String startMonth, String endMonth) {

		List<CodeAcctMonth> response;

		try {
			// Builds the filter with two chained filter calls rather than a map.
			response = S.get(CodeAcctMonth.class).query(Condition.build("querySubsBillPeriod")
					.filter("startMonth", startMonth).filter("endMonth", endMonth));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns one page of CDRCalling rows. The map holds seven entries: table, month, the user
	 * argument under servId, the two date bounds, and the row bounds startRow and endRow, which
	 * are autoboxed from long to Long.
	 */
	public List<CDRCalling> queryCDRCalling(String table, String userId, String month, String startDate, String endDate,
			long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		// The key is servId, not userId; every call-record and tariff method here stores its user
		// argument under servId.
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);

		List<CDRCalling> response;

		try {
			response = S.get(CDRCalling.class).query(Condition.build("queryCDRCalling").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Same seven keys as queryCDRCalling plus calledNbr, sent under condition
	 * queryCDRCallingType2.
	 */
	public List<CDRCalling> queryCDRCallingWithCalledNbr(String table, String userId, String month, String startDate,
			String endDate, long startRow, long endRow, String calledNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		filter.put("calledNbr", calledNbr);

		List<CDRCalling> response;

		try {
			response = S.get(CDRCalling.class).query(Condition.build("queryCDRCallingType2").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Differs from the called-number variant only in the extra key callingNbr and the condition
	 * name queryCDRCallingType3.
	 */
	public List<CDRCalling> queryCDRCallingWithCallingNbr(String table, String userId, String month, String startDate,
			String endDate, long startRow, long endRow, String callingNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		filter.put("callingNbr", callingNbr);

		List<CDRCalling> response;

		try {
			response = S.get(CDRCalling.class).query(Condition.build("queryCDRCallingType3").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * History variant: adds a monthsys key next to month, for eight keys, under condition
	 * queryHisCDRCalling; queryHisCDRCallingCount takes the same keys minus the row bounds.
	 */
	public List<CDRCalling> queryHisCDRCalling(String table, String userId, String month, String monthsys,
			String startDate, String endDate, long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("monthsys", monthsys);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		List<CDRCalling> response;

		try {
			response = S.get(CDRCalling.class).query(Condition.build("queryHisCDRCalling").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Counts instead of listing. It takes the date filters of queryCDRCalling without row bounds
	 * and calls queryFor().queryForLong. The condition name long is the same string in several
	 * methods, so only the record class given to S.get and the filter keys differ between those
	 * counts.
	 */
	public long queryCDRCallingCount(String table, String servId, String month, String startDate, String endDate) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", servId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		long response;

		try {
			response = S.get(CDRCalling.class).queryFor().queryForLong(Condition.build("long").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Count for the called-number case, asked of VoiceCdr rather than the CDRCalling used by
	 * queryCDRCallingCount; the filter is the count keys plus calledNbr.
	 */
	public long queryCdrCountWithCalledNbr(String table, String servId, String month, String startDate, String endDate,
			String calledNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", servId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("calledNbr", calledNbr);
		long response;

		try {
			response = S.get(VoiceCdr.class).queryFor().queryForLong(Condition.build("long").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Unlike its called-number sibling, this returns a QueryLong object from queryFirst under a
	 * named condition, so callers read the count from that object.
	 */
	public QueryLong queryCdrCountWithCallingNbr(String table, String servId, String month, String startDate,
			String endDate, String callingNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", servId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("callingNbr", callingNbr);
		QueryLong response;

		try {
			response = (QueryLong) S.get(QueryLong.class)
					.queryFirst(Condition.build("queryCdrCountWithCallingNbr").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * History count with monthsys. It asks Sequences, through the shared long condition, with the
	 * keys of queryHisCDRCalling minus startRow and endRow.
	 */
	public long queryHisCDRCallingCount(String table, String servId, String month, String monthsys, String startDate,
			String endDate) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("monthsys", monthsys);
		filter.put("servId", servId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		long response;

		try {
			response = S.get(Sequences.class).queryFor().queryForLong(Condition.build("long").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * SMS counterpart of queryCDRCalling: same seven keys, record class CDRSms, condition
	 * queryCDRSms.
	 */
	public List<CDRSms> queryCDRSms(String table, String userId, String month, String startDate, String endDate,
			long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);

		List<CDRSms> response;

		try {
			response = S.get(CDRSms.class).query(Condition.build("queryCDRSms").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Adds calledNbr. The SMS conditions are named after the extra filter, unlike the Type2 and
	 * Type3 names used for call records.
	 */
	public List<CDRSms> queryCDRSmsWithCalledNbr(String table, String userId, String month, String startDate,
			String endDate, long startRow, long endRow, String calledNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		filter.put("calledNbr", calledNbr);

		List<CDRSms> response;

		try {
			response = S.get(CDRSms.class).query(Condition.build("queryCDRSmsWithCalledNbr").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Adds callingNbr under condition queryCDRSmsWithCallingNbr.
	 */
	public List<CDRSms> queryCDRSmsWithCallingNbr(String table, String userId, String month, String startDate,
			String endDate, long startRow, long endRow, String callingNbr) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		filter.put("callingNbr", callingNbr);

		List<CDRSms> response;

		try {
			response = S.get(CDRSms.class).query(Condition.build("queryCDRSmsWithCallingNbr").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * History SMS page, keyed the same way as queryHisCDRCalling.
	 */
	public List<CDRSms> queryHisCDRSms(String table, String userId, String month, String monthsys, String startDate,
			String endDate, long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("monthsys", monthsys);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);

		List<CDRSms> response;
		try {
			response = S.get(CDRSms.class).query(Condition.build("queryHisCDRSms").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Network-record page with the standard seven keys; this class has no called-number or
	 * calling-number variant for CDRNet.
	 */
	public List<CDRNet> queryCDRNet(String table, String userId, String month, String startDate, String endDate,
			long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);

		List<CDRNet> response;

		try {
			response = S.get(CDRNet.class).query(Condition.build("queryCDRNet").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * History form for CDRNet, with monthsys.
	 */
	public List<CDRNet> queryHisCDRNet(String table, String userId, String month, String monthsys, String startDate,
			String endDate, long startRow, long endRow) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("table", table);
		filter.put("month", month);
		filter.put("monthsys", monthsys);
		filter.put("servId", userId);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		filter.put("startRow", startRow);
		filter.put("endRow", endRow);
		List<CDRNet> response;
		try {
			response = S.get(CDRNet.class).query(Condition.build("queryHisCDRNet").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns one long from BilActRealTimeBill using the camel-case keys userId and payId, while
	 * queryCurrentBillsByUserId uses user_id and pay_id on BilActRealTimeBillForOracle.
	 */
	public long queryNonDeductFee(String userId, String payId, String month) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("userId", userId);
		filter.put("payId", payId);
		filter.put("month", month);

		long response;

		try {
			response = S.get(BilActRealTimeBill.class).queryFor()
					.queryForLong(Condition.build("long").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Like queryNonDeductFee but on BilActBill and with no month key, so this method does not
	 * narrow the result by month.
	 */
	public long queryOweFee(String userId, String payId) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("userId", userId);
		filter.put("payId", payId);

		long response;

		try {
			response = S.get(BilActBill.class).queryFor().queryForLong(Condition.build("long").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * domainCode is an int here and is boxed to Integer in the map, whereas
	 * getRuleParametersofCdrConfig passes it as a String under another condition name.
	 */
	public List<RuleParameters> queryRuleParameters(int domainCode, String paraName, String paraChar1) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("domainCode", domainCode);
		filter.put("paraName", paraName);
		filter.put("paraChar1", paraChar1);
		List<RuleParameters> response;

		try {
			response = S.get(RuleParameters.class).query(Condition.build("queryRuleParameters").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Filters by payId and balanceTypeId, yet the condition is named queryInfoPayBalancebyPayId;
	 * getResourceBalanceForAdjust sends the same two keys under a different name.
	 */
	public List<InfoPayBalance> queryInfoPayBalancebyPayIdandBalanceType(String payId, int balanceTypeId) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("payId", payId);
		filter.put("balanceTypeId", balanceTypeId);
		List<InfoPayBalance> response;

		try {
			response = S.get(InfoPayBalance.class).query(Condition.build("queryInfoPayBalancebyPayId").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Hands the given object to create; no field is filled in or checked here.
	 */
	public void createInfoPayBalance(InfoPayBalance infoPayBalance) {

		try {
			S.get(InfoPayBalance.class).create(infoPayBalance);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Pairs payId with a feeType string under condition queryRealFeeForActItem.
	 */
	public List<ValueAddedRemainFee> queryRealFeeForActItem(String payId, String feeType) {
		Map<String, Object> filter = new HashMap<String, Object>();

		filter.put("payId", payId);
		filter.put("feeType", feeType);

		List<ValueAddedRemainFee> response;

		try {
			response = S.get(ValueAddedRemainFee.class).query(Condition.build("queryRealFeeForActItem").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Reads one string through queryForString with condition String and no filter.
	 * getFileSerialNumber uses the same class but returns the whole first row.
	 */
	public String getSerialNumber() {
		String response;
		try {
			response = S.get(ValueAddedDual.class).queryFor().queryForString(Condition.build("String"));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Creates one ValueAddedTradeHistory record from the given object.
	 */
	public void addHistory(ValueAddedTradeHistory his) {

		try {
			S.get(ValueAddedTradeHistory.class).create(his);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Same single-create pattern, for QAcctProcess.
	 */
	public void addQAcctProcess(QAcctProcess process) {

		try {
			S.get(QAcctProcess.class).create(process);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The int that update returns is not read here, unlike in updateProcessTag, so an update that
	 * matches nothing gives no sign.
	 */
	public void updateInfoPayBalance(InfoPayBalance infoPayBalance) {

		try {
			S.get(InfoPayBalance.class).update(infoPayBalance);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Single create of an adjust log; getBalanceAdjustLogBySessionIdAndChannelNo reads these back
	 * by session and channel.
	 */
	public void createBalanceAdjustLog(BalanceAdjustLog balanceAdjustLog) {

		try {
			S.get(BalanceAdjustLog.class).create(balanceAdjustLog);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Single create of an access-log record.
	 */
	public void createBilActAccessLog(BilActAccesslog bilActAccesslog) {

		try {
			S.get(BilActAccesslog.class).create(bilActAccesslog);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 查询短信历史表所有数据数
	 * 
	 */
	public long querySmsCount() {
		// Uses the bare long condition with no filter, so no argument narrows the count.
		long response;
		try {
			response = S.get(TbSmsSendHis.class).queryFor().queryForLong(Condition.build("long"));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 分批按行次数提取表数据
	 * 
	 */
	public List<TbSmsSendHis> querySmsSendHis(long count) {
		List<TbSmsSendHis> response;
		try {
			// count is boxed to Long and passed under the key rownum; the overload that takes
			// instanceId and amount reuses the condition name querySmsSendHis with other keys.
			response = S.get(TbSmsSendHis.class)
					.query(Condition.build("querySmsSendHis").filter("rownum", Long.valueOf(count)));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取参数规则表中的运行标记
	 * 
	 */
	public String queryRunFlag() {

		String response;
		RuleParameters param;
		try {
			// Only the first row of condition queryRunFlag is used; any further rows are ignored.
			param = (RuleParameters) S.get(RuleParameters.class)
					.queryFirst(Condition.build("queryRunFlag"));

			// When queryFirst gives null, the method returns null instead of throwing, so callers
			// must handle a null flag.
			if (param != null) {
				 response = param.getPara_char2();
			} else {
				response = null;
			}

			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 更新提取的短信数据的处理标记
	 * 
	 */
	public void updateProcessTag(List<TbSmsSendHis> smsList) {

		try {
			// Updates each element in list order. A null list throws NullPointerException at the
			// loop, and an exception from any update leaves the rest of the list unattempted.
			for (TbSmsSendHis iter : smsList) {

				int num = S.get(TbSmsSendHis.class)
						.update(iter);

				// A zero return is treated as a failed status update: it is logged at debug level
				// with the message id, and the loop goes on without telling the caller.
				if (num == 0) {
					log.debug("状态更新失败,消息[" + iter.getMsg_id() + "]");
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Each element is created in list order; the first failure stops the loop after the earlier
	 * creates have already been issued.
	 */
	public void addSmsDealHis(List<SendSmsDealHis> smsList) {

		List<SendSmsDealHis> sms = smsList;
		try {
			for (SendSmsDealHis iter : sms) {
				S.get(SendSmsDealHis.class).create(iter);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns only the first InfoUser for the device number; getUserInfoByDeviceNumber uses the
	 * same condition and key but returns every match.
	 */
	public InfoUser queryUserInfoByDeviceNumber(String deviceNumber) {

		InfoUser response;

		try {
			response = (InfoUser) S.get(InfoUser.class)
					.queryFirst(Condition.build("getUserInfoByDeviceNumber").filter("device_number", deviceNumber));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	public PayUserRel queryPayInfoByUserId(String userId) {

		PayUserRel response;

		try {
			// Only one PayUserRel is returned for the user id, even if more match.
			response = (PayUserRel) S.get(PayUserRel.class)
					.queryFirst(Condition.build("getPayInfoByUserId").filter("user_id", userId));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	public List<InfoPayBalance> queryBalanceInfoByPayId(String payId) {

		List<InfoPayBalance> response;

		try {
			// Lists every InfoPayBalance for a pay_id, without the balance-type filter of
			// queryInfoPayBalancebyPayIdandBalanceType.
			response = S.get(InfoPayBalance.class)
					.query(Condition.build("queryBalanceInfoByPayId").filter("pay_id", payId));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	public List<BilActRealTimeBillForOracle> queryCurrentBillsByUserId(String userId, String payId, String currMonth) {
		Map<String, Object> filter = new HashMap<String, Object>();
		// The currMonth argument goes under the key month; the condition name getRealtimeBills
		// differs from the method name.
		filter.put("user_id", userId);
		filter.put("pay_id", payId);
		filter.put("month", currMonth);

		List<BilActRealTimeBillForOracle> response;

		try {
			response = S.get(BilActRealTimeBillForOracle.class)
					.query(Condition.build("getRealtimeBills").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 当期帐单信息查询
	 */
	public List<CurrentBillDto> queryCurrentBill(String pay_id, String user_id, String month) {
		Map<String, Object> filter = new HashMap<String, Object>();
		// Key spellings are mixed again, pay_id with userId.
		filter.put("pay_id", pay_id);
		filter.put("userId", user_id);
		filter.put("month", month);
		List<CurrentBillDto> response;
		try {
			response = S.get(CurrentBillDto.class).query(Condition.build("queryCurrentBill").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取渠道取模值
	 * 
	 */
	public RuleParameters getChannelNoMod() {
		// First RuleParameters row of condition getChannelNoMod, with no filter and no try block;
		// the caller picks which field to read.
		return (RuleParameters) S.get(RuleParameters.class)
				.queryFirst(Condition.build("getChannelNoMod"));
		

	}

	/**
	 * 获取文件路径
	 * 
	 */
	public RuleParameters getFileDir() {
		// Same unfiltered first-row lookup as getChannelNoMod, under condition getFileDir.
		return (RuleParameters) S.get(RuleParameters.class)
				.queryFirst(Condition.build("getFileDir"));
		

	}

	/**
	 * 获取cdr文件处理的配置信息
	 * 
	 */
	public static List<RuleParameters> getRuleParametersofCdrConfig(String domainCode, String paraName) {
		// Static, so it needs no DbTool instance. domainCode is a String here; getFTPaddress and
		// getJDNFTPaddress reuse this condition with fixed values.
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("domainCode", domainCode);
		filter.put("paraName", paraName);
		List<RuleParameters> cdrConfig = S.get(RuleParameters.class)
				.query(Condition.build("getRuleParametersofCdrConfig").filter(filter));
		return cdrConfig;
	}

	/**
	 * 获取所有账目项代码对应的名称
	 * 
	 */
	public static List<CodeActAcctItem> getAllCodeActAcctItem() {
		// Static and unfiltered: returns every row of condition getAllCodeActAcctItem, and the
		// caller builds any lookup from them.
		return S.get(CodeActAcctItem.class)
				.query(Condition.build("getAllCodeActAcctItem"));
	}

	/**
	 * 查询当前帐期
	 * 
	 */
	public List<CodeAcctMonth> queryCurrentSubsBillPeriod() {

		List<CodeAcctMonth> response;
		try {
			// No argument reaches the condition, so the result depends only on the condition name.
			response = S.get(CodeAcctMonth.class).query(Condition.build("queryCurrentSubsBillPeriod"));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据设备号码获取用户信息
	 * 
	 */
	public List<InfoUser> getUserInfoByDeviceNumber(String devicenumber) {

		List<InfoUser> response;
		try {
			// List form of queryUserInfoByDeviceNumber: every InfoUser matched under
			// device_number.
			response = S.get(InfoUser.class)
					.query(Condition.build("getUserInfoByDeviceNumber").filter("device_number", devicenumber));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取文件流水
	 * 
	 */
	public ValueAddedDual getFileSerialNumber() {

		ValueAddedDual response;
		try {
			// First row of condition getFileSerialNumber on ValueAddedDual, returned whole.
			response = (ValueAddedDual) S.get(ValueAddedDual.class)
					.queryFirst(Condition.build("getFileSerialNumber"));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 校验帐户余额的，根据payId和balanceTypeId
	 * 
	 */
	public List<InfoPayBalance> getResourceBalanceForAdjust(String payId, int balanceTypeId) {
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("payId", payId);
		filter.put("balanceTypeId", balanceTypeId);
		List<InfoPayBalance> response;
		try {
			// Same keys as queryInfoPayBalancebyPayIdandBalanceType, with balanceTypeId boxed to
			// Integer, under condition getResourceBalanceForAdjust.
			response = S.get(InfoPayBalance.class)
					.query(Condition.build("getResourceBalanceForAdjust").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 
	 * 根据id获取余额对象
	 * 
	 */
	public InfoPayBalance getResourceBalanceForCheck(String balanceId) {

		// Builds a one-entry map for balanceId, where other single-key lookups use a direct filter
		// call.
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("balanceId", balanceId);
		InfoPayBalance response;
		try {
			response = (InfoPayBalance) S.get(InfoPayBalance.class)
					.queryFirst(Condition.build("getResourceBalanceForCheck").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 
	 * 获取处理日志
	 * 
	 */
	public List<BalanceAdjustLog> getBalanceAdjustLogBySessionIdAndChannelNo(String sessionId, String channelNo) {
		// Both keys go into one map and are passed together to the condition.
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("sessionId", sessionId);
		filter.put("channelNo", channelNo);
		List<BalanceAdjustLog> response;
		try {
			response = S.get(BalanceAdjustLog.class)
					.query(Condition.build("getBalanceAdjustLogBySessionIdAndChannelNo").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 根据日期获取所在帐期
	 * 
	 */
	public CodeAcctMonth getCurrentCodeAcctMonth(String date) {
		// The date string goes under the key date, with no try block; the first CodeAcctMonth is
		// returned as is.
		return (CodeAcctMonth) S.get(CodeAcctMonth.class)
				.queryFirst(Condition.build("getCurrentCodeAcctMonth").filter("date", date));
	}

	/**
	 * 
	 * 获取发送的信息的规则
	 * 
	 */
	public List<RuleParameters> getSmsTemplateParam() {
		List<RuleParameters> response;
		try {
			// Unfiltered list under condition getSmsTemplateParam.
			response = S.get(RuleParameters.class).query(Condition.build("getSmsTemplateParam"));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 获取调账信息
	 *
	 * 
	 */
	public List<QBeforeAdjust> getQBeforeAdjust() {

		List<QBeforeAdjust> response;
		try {
			// Unfiltered list of QBeforeAdjust rows; updateQBeforeAdjust writes one back.
			response = S.get(QBeforeAdjust.class).query(Condition.build("getQBeforeAdjust"));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 修改调账信息
	 *
	 * 
	 */
	public void updateQBeforeAdjust(QBeforeAdjust adjust) {

		try {
			// The update result is not read, so an update that matches nothing passes unnoticed.
			S.get(QBeforeAdjust.class).update(adjust);
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 批量查询费用累账表
	 * 
	 */
	public List<BilActAddUp> queryBilActAddUp(Map<String, Object> filter) {

		List<BilActAddUp> response;
		try {
			// The caller supplies the whole filter map; this method neither copies nor checks it,
			// so its keys must suit condition getBilActAddUp.
			response = S.get(BilActAddUp.class).query(Condition.build("getBilActAddUp").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 账单周期
	 * 
	 */
	public Map<Integer, CodeAcctMonth> queryCodeAcctMonth() {

		Map<Integer, CodeAcctMonth> map;
		List<CodeAcctMonth> list;
		try {
			// Rows are keyed by getAcct_month; if two rows share an account month, the later one
			// in the list overwrites the earlier.
			list = S.get(CodeAcctMonth.class).query(Condition.build("queryCodeAcctMonth"));
			// A new map on each call, owned by the caller; an empty result gives an empty map.
			map = new HashMap<Integer, CodeAcctMonth>();
			for (CodeAcctMonth month : list) {
				map.put(month.getAcct_month(), month);

			}
			return map;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 查询系统时间
	 * 
	 */
	public String getSysDate() {
		SystemTime st;
		try {
			// The time comes from the first row of getTimestamp. If queryFirst returns null,
			// st.getTime() throws NullPointerException, which the catch rethrows.
			st = (SystemTime) S.get(SystemTime.class).queryFirst(Condition.build("getTimestamp"));
			return st.getTime();
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 查询定制产品资源标识
	 *
	 * 
	 */
	public List<LifeProductResourceRel> getLifeProductResourceRel(String userId) {

		List<LifeProductResourceRel> response;
		try {
			// Lists LifeProductResourceRel rows for user_id under condition queryByUserId.
			response = S.get(LifeProductResourceRel.class)
					.query(Condition.build("queryByUserId").filter("user_id", userId));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 根据主叫用户、时间段查询对应资费情况
	 * 
	 * 
	 */
	public List<VoiceCdr> getTotalTariffInfo(String userId, String table, String month, String startDate,
			String endDate) {

		List<VoiceCdr> response;
		try {
			// Chains five filter calls instead of using a map, with the user under servId; with no
			// row bounds, all matching VoiceCdr rows come back.
			response = S.get(VoiceCdr.class).query(Condition.build("queryTotalTariffInfo").filter("servId", userId)
					.filter("table", table).filter("month", month).filter("startDate", startDate)
					.filter("endDate", endDate));
			return response;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 根据主叫用户、时间段查询对应资费情况(被叫)
	 * 
	 * 
	 */
	public List<VoiceCdr> getTotalTariffInfoWithCalledNbr(String userId, String table, String month, String startDate,
			String endDate, String calledNbr) {

		List<VoiceCdr> response;
		try {
			// Adds calledNbr to the five chained filters, under condition
			// queryTotalTariffInfoWithCalledNbr.
			response = S.get(VoiceCdr.class)
					.query(Condition.build("queryTotalTariffInfoWithCalledNbr").filter("servId", userId)
							.filter("table", table).filter("month", month).filter("startDate", startDate)
							.filter("endDate", endDate).filter("calledNbr", calledNbr));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据主叫用户、时间段查询对应资费情况(主叫)
	 * 
	 * 
	 */
	public List<VoiceCdr> getTotalTariffInfoWithCallingNbr(String userId, String table, String month, String startDate,
			String endDate, String callingNbr) {

		List<VoiceCdr> response;
		try {
			// Adds callingNbr instead, under condition queryTotalTariffInfoWithCallingNbr.
			response = S.get(VoiceCdr.class)
					.query(Condition.build("queryTotalTariffInfoWithCallingNbr").filter("servId", userId)
							.filter("table", table).filter("month", month).filter("startDate", startDate)
							.filter("endDate", endDate).filter("callingNbr", callingNbr));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 根据用户、时间段查询流量信息
	 * 
	 * 
	 */
	public NetCdr getTotalDataFlow(String userId, String table, String month, String startDate, String endDate) {
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("servId", userId);
		filter.put("table", table);
		filter.put("month", month);
		filter.put("startDate", startDate);
		filter.put("endDate", endDate);
		NetCdr response;
		try {
			// Returns one NetCdr from queryFirst rather than a list, using the five keys of
			// getTotalTariffInfo put into a map.
			response = (NetCdr) S.get(NetCdr.class).queryFirst(Condition.build("queryTotalDataFlow").filter(filter));
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Static map from area code to city name, built anew on each call; a repeated area code keeps
	 * the name from its last row, and an empty result gives an empty map.
	 */
	public static Map<String, String> initCityCode() {
		List<ProvCode> city = S.get(ProvCode.class).query(Condition.build("SelectAllCityName"));
		Map<String, String> cityMap = new HashMap<String, String>();
		Iterator<ProvCode> iter = city.iterator();
		while (iter.hasNext()) {
			ProvCode item = iter.next();
			String code = item.getArea_code();
			String name = item.getCity_name();
			cityMap.put(code, name);
		}
		return cityMap;
	}

	/**
	 * Maps para_char3 to para_char1 for each row; as in initCityCode, later rows win on a repeated
	 * key, and there is no try block.
	 */
	public Map<String, String> queryUnitType() {
		Map<String, String> unitMap = new HashMap<String, String>();
		List<RuleParameters> unitList = S.get(RuleParameters.class).query(Condition.build("queryUnitType"));
		for (RuleParameters iter : unitList) {
			unitMap.put(iter.getPara_char3(), iter.getPara_char1());
		}
		return unitMap;
	}

	/**
	 * 更新提取的短信数据的处理标记
	 * 
	 */
	public void updateProcessTag(TbSmsSendHis sms) {
		// Single-record form of updateProcessTag: it logs a zero update at error level, where the
		// list form logs at debug, and having no try block, lets exceptions pass straight through.
		int num = S.get(TbSmsSendHis.class).update(sms);
		if (num == 0) {
			log.error("状态更新失败,消息[" + sms.getMsg_id() + "]");

		}
	}

	public int updateDealFlag(TbSmsSend sms) {
		// Returns the update count unchanged, leaving the zero case to the caller.
		return S.get(TbSmsSend.class).update(sms);
	}

	/**
	 * 分批按行次数提取表数据
	 * 
	 */
	public List<TbSmsSendHis> querySmsSendHis(String instanceId,int amount) {
		// Pairs instanceId with an int amount under the same condition name as the rownum overload
		// above.
		return S.get(TbSmsSendHis.class).query(Condition.build("querySmsSendHis").filter("instanceId",instanceId).filter("amount",amount));
	}

	/**
	 * 
	 * 获取之前的最新历史数据
	 * 
	 */
	public TbSmsSendHis checkInstance(String instanceId) {
		// First TbSmsSendHis row for the instance under condition checkInstance.
		return (TbSmsSendHis) S.get(TbSmsSendHis.class).queryFirst(Condition.build("checkInstance").filter("instanceId",instanceId));
	}

	/**
	 * 按实例恢复短信历史数据
	 * 
	 */
	public void recovery(String instanceId) {
		 // Passes a Condition filtered only by instanceId to update instead of a record object;
		 // the return value is not read.
		 S.get(TbSmsSendHis.class).update(Condition.build("recovery").filter("instanceId",instanceId));
	}

	public String getUserIdByNumber(String number) {
		// No null check: if no InfoUser matches the number, infoUser.getUser_id() throws
		// NullPointerException. getGroupIdbyDeviceNumber does the same lookup but returns an empty
		// string.
		InfoUser infoUser = (InfoUser) S.get(InfoUser.class).queryFirst(Condition.build("getUserInfoByDeviceNumber").filter("device_number",number));
		String user_id = infoUser.getUser_id();
		return user_id;
	}

	public String getGroup(String user_id) {
		// Same pattern for the group link: a missing GroupMemberRel throws NullPointerException at
		// getGroup_id.
		GroupMemberRel gRel = (GroupMemberRel) S.get(GroupMemberRel.class).queryFirst(Condition.build("getGroupByUserId").filter("user_id",user_id));
		String groupId = gRel.getGroup_id();
		return groupId;
	}

	public List<RuleParameters> getFTPaddress() {
		// Reuses the getRuleParametersofCdrConfig condition with a fixed paraName and domainCode
		// and returns every match; getJDNFTPaddress uses the same domainCode with another paraName
		// and keeps only the first row.
		List<RuleParameters> rParameters = S.get(RuleParameters.class).query(Condition.build("getRuleParametersofCdrConfig").filter("paraName","EXPERTCDRVIDEO").filter("domainCode","5041"));
		return rParameters;
	}

	public RuleParameters getJDNFTPaddress() {
		RuleParameters rParameter = (RuleParameters) S.get(RuleParameters.class).queryFirst(Condition.build("getRuleParametersofCdrConfig").filter("paraName","JDNCDRVIDEO").filter("domainCode","5041"));
		return rParameter;
	}

	public List<QTransferDownload> getQTransferDownload(String processtime) {
		// Lists rows for processtime under condition queryQTransferDonwLoad, spelled as it stands;
		// the JDN method uses its own condition name.
		List<QTransferDownload> qDownloads = S.get(QTransferDownload.class).query(Condition.build("queryQTransferDonwLoad").filter("processtime",processtime));

		return qDownloads;
	}

	public List<QTransferDownloadJDN> getQTransferDownloadJDN(String processtime) {
		List<QTransferDownloadJDN> qDownloads = S.get(QTransferDownloadJDN.class).query(Condition.build("queryQTransferDonwLoadForJDN").filter("processtime",processtime));
		return qDownloads;
	}

	public void updateQTransferDownload(QTransferDownload qDownload) throws Exception {
		// Declares throws Exception and catches nothing, like the other JDN, delete and
		// CDR100Transfer update helpers below.
		S.get(QTransferDownload.class).update(qDownload);
	}

	public void updateQTransferDownloadForJDN(QTransferDownloadJDN qDownload) throws Exception {
		S.get(QTransferDownloadJDN.class).update(qDownload);
	}

	public int queryCallId(String callId,String partitionId) {
		// Turns a lookup into a flag: 1 when queryFirst finds a CDR100Transfer for the partitionId
		// and callId, 0 when it returns null. getForMp3 runs the same condition and returns the
		// row itself.
		CDR100Transfer cdrtransfer = (CDR100Transfer) S.get(CDR100Transfer.class).queryFirst(Condition.build("queryCallId").filter("partitionId",partitionId).filter("callId",callId));
		if (cdrtransfer == null) {

			return 0;
		} else {

			return 1;
		}
	}

	public void insertCDR100Transfer(CDR100Transfer cdrt, QTransferDownload qtd) {
		// The transfer record is created first, then the download record; if the second create
		// throws, the first has already been issued.
		S.get(CDR100Transfer.class).create(cdrt);
		S.get(QTransferDownload.class).create(qtd);
	}

	public void deleteQTransferDownload(QTransferDownload qDownload) throws Exception {
		// batch receives both a condition filtered by the object's callid and the object itself.
		S.get(QTransferDownload.class).batch(Condition.build("deleteQTransferDownload").filter("callid", qDownload.getCallId()), qDownload);
	}

	public void deleteQTransferDownloadForJDN(QTransferDownloadJDN qDownload) throws Exception {
		S.get(QTransferDownloadJDN.class).batch(Condition.build("deleteQTransferDownloadforJdn").filter("callid", qDownload.getCallId()), qDownload);
	}

	public void addQTransferDownloadForJDNHis(QTransferDownloadJDNHis qDownload) throws Exception {
		// Creates one JDN history record from the given object.
		S.get(QTransferDownloadJDNHis.class).create(qDownload);
	}

	public void updateCdr100Transfer(CDR100Transfer cTransfer) throws Exception {
		S.get(CDR100Transfer.class).update(cTransfer);
	}

	public CDR100Transfer geCdr100TransferByCallId(String callid) {
		// Looks up by callid alone under condition queryCDR100Transfer, unlike the partitionId
		// plus callId lookup of queryCallId.
		CDR100Transfer cdr100Transfer = (CDR100Transfer) S.get(CDR100Transfer.class).queryFirst(Condition.build("queryCDR100Transfer").filter("callid", callid));
		return cdr100Transfer;
	}

	public String getGroupIdbyDeviceNumber(String origCalled) {

		// Chains two lookups: from the device number to an InfoUser, then from its user id to a
		// GroupMemberRel. If either is missing, the method returns an empty string rather than
		// null or an exception.
		InfoUser infoUser = (InfoUser) S.get(InfoUser.class).queryFirst(Condition.build("getUserInfoByDeviceNumber").filter("device_number",origCalled));

		if (infoUser == null) {
			return "";
		}

		GroupMemberRel groupMemberRel = (GroupMemberRel) S.get(GroupMemberRel.class).queryFirst(Condition.build("getGroupByUserId").filter("user_id",infoUser.getUser_id()));
		if (groupMemberRel == null) {
			return "";
		}

		return groupMemberRel.getGroup_id();
	}

	public QTransferDownload getforRecordUrl(String month, String callId) {
		// First QTransferDownload for callid under condition getforRecordUrl.
		return (QTransferDownload) S.get(QTransferDownload.class).queryFirst(Condition.build("getforRecordUrl").filter("callid",callId));
	}

	public CDR100Transfer getForMp3(String month,String callId) {
		// The month argument goes under partitionId, together with callId, as in queryCallId.
		return  (CDR100Transfer) S.get(CDR100Transfer.class).queryFirst(Condition.build("queryCallId").filter("partitionId",month).filter("callId",callId));
	}

	public void updatePrivnumMessReceiveHis(PrivnumMessReceiveHis his) {

		// Updates the given history row; the result of update is ignored.
		S.get(PrivnumMessReceiveHis.class).update(his);
	}

	public PrivnumMessReceiveHis getLoadUrl(String month, String callId) {
		// First PrivnumMessReceiveHis matched under the key callId, with a capital I, and
		// condition getLoadUrl.
		return (PrivnumMessReceiveHis) S.get(PrivnumMessReceiveHis.class).queryFirst(Condition.build("getLoadUrl").filter("callId",callId));
	}
}
