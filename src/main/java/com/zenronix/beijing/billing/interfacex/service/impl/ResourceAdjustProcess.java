/*
 * Applies one signed resource adjustment to a pay id's balance book, keyed on session id plus
 * channel number so that it runs only once. After the duplicate, user, pay-relation and book
 * checks, the first book returned by DbTool is updated. An access-log row then records the old and
 * new balance, and an adjustment-log row records the session; that row is what later duplicate
 * checks find. Failures return through fail with status "0", and db must be injected through
 * setDb.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.BalanceAdjustLog;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dto.ResourceAdjustRequest;
import com.zenronix.beijing.billing.dto.ResourceAdjustResponse;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 资源调账: adds the signed value to the first valid book of the balance type on the number's
 * default pay id (earliest expiry first), once per session id and channel, and writes the
 * balance-adjust and access logs.
 */
public class ResourceAdjustProcess {
	private static Logger log = Logger.getLogger(ResourceAdjustProcess.class);

	private DbTool db;

	public ResourceAdjustResponse dealSftp(ResourceAdjustRequest req) throws Exception {
		log.debug("服务[ResourceAdjust]," + req);
		ResourceAdjustResponse resp = new ResourceAdjustResponse();
		// Any earlier adjustment-log row for the same session id and channel makes the request a
		// duplicate, whatever its MSISDN or value.
		if (!db.getBalanceAdjustLogBySessionIdAndChannelNo(req.getSessionId(), req.getChannelNo()).isEmpty()) {
			return fail(resp, ErrorCode.ERR_UNCLASSIFIED, "重复的调账请求");
		}
		InfoUser user = db.queryUserInfoByDeviceNumber(req.getMSISDN());
		if (user == null) {
			return fail(resp, ErrorCode.ERR_DEVICE_NUMBER_NONEXIST, ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
		}
		PayUserRel pay = db.queryPayInfoByUserId(user.getUser_id());
		if (pay == null) {
			return fail(resp, ErrorCode.ERR_PAYID_NONEXSIT, ErrorCode.ERR_MSG_PAYID_NONEXSIT);
		}
		List<InfoPayBalance> books = db.getResourceBalanceForAdjust(pay.getPay_id(), req.getBalanceTypeId());
		if (books.isEmpty()) {
			return fail(resp, "ZSMART-CC-00221", "无有效资源账本");
		}
		InfoPayBalance book = books.get(0);
		long oldBalance = book.getBalance();
		// Only the balance is checked: with 300 left, an adjustment of -300 leaves 0 and passes,
		// while -500 would give -200 and is refused.
		if (oldBalance + req.getAdjustValue() < 0) {
			return fail(resp, "ZSMART-CC-00221", "剩余资源不够调减");
		}
		book.setBalance(oldBalance + req.getAdjustValue());
		// The real balance moves by the same amount but is not tested against zero.
		book.setReal_balance(book.getReal_balance() + req.getAdjustValue());
		db.updateInfoPayBalance(book);

		BilActAccesslog accessLog = new BilActAccesslog();
		accessLog.setOperate_id(req.getSessionId());
		accessLog.setOperate_type(req.getChannelNo());
		// Calendar months start at 0, so adding 1 makes the partition the month from 1 to 12.
		accessLog.setPartition_id(Calendar.getInstance().get(Calendar.MONTH) + 1);
		accessLog.setPay_id(book.getPay_id());
		accessLog.setBalance_id(book.getBalance_id());
		accessLog.setBalance_type_id(book.getBalance_type_id());
		// 0 存入, 1 扣减
		accessLog.setAccess_tag(req.getAdjustValue() < 0 ? "1" : "0");
		// Direction goes in the tag and size in the amount, so an adjustment of -300 is logged as
		// tag "1" with 300.
		accessLog.setMoney(Math.abs(req.getAdjustValue()));
		accessLog.setOld_balance(oldBalance);
		accessLog.setNew_balance(book.getBalance());
		accessLog.setLocal_net(book.getLocal_net());
		db.createBilActAccessLog(accessLog);

		BalanceAdjustLog adjustLog = new BalanceAdjustLog();
		adjustLog.setSession_id(req.getSessionId());
		adjustLog.setChannel_no(req.getChannelNo());
		db.createBalanceAdjustLog(adjustLog);

		resp.setStatus("1");
		return resp;
	}

	private ResourceAdjustResponse fail(ResourceAdjustResponse resp, String code, String message) {
		log.error("错误码[" + code + "]:" + message);
		resp.setStatus("0");
		resp.setErrorCode(code);
		resp.setErrorMessage(message);
		return resp;
	}

	public void setDb(DbTool db) {
		this.db = db;
	}
}
