/*
 * Looks up recharge logs by business serial number through the injected RechargeQueryOps, which
 * must be set with setOps before doQuery is called.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.LogActPay;
import com.zenronix.beijing.billing.dto.RechargeQueryInfo;
import com.zenronix.beijing.billing.dto.RechargeQueryResult;
import com.zenronix.beijing.billing.interfacex.biz.RechargeQueryOps;
import com.zenronix.beijing.billing.interfacex.service.RechargeQuery;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 充值查询：按业务流水号查缴费日志
 */
public class RechargeQueryImpl implements RechargeQuery {
	private static Logger log = Logger.getLogger(RechargeQueryImpl.class);
	private RechargeQueryOps ops;

	public RechargeQueryOps getOps() {
		return ops;
	}

	public void setOps(RechargeQueryOps ops) {
		this.ops = ops;
	}

	@Override
	public RechargeQueryResult doQuery(RechargeQueryInfo info) {
		String serialNo = info.getSerialNo();
		log.debug("服务[RechargeQuery],流水号[" + serialNo + "]");
		RechargeQueryResult result = new RechargeQueryResult();
		// A null, empty or all-blank serial number is refused with status "0" before any lookup is
		// made.
		if (serialNo == null || serialNo.trim().isEmpty()) {
			result.setStatus("0");
			result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			result.setErrorMessage("业务流水为空！");
			return result;
		}
		// The serial number is passed on untrimmed; only the blank test trims it.
		List<LogActPay> logs = ops.queryRechargeLogBySerialNo(serialNo);
		result.setLogActPayList(logs);
		result.setStatus("1");
		result.setErrorCode("");
		// An empty result still answers status "1"; only the message tells the caller that nothing
		// was found.
		result.setErrorMessage(logs.isEmpty() ? "没有查找到记录" : "");
		log.debug("服务[RechargeQuery],流水号[" + serialNo + "] return :" + result);
		return result;
	}
}
