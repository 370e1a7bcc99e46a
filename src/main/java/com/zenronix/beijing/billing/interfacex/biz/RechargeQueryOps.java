/*
 * Looks up LogActPay records for one serial number by running the queryBySerialNo condition,
 * filtered on serial_no, through the DataService that S.get returns for LogActPay.
 */
package com.zenronix.beijing.billing.interfacex.biz;

import com.zenronix.beijing.billing.dao.LogActPay;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.DataService;
import com.zenronix.uda.service.S;

import java.util.List;

public class RechargeQueryOps {
	public List<LogActPay> queryRechargeLogBySerialNo(String serialNo) {
		DataService<LogActPay> dateService = S.get(LogActPay.class);
		Condition condition = Condition.build("queryBySerialNo").filter("serial_no", serialNo);
		return dateService.query(condition);
	}
}
