/*
 * ContractDb finds the pay relation and records the release, and CreateAccountBook opens the book.
 * Both are injected through setDb and setIpb, which must be called before DealPresent.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.ContractDb;
import com.zenronix.beijing.billing.account.service.CreateAccountBook;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LifeUserReleaseCal;
import com.zenronix.beijing.billing.dao.PayUserRel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Releases one due instalment of a contract: a new book of its balance type and dates for the
 * user's pay id, credited with the instalment, which is then marked released.
 */
public class DealContractServiceProcess {
	private static Logger log = LoggerFactory.getLogger(DealContractServiceProcess.class);
	private ContractDb db;
	private CreateAccountBook ipb;

	public void DealPresent(LifeUserReleaseCal cal) throws Exception {
		PayUserRel rel = db.QueryPayUserRel(cal.getUser_id());
		// Without a pay relation nothing is created or marked, and the error goes to the caller.
		if (rel == null)
			throw new BasicException(ErrorCode.ERR_PAY_RELATION_ABNORMAL, "user_id[" + cal.getUser_id() + "] has no pay relation");
		// Local net is passed as null, and the balance type id is narrowed to int.
		InfoPayBalance book = ipb.createNew(null, rel.getPay_id(), (int) cal.getBalance_type_id(), cal.getEff_date(), cal.getExp_date());
		// Recorded only after the book exists, with its new id, so a failure in createNew leaves
		// the instalment unreleased.
		db.DealRelease(cal, book.getBalance_id());
		log.debug("contract_inst_id:" + cal.getContract_inst_id() + ", balance_id:" + book.getBalance_id() + ", balance:" + cal.getBalance() + " released");
	}

	public void setDb(ContractDb db) {
		this.db = db;
	}

	public void setIpb(CreateAccountBook ipb) {
		this.ipb = ipb;
	}
}
