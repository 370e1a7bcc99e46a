package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.CurrentBill;
import com.zenronix.beijing.billing.dto.QueryCurrentBillInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentBill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
		if (nbr == null || nbr.isEmpty()) {
			bill.setStatus("0");
			bill.setErrorCode("ZSMART-CC-00001");
			bill.setErrorMessage("业务号码不能为空");
			return bill;
		}
		DbTool db = new DbTool();
		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(nbr);
		if (userInfos == null || userInfos.isEmpty()) {
			log.error("错误码[ZSMART-CC-00003]:业务号码不存在");
			bill.setStatus("0");
			bill.setErrorCode("ZSMART-CC-00003");
			bill.setErrorMessage("业务号码不存在");
			return bill;
		}
		String payId = null;
		for (UserPayInfo iter : userInfos) {
			if ("0".equals(iter.getDefault_tag())) {
				payId = iter.getPay_id();
				break;
			}
		}
		if (payId == null) {
			bill.setStatus("0");
			bill.setErrorCode("ZSMART-CC-00016");
			bill.setErrorMessage("默认账户不存在");
			return bill;
		}
		String month = new SimpleDateFormat("MM").format(new Date());
		bill.setCurrentBillDtoList(db.queryCurrentBill(payId, userInfos.get(0).getUser_id(), month));
		bill.setStatus("1");
		bill.setErrorCode("");
		bill.setErrorMessage("");
		log.debug("服务[QueryCurrentBill],号码[" + nbr + "] return :" + bill);
		return bill;
	}
}
