/*
 * Answers a remaining-resource query for one number. DefaultPayRelation.find resolves the pay
 * relation and may fill the response itself. DbTool then supplies that pay id's books and a table
 * of unit names keyed by balance type id. The unit names are joined onto each book before the
 * response is marked successful with empty error fields.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.RemainBalance;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.RemainResource;
import com.zenronix.beijing.billing.dto.RemainResourceQueryInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryRemainResourceList;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 剩余资源查询：号码 -> 用户及默认付费关系 -> 今日有效账本各类型剩余量及单位名称
 */
public class QueryRemainResourceListImpl implements QueryRemainResourceList {
	private static Logger log = Logger.getLogger(QueryRemainResourceListImpl.class);

	@Override
	public RemainResource query(RemainResourceQueryInfo info) {
		String nbr = info.getMSISDN();
		log.debug("服务[QueryRemainResourceList],号码[" + nbr + "]");
		RemainResource resource = new RemainResource();
		DbTool db = new DbTool();
		// When find gives null, the response goes back as find left it, and no books are read.
		UserPayInfo pay = DefaultPayRelation.find(db, nbr, resource);
		if (pay == null)
			return resource;
		List<RemainBalance> balances = db.queryBalance(pay.getPay_id());
		Map<String, String> units = db.queryUnitType();
		for (RemainBalance balance : balances) {
			// The lookup key is the type id as text, so type 5 looks up "5"; a type with no entry
			// in the table gets a null unit name.
			balance.setUnit_name(units.get(String.valueOf(balance.getBalance_type_id())));
		}
		resource.setRemainBalanceList(balances);
		resource.setStatus("1");
		resource.setErrorCode("");
		resource.setErrorMessage("");
		log.debug("服务[QueryRemainResourceList],号码[" + nbr + "] return :" + resource);
		return resource;
	}
}
