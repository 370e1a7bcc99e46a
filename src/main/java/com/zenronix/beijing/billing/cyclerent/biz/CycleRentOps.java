/*
 * Extends the resource-to-account operations with what the cycle-rent job needs. It adds a tariff
 * store that load() loads after the inherited data, and reads the rent-file folder and the next
 * file sequence number. It also looks users up by device number and tests whether a history row
 * exists for a user, month and event type. dealRent stores the job's output in a single
 * transaction.
 */
package com.zenronix.beijing.billing.cyclerent.biz;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.cyclerent.datastore.DSRuleOfrTariffRelation;
import com.zenronix.beijing.billing.cyclerent.type.InfoUser;
import com.zenronix.beijing.billing.dao.LogCycleHistory;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.RuleOfrTariffRelation;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.springframework.transaction.support.TransactionTemplate;

/**
 * Data operations of the cycle-rent worker: the user slice, month and products as for resources,
 * plus the tariffs (RULE_OFR_TARIFF_RELATION), the rent-record settings (RULE_PARAMETERS
 * CYCLE_RENT_CDR: para_char2 the folder, para_num1 the last file sequence) and the cycle history.
 */
public class CycleRentOps extends ResourceToAccountOps {
	private final DSRuleOfrTariffRelation tariffs = new DSRuleOfrTariffRelation();

	@Override
	public void load() throws Exception {
		// The inherited data is loaded before the tariffs, so a failure there leaves the tariff
		// store not loaded.
		super.load();
		tariffs.load();
	}

	public List<RuleOfrTariffRelation> getByOfrAndGroup(String ofrCId, String stateGroup) {
		return tariffs.getByOfrAndGroup(ofrCId, stateGroup);
	}

	public String getCdrPath() {
		RuleParameters rp = S.get(RuleParameters.class).queryFirst(Condition.build("getCycleRentCdr"));
		// Returns null when no settings row is found, so callers must handle a missing folder.
		return rp == null ? null : rp.getPara_char2();
	}

	public long nextFileSn() throws BasicException {
		try {
			return S.get(RuleParameters.class).queryFor().queryForLong(Condition.build("nextCycleRentFileSn"));
		} catch (RuntimeException e) {
			// Any runtime failure of the sequence query becomes BasicException -42001 with the
			// file-sequence message, so callers handle one checked type.
			throw new BasicException(-42001, ErrorCode.ERR_FILE_SN_MSG);
		}
	}

	public List<InfoUser> getInfoUserByNbr(String deviceNumber) {
		return S.get(InfoUser.class).query(Condition.build("getCycleUserByNbr").filter("device_number", deviceNumber));
	}

	/**
	 * True when any history row matches all three filters; the month is passed as an int.
	 */
	public boolean hasCycleHistory(String userId, int acctMonth, String eventType) {
		return S.get(LogCycleHistory.class).queryFirst(Condition.build("getCycleHistory").filter("user_id", userId)
				.filter("acct_month", acctMonth).filter("event_type", eventType)) != null;
	}

	/** Queues the rent records and stores the users' history rows, in one transaction. */
	public void dealRent(final List<QAcctProcess> records, final List<LogCycleHistory> histories) {
		// Both loops run in one transaction on the inherited transactionManager, so a runtime
		// exception from any create rolls back every record and history row of the call. With two
		// empty lists, nothing is written.
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			for (QAcctProcess q : records)
				S.get(QAcctProcess.class).create(q);
			for (LogCycleHistory h : histories)
				S.get(LogCycleHistory.class).create(h);
		});
	}
}
