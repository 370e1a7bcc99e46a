/*
 * Builds a user's bill and then runs the write-off simulation, each through a bean fetched by name
 * from the inherited mycontext. The three Dao2File objects belong to the instance and are shared
 * by every accountProcess call. Once afterPropertiesSet runs, each of them also runs on its own
 * background thread, with the same channel number set on all three.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.AccountProcessOps;
import com.zenronix.beijing.billing.account.core.Dao2File;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.service.SimulateWriteOffService;
import com.zenronix.beijing.billing.account.type.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.BilActRealTimeBill;
import com.zenronix.beijing.billing.dao.LogActPreWriteoff;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;

public class AccountProcessImpl extends MyApplicationContextUtil implements
		AccountProcess, InitializingBean {

	private static final Logger LOGGER = Logger.getLogger(AccountProcessImpl.class);

	Dao2File d2f_item = new BilActRealTimeBill();
	Dao2File d2f_log = new LogActPreWriteoff();
	Dao2File d2f_userBill = new BilActUserRealTimeBill();
	long channel_credit;

	@Override
	public void accountProcess(String userId, List<BilActAddUp> baaus) throws Exception {
		// The size is logged first, so a null list fails here with NullPointerException before any
		// bean lookup.
		LOGGER.info(new StringBuilder(" List<BilActAddUp> baaus size").append(baaus.size()).toString());

		// Both beans are fetched on every call; a ClassCastException from these casts is thrown
		// outside the try below.
		SimulateWriteOffService simulateWriteOff = 
				(SimulateWriteOffService) this.mycontext.getBean("SimulateWriteOffImpl");

		AccountProcessOps accountProcessOps = (AccountProcessOps)this.mycontext.getBean("accountProcessOps");

		// Bill creation for the user finishes before the write-off simulation starts; any failure
		// is logged and rethrown, so the caller still sees it.
		try {

			//create bill
			accountProcessOps.createBill(baaus, d2f_userBill);

			//write off
			simulateWriteOff.doSimulation(userId, d2f_item, d2f_log);

		} catch (Exception ex) {
			LOGGER.error(new StringBuilder("accountProcess error ").append(ex.toString()).toString());
			throw ex;
		}

	}

	@Override
	public void afterPropertiesSet() throws Exception {
		
		// A missing property falls back to "000", which parses to 0; a non-numeric value makes
		// Long.parseLong throw and bean initialisation fail.
		String channelNo = System.getProperty("CREDIT.CHANNELNO", "000");
		
		LOGGER.info(new StringBuilder("CREDIT.CHANNELNO : ").append(channelNo).toString());

		d2f_item.setChannel_credit(Long.parseLong(channelNo));
		d2f_log.setChannel_credit(Long.parseLong(channelNo));
		d2f_userBill.setChannel_credit(Long.parseLong(channelNo));

		// Each Dao2File is Runnable and gets its own thread, started only after its channel has
		// been set.
		new Thread(d2f_item).start();
		new Thread(d2f_log).start();
		new Thread(d2f_userBill).start();
	}

}
