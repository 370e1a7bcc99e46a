/*
 * Shared lookup for number-based queries. Callers pass in their answer object and stop when null
 * comes back, because the error has already been written into that answer.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.BaseResponse;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 按号码查询的服务共用：号码为空、号码不存在、无默认账户时在应答中置Status 0及错误码
 * (ZSMART-CC-00001/00003/00016)并返回null，否则返回用户的默认付费关系
 */
class DefaultPayRelation {
	private static Logger log = Logger.getLogger(DefaultPayRelation.class);

	static UserPayInfo find(DbTool db, String nbr, BaseResponse answer) {
		if (nbr == null || nbr.isEmpty())
			return refuse(answer, ErrorCode.ERR_DEVICE_NUMBER_NULL, ErrorCode.ERR_MSG_DEVICE_NUMBER_NULL);
		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(nbr);
		// A null list is treated like an empty one.
		if (userInfos == null || userInfos.isEmpty()) {
			log.error("错误码[ZSMART-CC-00003]:业务号码不存在");
			return refuse(answer, ErrorCode.ERR_DEVICE_NUMBER_NONEXIST, ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
		}
		// The first relation whose default tag is "0" wins; any later relations are not examined.
		for (UserPayInfo iter : userInfos) {
			if ("0".equals(iter.getDefault_tag()))
				return iter;
		}
		return refuse(answer, ErrorCode.ERR_PAYID_NONEXSIT, "默认账户不存在");
	}

	/**
	 * Always returns null, so callers can write return refuse(...) in a single step.
	 */
	static UserPayInfo refuse(BaseResponse answer, String code, String message) {
		answer.setStatus("0");
		answer.setErrorCode(code);
		answer.setErrorMessage(message);
		return null;
	}
}
