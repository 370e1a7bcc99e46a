package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.CurrentConsume;
import com.zenronix.beijing.billing.dto.CurrentConsumeQueryInfo;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentConsume;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
		if (nbr == null || nbr.isEmpty()) {
			consume.setStatus("0");
			consume.setErrorCode("ZSMART-CC-00001");
			consume.setErrorMessage("业务号码不能为空");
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
		String month = new SimpleDateFormat("MM").format(new Date());
		consume.setBalanceConsumeDataList(db.queryBalanceFeeConsume(payId, userInfos.get(0).getUser_id(), month));
		consume.setBalanceConsumeResourceList(db.queryBalanceConsume(payId));
		consume.setStatus("1");
		consume.setErrorCode("");
		consume.setErrorMessage("");
		log.debug("服务[QueryCurrentConsume],号码[" + nbr + "] return :" + consume);
		return consume;
	}
}
