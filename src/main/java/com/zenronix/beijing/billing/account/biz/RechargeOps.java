package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LogActPay;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.QRechargeCallback;
import com.zenronix.beijing.billing.dao.RuleRechargeTypeMapping;
import com.zenronix.beijing.billing.dto.RechargeInfo;
import com.zenronix.beijing.billing.dto.RechargeResult;
import com.zenronix.beijing.billing.util.RecordAssembler;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

/**
 * Credits a payment to the default pay account of a number: per recharge type (rule_recharge_type_mapping
 * -> balance type) the valid book of that type, or a new one, then the access log, the pay log and the
 * Q_RECHARGE_CALLBACK row (state 0) that the write-off loop picks up.
 */
public class RechargeOps {
	private static final Logger LOGGER = Logger.getLogger(RechargeOps.class);
	private static final String RESULT_STATUS_FAIL = "0";
	private static final int Q_STATE_INIT_WRITEOFF = 0;
	private static final String OPERATE_TYPE_RECHARGE = "1";
	private static final String ACCESS_TAG_DEPOSIT = "0";
	private static final String PAY_STATUS_OK = "1";
	private static final String BOOK_EXP_DATE = "2099-12-31";

	private Map<String, Integer> rechargeTypes = new HashMap<String, Integer>();
	private RefreshTriggerOps refreshTriggerOps = new RefreshTriggerOps();

	public void load() {
		Map<String, Integer> m = new HashMap<String, Integer>();
		for (RuleRechargeTypeMapping r : S.get(RuleRechargeTypeMapping.class).query(Condition.build("getAll"))) {
			m.put(r.getRecharge_type(), r.getBalance_type_id());
		}
		rechargeTypes = m;
	}

	public void recharge(RechargeInfo info, RechargeResult result) throws Exception {
		if (isBlank(info.getSerialNo())) {
			fail(result, ErrorCode.ERR_RECHARGE_SERIALNO_NULL, ErrorCode.ERR_MSG_RECHARGE_SERIALNO_NULL);
			return;
		}
		if (isBlank(info.getRechargeDetail())) {
			fail(result, ErrorCode.ERR_RECHARGE_RECHARGE_DETAIL_NULL, ErrorCode.ERR_MSG_RECHARGE_RECHARGE_DETAIL_NULL);
			return;
		}
		if (S.get(LogActPay.class).queryFirst(Condition.build("queryBySerialNo").filter("serial_no", info.getSerialNo())) != null) {
			fail(result, ErrorCode.ERR_UNCLASSIFIED, "充值流水重复");
			return;
		}
		InfoUser user = S.get(InfoUser.class).queryFirst(Condition.build("queryByDeviceNumber").filter("device_number", info.getMSISDN()));
		if (user == null) {
			fail(result, ErrorCode.ERR_DEVICE_NUMBER_NONEXIST, ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
			return;
		}
		PayUserRel rel = S.get(PayUserRel.class).queryFirst(Condition.build("getDefaultPayRelation").filter("user_id", user.getUser_id()));
		if (rel == null) {
			fail(result, ErrorCode.ERR_PAYID_NONEXSIT, ErrorCode.ERR_MSG_PAYID_NONEXSIT);
			return;
		}
		// every item is checked before anything is written
		String[] items = info.getRechargeDetail().split(";");
		int[] balanceTypes = new int[items.length];
		long[] amounts = new long[items.length];
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split(":");
			Integer balanceType = item.length == 2 ? rechargeTypes.get(item[0].trim()) : null;
			if (balanceType == null) {
				fail(result, ErrorCode.ERR_RECHARGE_RECHARGE_TYPE_NULL, "充值类型不存在[" + items[i] + "]");
				return;
			}
			balanceTypes[i] = balanceType;
			amounts[i] = Long.parseLong(item[1].trim());
		}
		long payFee = 0;
		for (int i = 0; i < items.length; i++) {
			payFee += amounts[i];
			credit(info, rel.getPay_id(), balanceTypes[i], amounts[i]);
		}

		LogActPay lap = new LogActPay();
		lap.setSerial_no(info.getSerialNo());
		lap.setPay_id(rel.getPay_id());
		lap.setPay_fee(payFee);
		lap.setPay_status(PAY_STATUS_OK);
		lap.setPay_time(info.getPayTime());
		S.get(LogActPay.class).create(lap);

		QRechargeCallback qrc = new QRechargeCallback();
		qrc.setSerial_no(info.getSerialNo());
		qrc.setUser_id(user.getUser_id());
		qrc.setPay_id(rel.getPay_id());
		qrc.setDevice_number(info.getMSISDN());
		qrc.setCallbackurl(info.getCallbackUrl());
		qrc.setPay_time(info.getPayTime());
		qrc.setRecharge_detail(info.getRechargeDetail());
		qrc.setState(Q_STATE_INIT_WRITEOFF);
		S.get(QRechargeCallback.class).create(qrc);
		LOGGER.debug("Recharge SerialNo[" + info.getSerialNo() + "] PayId[" + rel.getPay_id() + "] Done!");
	}

	private void credit(RechargeInfo info, String payId, int balanceTypeId, long amount) {
		InfoPayBalance book = S.get(InfoPayBalance.class).queryFirst(Condition.build("getRechargeBalance")
				.filter("pay_id", payId).filter("balance_type_id", balanceTypeId));
		long oldBalance = 0;
		if (book == null) {
			book = new InfoPayBalance();
			book.setBalance_id(S.get(InfoPayBalance.class).queryFor().queryForLong(Condition.build("nextRechargeBalanceId")));
			book.setPay_id(payId);
			book.setBalance_type_id(balanceTypeId);
			book.setBalance(amount);
			book.setReal_balance(amount);
			book.setEff_date(new java.sql.Date(System.currentTimeMillis()));
			book.setExp_date(java.sql.Date.valueOf(BOOK_EXP_DATE));
			S.get(InfoPayBalance.class).create(book);
		} else {
			oldBalance = book.getBalance();
			InfoPayBalance ipbIncremental = new InfoPayBalance();
			ipbIncremental.setBalance_id(book.getBalance_id());
			ipbIncremental.setBalance(amount);
			ipbIncremental.setReal_balance(amount);
			S.get(InfoPayBalance.class).batch(
					Condition.build("update4Recharge").filter("balance_id", book.getBalance_id()), ipbIncremental);
		}
		BilActAccesslog baal = new BilActAccesslog();
		baal.setOperate_id(info.getSerialNo());
		baal.setOperate_type(OPERATE_TYPE_RECHARGE);
		baal.setPartition_id(Calendar.getInstance().get(Calendar.MONTH) + 1);
		baal.setPay_id(payId);
		baal.setBalance_id(book.getBalance_id());
		baal.setBalance_type_id(balanceTypeId);
		baal.setAccess_tag(ACCESS_TAG_DEPOSIT);
		baal.setMoney(amount);
		baal.setOld_balance(oldBalance);
		baal.setNew_balance(oldBalance + amount);
		baal.setLocal_net(book.getLocal_net());
		S.get(BilActAccesslog.class).create(baal);
	}

	/**
	 * Passes the recharge to the external recharge platform: GET url?MSISDN=..&SerialNo=..&RechargeDetail=..
	 * &CallbackUrl=..&PayTime=.. (UTF-8); an answer of "Y" is success.
	 */
	public RechargeResult recharge145(RechargeInfo info, String url) {
		RechargeResult result = new RechargeResult();
		HttpClient client = new HttpClient();
		client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
		client.getHttpConnectionManager().getParams().setSoTimeout(5000);
		GetMethod get = null;
		try {
			get = new GetMethod(new StringBuilder(url).append("?MSISDN=").append(encode(info.getMSISDN()))
					.append("&SerialNo=").append(encode(info.getSerialNo()))
					.append("&RechargeDetail=").append(encode(info.getRechargeDetail()))
					.append("&CallbackUrl=").append(encode(info.getCallbackUrl()))
					.append("&PayTime=").append(encode(info.getPayTime())).toString());
			client.executeMethod(get);
			String response = get.getResponseBodyAsString();
			LOGGER.debug("Recharge145 SerialNo[" + info.getSerialNo() + "] Response[" + response + "]");
			if (response == null || !response.trim().equalsIgnoreCase("Y")) {
				fail(result, ErrorCode.ERR_UNCLASSIFIED, "外部充值平台失败[" + response + "]");
			}
		} catch (Exception ex) {
			LOGGER.error("Recharge145 SerialNo[" + info.getSerialNo() + "] Failed!", ex);
			fail(result, ErrorCode.ERR_UNCLASSIFIED, "外部充值平台异常");
		} finally {
			if (get != null) {
				get.releaseConnection();
			}
		}
		return result;
	}

	/**
	 * Reloads the recharge type mapping (datastore DSRuleRechargeTypeMapping) and logs the refresh.
	 */
	public void refresh(int refreshBatchId, String datastoreName, String serviceName) {
		String status = "OK";
		String memo = null;
		try {
			if ("DSRuleRechargeTypeMapping".equals(datastoreName)) {
				load();
			} else {
				status = "FAIL";
				memo = "Unknown Datastore Name[" + datastoreName + "]!";
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			status = "FAIL";
			memo = ex.getMessage();
		}
		refreshTriggerOps.insertLogRefreshTrigger(
				RecordAssembler.assembleLogRefreshTrigger(refreshBatchId, datastoreName, serviceName, status, memo));
	}

	private static String encode(String value) throws Exception {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().equals("");
	}

	private static void fail(RechargeResult result, String code, String message) {
		LOGGER.warn("Recharge refused: " + code + " " + message);
		result.setStatus(RESULT_STATUS_FAIL);
		result.setErrorCode(code);
		result.setErrorMessage(message);
	}
}
