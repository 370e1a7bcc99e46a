/*
 * Retries cycle rent for a single number by borrowing the batch worker. It takes the
 * CycleRentThread bean from the Spring context, applies the cached settings, initialises it, looks
 * up the number's users through it and hands each user to it before a final flush. The settings
 * load lazily from one RULE_PARAMETERS row and stay until refresh clears them. Every outcome goes
 * through answer: status "1" with a null code and message, or "0" with a code for the problem
 * found.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.cyclerent.thread.CycleRentThread;
import com.zenronix.beijing.billing.cyclerent.type.InfoUser;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dto.RetryCycleRentConfig;
import com.zenronix.beijing.billing.dto.RetryCycleRentInfo;
import com.zenronix.beijing.billing.dto.RetryCycleRentResult;
import com.zenronix.beijing.billing.interfacex.service.RetryCycleRentService;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Charges the cycle rent of the current account month again for one number, as the batch does,
 * for a user the batch left out (a user whose rent is done is not charged twice). The settings
 * (RULE_PARAMETERS RETRY_CYCLE_RENT: para_char1 CDR folder, para_char2 channel, para_char3 event
 * type, para_num1 batch size) are cached until refresh.
 */
public class RetryCycleRentServiceImpl implements RetryCycleRentService, ApplicationContextAware {
	private static final Logger LOGGER = Logger.getLogger(RetryCycleRentServiceImpl.class);
	private ApplicationContext mycontext;
	private RetryCycleRentConfig config;

	public RetryCycleRentResult doRetryCycleRent(RetryCycleRentInfo requestInfo) {
		RetryCycleRentResult result = new RetryCycleRentResult();
		// A null request, a null number and an empty number all get the same answer, and nothing
		// is loaded.
		if (requestInfo == null || requestInfo.getMSISDN() == null || requestInfo.getMSISDN().isEmpty())
			return answer(result, "0", ErrorCode.ERR_DEVICE_NUMBER_NULL, ErrorCode.ERR_MSG_DEVICE_NUMBER_NULL);
		try {
			RetryCycleRentConfig conf = getConfig();
			CycleRentThread worker = (CycleRentThread) mycontext.getBean("CycleRentThread");
			// The channel setting is stored as text and parsed here; a non-numeric value throws
			// NumberFormatException, which the general catch answers as an unclassified error.
			worker.setChannel_no(Integer.parseInt(conf.getChannelNo()));
			worker.setEvent_type(conf.getEventTypeId());
			worker.setNum(conf.getBatchNum());
			worker.setCdrPath(conf.getPathCdr());
			// init runs only after the four settings are applied, and flush only after every user
			// has been dealt with; an exception at any step skips the flush.
			worker.init();
			List<InfoUser> users = worker.getOps().getInfoUserByNbr(requestInfo.getMSISDN());
			if (users.isEmpty())
				return answer(result, "0", ErrorCode.ERR_DEVICE_NUMBER_NONEXIST, ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
			for (InfoUser user : users)
				worker.dealUser(user);
			worker.flush();
			return answer(result, "1", null, null);
		} catch (BasicException e) {
			LOGGER.error("---RetryCycleRent[" + requestInfo.getMSISDN() + "] " + e.toString());
			// A BasicException supplies its own code and message, for example the missing-settings
			// exception thrown by getConfig.
			return answer(result, "0", String.valueOf(e.getCode()), e.getMessage());
		} catch (Exception e) {
			LOGGER.error("---RetryCycleRent[" + requestInfo.getMSISDN() + "] " + e.toString(), e);
			return answer(result, "0", ErrorCode.ERR_UNCLASSIFIED, ErrorCode.ERR_MSG_SYSTEM_ABNORMAL);
		}
	}

	/** Reloads the cached settings. */
	public void refresh(int i, String provinceCode, String notaccstrategy) {
		// The three arguments are only logged; the cache is cleared rather than reloaded, so the
		// next request reads the row again.
		LOGGER.info("---RetryCycleRent refresh[" + i + "," + provinceCode + "," + notaccstrategy + "]");
		synchronized (this) {
			config = null;
		}
	}

	/**
	 * Both this method and the block in refresh lock the instance, so a load and a clear never
	 * interleave; a missing row caches nothing, so every call tries the read again.
	 */
	private synchronized RetryCycleRentConfig getConfig() throws BasicException {
		if (config == null) {
			RuleParameters rp = S.get(RuleParameters.class).queryFirst(Condition.build("getRetryCycleRentConfig"));
			if (rp == null)
				throw new BasicException(ErrorCode.ERR_DATABASE_DATA_ABNORMAL, ErrorCode.ERR_MSG_RULE_PARAMETERS_NULL);
			RetryCycleRentConfig c = new RetryCycleRentConfig();
			c.setPathCdr(rp.getPara_char1());
			c.setChannelNo(rp.getPara_char2());
			c.setEventTypeId(rp.getPara_char3());
			c.setBatchNum(rp.getPara_num1());
			config = c;
		}
		return config;
	}

	private RetryCycleRentResult answer(RetryCycleRentResult result, String status, String code, String message) {
		result.setStatus(status);
		result.setErrorCode(code);
		result.setErrorMessage(message);
		LOGGER.debug(result.toString());
		return result;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.mycontext = applicationContext;
	}
}
