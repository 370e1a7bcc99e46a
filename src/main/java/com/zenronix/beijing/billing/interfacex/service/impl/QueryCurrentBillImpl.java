/*
 * Current-month bill query. DefaultPayRelation resolves the default pay relation, and only when
 * that succeeds is the bill list fetched and the answer marked as a success.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.CurrentBill;
import com.zenronix.beijing.billing.dto.QueryCurrentBillInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentBill;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 当月账单查询：号码 -> 用户及默认付费关系 -> 本月(分区MM)账单科目
 */
public class QueryCurrentBillImpl implements QueryCurrentBill {
	private static Logger log = Logger.getLogger(QueryCurrentBillImpl.class);

	@Override
	public CurrentBill queryCurrentBill(QueryCurrentBillInfo info) {
		String nbr = info.getMSISDN();
		log.debug("服务[QueryCurrentBill],号码[" + nbr + "]");
		CurrentBill bill = new CurrentBill();
		// A fresh DbTool for each request, so nothing is shared between calls.
		DbTool db = new DbTool();
		UserPayInfo pay = DefaultPayRelation.find(db, nbr, bill);
		if (pay == null)
			return bill;
		// The two-digit current month, such as 03 for March, selects the monthly partition. It
		// comes from the server clock, not from the request.
		String month = new SimpleDateFormat("MM").format(new Date());
		bill.setCurrentBillDtoList(db.queryCurrentBill(pay.getPay_id(), pay.getUser_id(), month));
		bill.setStatus("1");
		bill.setErrorCode("");
		bill.setErrorMessage("");
		log.debug("服务[QueryCurrentBill],号码[" + nbr + "] return :" + bill);
		return bill;
	}
}
