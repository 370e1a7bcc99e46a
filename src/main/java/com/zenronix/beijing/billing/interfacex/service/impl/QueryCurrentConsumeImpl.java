/*
 * Current-month consumption query built like the bill query. The default pay relation is resolved
 * first, then two lists fill the answer, and success is set only after both have loaded.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.CurrentConsume;
import com.zenronix.beijing.billing.dto.CurrentConsumeQueryInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentConsume;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 当月消费查询：号码 -> 用户及默认付费关系 -> 本月(分区MM)各科目费用及各账本类型已用量
 */
public class QueryCurrentConsumeImpl implements QueryCurrentConsume {
	private static Logger log = Logger.getLogger(QueryCurrentConsumeImpl.class);

	@Override
	public CurrentConsume query(CurrentConsumeQueryInfo info) {
		String nbr = info.getMSISDN();
		log.debug("服务[QueryCurrentConsume],号码[" + nbr + "]");
		CurrentConsume consume = new CurrentConsume();
		DbTool db = new DbTool();
		UserPayInfo pay = DefaultPayRelation.find(db, nbr, consume);
		// The error status has already been written into consume by DefaultPayRelation.find.
		if (pay == null)
			return consume;
		// The server-clock month, as two digits, picks the partition for the fee list.
		String month = new SimpleDateFormat("MM").format(new Date());
		consume.setBalanceConsumeDataList(db.queryBalanceFeeConsume(pay.getPay_id(), pay.getUser_id(), month));
		// Balance usage is read by pay id alone, without month or user, unlike the fee list above.
		consume.setBalanceConsumeResourceList(db.queryBalanceConsume(pay.getPay_id()));
		consume.setStatus("1");
		consume.setErrorCode("");
		consume.setErrorMessage("");
		log.debug("服务[QueryCurrentConsume],号码[" + nbr + "] return :" + consume);
		return consume;
	}
}
