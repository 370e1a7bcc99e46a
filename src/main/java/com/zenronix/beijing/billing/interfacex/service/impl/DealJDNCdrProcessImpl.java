/*
 * Works in rounds. getInitRLCdr selects a batch of unprocessed records. dealJDN then converts each
 * record's original called number, looks up its group, sets state 1 and writes the record back,
 * one at a time. Because state moves from 0 to 1, the next getInitRLCdr call does not return the
 * same records again. dbTool is injected through the setter and must be set before dealJDN runs.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.JDNToNewMsisdn;
import com.zenronix.beijing.billing.dao.CDR100TransferJDN;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.DealJDNCdrProcess;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Takes up to 20 JDN call records in their initial state (0), sets the group of the called
 * number (as ReceiveCDRImpl does for RL records at intake) and marks each one processed (state 1).
 */
public class DealJDNCdrProcessImpl implements DealJDNCdrProcess {
	private static final Logger log = Logger.getLogger(DealJDNCdrProcessImpl.class);
	private DbTool dbTool;

	public List<CDR100TransferJDN> getInitRLCdr() {
		// The amount filter caps one batch at 20 records.
		return S.get(CDR100TransferJDN.class).query(Condition.build("queryInitRLCdr").filter("state", 0).filter("amount", 20));
	}

	public void dealJDN(List<CDR100TransferJDN> cdrs) {
		for (CDR100TransferJDN cdr : cdrs) {
			// The group is looked up by the converted number, not by the raw original called
			// number.
			cdr.setGroupid(dbTool.getGroupIdbyDeviceNumber(JDNToNewMsisdn.jdnToNewMsisdn(cdr.getOrigCalled(), "110")));
			cdr.setState(1);
			// Only these columns: the JDN voice download sets the file columns of the same rows.
			S.get(CDR100TransferJDN.class).batch(Condition.build("updateDealState"), cdr);
			log.debug("处理京牛话单：" + cdr.getCallId() + "，分组" + cdr.getGroupid());
		}
	}

	public DbTool getDbTool() {
		return dbTool;
	}

	public void setDbTool(DbTool dbTool) {
		this.dbTool = dbTool;
	}
}
