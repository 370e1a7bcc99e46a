/*
 * Recharges a subscriber's account by passing the request to the injected RechargeOps and always
 * hands back a RechargeResult, turning any exception into a failed status. The external entry
 * point first checks the number's three-character prefix against a list from recharge.properties.
 * Matching numbers go to a separate recharge call with a configured URL, and all others take the
 * normal path. setOps must run before either entry point is used.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.RechargeOps;
import com.zenronix.beijing.billing.account.service.Recharge;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.common.JDNToNewMsisdn;
import com.zenronix.beijing.billing.dto.RechargeInfo;
import com.zenronix.beijing.billing.dto.RechargeResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class RechargeImpl implements Recharge {
	private static final Logger LOGGER = Logger.getLogger(RechargeImpl.class);
	/**
	 * Status value that marks a result as failed.
	 */
	private static final String RESULT_STATUS_FAIL = "0";

	/**
	 * String copy of recharge.properties, filled once at class load; rechargeOutIntf reads the
	 * keys feimaoNum and feimaoUrl.
	 */
	private static final Map<String, String> rechargeP = new HashMap<String, String>();

	static {

		Properties p = new Properties();
		try {
			p.load(RechargeImpl.class.getClassLoader().getResourceAsStream("recharge.properties"));
		} catch (Exception ex) {
			LOGGER.error("load recharge.properties error!!!");
			LOGGER.error(ex.getMessage());
			// A missing or unreadable file ends the whole JVM rather than leaving the map empty.
			System.exit(1);
		}

		Iterator<Map.Entry<Object, Object>> it = p.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Object, Object> entry = it.next();
			rechargeP.put(entry.getKey().toString(), entry.getValue().toString());
		}
	}

	RechargeOps ops;

	public RechargeOps getOps() {
		return ops;
	}

	public void setOps(RechargeOps ops) {
		this.ops = ops;
	}

	@Override
	public RechargeResult recharge(RechargeInfo info) {
		LOGGER.debug("Recharge Input:[" + info + "]");
		String nbr = info.getMSISDN();
		// The converted number is written back into the caller's info object, so the caller sees
		// it too.
		nbr = JDNToNewMsisdn.jdnToNewMsisdn(nbr, "110");
		info.setMSISDN(nbr);
		RechargeResult result = new RechargeResult();
		try {
			ops.recharge(info, result);
		} catch (Exception ex) {
			LOGGER.error("Recharge DeviceNumber[" + info.getMSISDN() + "] Failed!");
			LOGGER.error(ex.toString());
			// Only overwrites when ops has not already set status "0", which keeps any error code
			// ops set itself.
			if (!result.getStatus().trim().equalsIgnoreCase(RESULT_STATUS_FAIL)) {
				result.setStatus(RESULT_STATUS_FAIL);
				result.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
				result.setErrorMessage("数据库异常");
			}
		}
		LOGGER.debug("Recharge output:[" + result + "]");
		return result;
	}

	@Override
	public void refresh(int refreshBatchId, String datastoreName, String serviceName) {
		ops.refresh(refreshBatchId, datastoreName, serviceName);
	}

	@Override
	public RechargeResult rechargeOutIntf(RechargeInfo info) {
		LOGGER.debug("Recharge Input:[" + info + "]");
		Set<String> feimaoNumSet = null;
		if (rechargeP.get("feimaoNum") != null) {
			LOGGER.debug("调用飞猫充值的号码段:" + rechargeP.get("feimaoNum"));
			// For example, "145,146" yields {"145","146"}; entries are not trimmed, so spaces
			// after commas stay in the set.
			String[] feimaoNums = rechargeP.get("feimaoNum").split(",");
			feimaoNumSet = new HashSet<String>();
			for (int i = 0; i < feimaoNums.length; i++) {
				feimaoNumSet.add(feimaoNums[i]);
			}
		}
		// Takes the prefix after trimming, e.g. " 14512345678" gives "145".
		if (feimaoNumSet != null && feimaoNumSet.contains(info.getMSISDN().trim().substring(0, 3))) {
			LOGGER.debug("Recharge 145号码");
			LOGGER.debug("调用飞猫充值的url:" + rechargeP.get("feimaoUrl"));
			return ops.recharge145(info, rechargeP.get("feimaoUrl"));
		}
		// No prefix list configured, or no match: normal recharge with number conversion.
		return this.recharge(info);
	}
}
