/*
 * History consumption query. It checks the number, then both month bounds, then resolves the
 * default pay relation, and only then loads the per-month fees and marks success.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.HistoryConsume;
import com.zenronix.beijing.billing.dto.QueryHistoryConsumeInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryHistoryConsume;


import org.apache.log4j.Logger;

/**
 * 历史消费查询：号码 -> 用户及默认付费关系 -> 起止月份(yyyyMM)内每月的账单费用
 */
public class QueryHistoryConsumeImpl implements QueryHistoryConsume {
	private static Logger log = Logger.getLogger(QueryHistoryConsumeImpl.class);

	@Override
	public HistoryConsume queryHistoryConsume(QueryHistoryConsumeInfo info) {
		String nbr = info.getMSISDN();
		log.debug("服务[QueryHistoryConsume],号码[" + nbr + "],月份[" + info.getStartMonth() + "-" + info.getEndMonth() + "]");
		HistoryConsume consume = new HistoryConsume();
		// Checked here, before the months, so an empty number reports the number error even when
		// the months are also missing; find would report the same code.
		if (nbr == null || nbr.isEmpty()) {
			consume.setStatus("0");
			consume.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NULL);
			consume.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NULL);
			return consume;
		}
		String startMonth = info.getStartMonth();
		String endMonth = info.getEndMonth();
		// Only presence is checked. Neither the yyyyMM form nor whether the start comes before the
		// end is validated here.
		if (startMonth == null || startMonth.isEmpty() || endMonth == null || endMonth.isEmpty()) {
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00123");
			consume.setErrorMessage("账期标识错误");
			return consume;
		}
		// A new DbTool for each call, created only after the inputs pass.
		DbTool db = new DbTool();
		UserPayInfo pay = DefaultPayRelation.find(db, nbr, consume);
		if (pay == null)
			return consume;
		consume.setHistoryConsumeDataList(db.queryHistoryConsume(pay.getPay_id(), pay.getUser_id(), startMonth, endMonth));
		consume.setStatus("1");
		consume.setErrorCode("");
		consume.setErrorMessage("");
		log.debug("服务[QueryHistoryConsume],号码[" + nbr + "] return :" + consume);
		return consume;
	}
}
