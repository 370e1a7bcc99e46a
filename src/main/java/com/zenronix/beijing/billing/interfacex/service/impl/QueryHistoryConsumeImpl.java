package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.HistoryConsume;
import com.zenronix.beijing.billing.dto.QueryHistoryConsumeInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryHistoryConsume;

import java.util.List;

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
		if (nbr == null || nbr.isEmpty()) {
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00001");
			consume.setErrorMessage("业务号码不能为空");
			return consume;
		}
		String startMonth = info.getStartMonth();
		String endMonth = info.getEndMonth();
		if (startMonth == null || startMonth.isEmpty() || endMonth == null || endMonth.isEmpty()) {
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00123");
			consume.setErrorMessage("账期标识错误");
			return consume;
		}
		DbTool db = new DbTool();
		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(nbr);
		if (userInfos == null || userInfos.isEmpty()) {
			log.error("错误码[ZSMART-CC-00003]:业务号码不存在");
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00003");
			consume.setErrorMessage("业务号码不存在");
			return consume;
		}
		String payId = null;
		for (UserPayInfo iter : userInfos) {
			if ("0".equals(iter.getDefault_tag())) {
				payId = iter.getPay_id();
				break;
			}
		}
		if (payId == null) {
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00016");
			consume.setErrorMessage("默认账户不存在");
			return consume;
		}
		consume.setHistoryConsumeDataList(db.queryHistoryConsume(payId, userInfos.get(0).getUser_id(), startMonth, endMonth));
		consume.setStatus("1");
		consume.setErrorCode("");
		consume.setErrorMessage("");
		log.debug("服务[QueryHistoryConsume],号码[" + nbr + "] return :" + consume);
		return consume;
	}
}
