/*
 * Gives the rating code its reads of configuration and user data, plus one balance write, each as
 * a single call through the uda service S. S.get(type) picks the data access for a mapped class.
 * Condition.empty() with no filter reads every row of that type, Condition.build(name) runs a
 * named statement, and filter(key, value) binds one value. query returns all matching rows and
 * queryFirst only the first. Nothing is cached here, so every call reads the data store again.
 */
package com.zenronix.beijing.billing.rating.dto.impl;

import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.rating.domain.CodeRatableResource;
import com.zenronix.beijing.billing.rating.domain.CodeRecordType;
import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.RuleEvtPricingStrategy;
import com.zenronix.beijing.billing.rating.domain.RuleGroupFavMode;
import com.zenronix.beijing.billing.rating.domain.RuleHoliday;
import com.zenronix.beijing.billing.rating.domain.RuleOfrGroup;
import com.zenronix.beijing.billing.rating.domain.RuleOfrResourceRel;
import com.zenronix.beijing.billing.rating.domain.RulePricingSection;
import com.zenronix.beijing.billing.rating.domain.RulePricingSectionDisct;
import com.zenronix.beijing.billing.rating.domain.RuleRateCondition;
import com.zenronix.beijing.billing.rating.domain.RuleStrategySectRel;
import com.zenronix.beijing.billing.rating.domain.RuleTariff;
import com.zenronix.beijing.billing.rating.domain.SessionInformationExt;
import com.zenronix.beijing.billing.rating.domain.TbDeductRecordHistory;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.Date;
import java.util.List;

/**
 * DbUtil over the data layer (statements in uda/rating.xml). Holds no state, so it also works
 * when made with new.
 */
public class DbUtilImpl implements DbUtil {

	@Override
	public List<CodeAcctMonth> getAllCodeAcctMonth() {
		// Runs the statement named getAllWithBilPeriod rather than a plain read of all rows, so
		// that statement decides which months come back.
		return S.get(CodeAcctMonth.class).query(Condition.build("getAllWithBilPeriod"));
	}

	@Override
	public CodeAcctMonth getCodeAcctMonth(Date date) {
		// The Date is bound as the statement's date parameter; if several months match, only the
		// first row returned is used.
		return S.get(CodeAcctMonth.class).queryFirst(Condition.build("getCodeAcctMonthByDate").filter("date", date));
	}

	@Override
	public void updateInfoPayBalance(long balanceId, long restoreAmount, long reserveAmount) {
		// Read, change, write back: the whole row is sent to update, not just the two amounts.
		InfoPayBalance balance = S.get(InfoPayBalance.class).get(balanceId);
		// restoreAmount is added to balance and reserveAmount taken from real_balance, e.g.
		// balance 500 and real_balance 800 with restore 100 and reserve 30 give 600 and 770; a
		// zero amount leaves its field as it was.
		balance.setBalance(balance.getBalance() + restoreAmount);
		balance.setReal_balance(balance.getReal_balance() - reserveAmount);
		S.get(InfoPayBalance.class).update(balance);
	}

	@Override
	public SessionInformationExt getSessionInformationBySessionId(long sessionId) {
		// A plain read filtered on column session_id; the first matching row wins.
		return S.get(SessionInformationExt.class).queryFirst(Condition.empty().filter("session_id", sessionId));
	}

	@Override
	public List<TbDeductRecordHistory> getDeductHistoryBySmid(String smId) {
		// Every deduct history row with that smid, not just the first.
		return S.get(TbDeductRecordHistory.class).query(Condition.empty().filter("smid", smId));
	}

	@Override
	public CodeRatableResource getRatableResourceAttr(String resourceCode) {
		return S.get(CodeRatableResource.class).queryFirst(Condition.empty().filter("resource_code", resourceCode));
	}

	@Override
	public List<RuleOfrResourceRel> getAllResourceRels() {
		return S.get(RuleOfrResourceRel.class).query(Condition.empty());
	}

	@Override
	public List<RuleTariff> getAllTariff() {
		return S.get(RuleTariff.class).query(Condition.build("getAll"));
	}

	@Override
	public List<RuleHoliday> getAllHolidays() {
		return S.get(RuleHoliday.class).query(Condition.empty());
	}

	@Override
	public InfoUser getInfoUserByNbr(String deviceNumber) {
		// Matched on device_number with the charged number of the request; when a number appears
		// twice only the first row is used.
		return S.get(InfoUser.class).queryFirst(Condition.empty().filter("device_number", deviceNumber));
	}

	@Override
	public List<PlanDisct> getPlanDiscts(String userId, String time) {
		// The getPlansOfUser statement gets the user id and the yyyyMMddHHmmss start time as
		// strings, so that statement alone decides which plans are in effect at that time.
		return S.get(PlanDisct.class).query(Condition.build("getPlansOfUser").filter("userId", userId).filter("time", time));
	}

	@Override
	public List<CodeRecordType> getAllCodeRecordType() {
		return S.get(CodeRecordType.class).query(Condition.empty());
	}

	@Override
	public List<RuleRateCondition> getAllRateCondition() {
		// Like getAllTariff and getAllOfrGroup, this runs the statement named getAll for its type
		// instead of an unfiltered read.
		return S.get(RuleRateCondition.class).query(Condition.build("getAll"));
	}

	@Override
	public List<RuleEvtPricingStrategy> getAllPricingStrategy() {
		return S.get(RuleEvtPricingStrategy.class).query(Condition.empty());
	}

	@Override
	public List<RuleStrategySectRel> getAllStrategySectRel() {
		return S.get(RuleStrategySectRel.class).query(Condition.empty());
	}

	@Override
	public List<RulePricingSection> getAllPricingSection() {
		return S.get(RulePricingSection.class).query(Condition.empty());
	}

	@Override
	public List<RulePricingSectionDisct> getAllPricingSectionDisct() {
		return S.get(RulePricingSectionDisct.class).query(Condition.empty());
	}

	@Override
	public List<RuleOfrGroup> getAllOfrGroup() {
		return S.get(RuleOfrGroup.class).query(Condition.build("getAll"));
	}

	@Override
	public List<RuleGroupFavMode> getAllGroupFavMode() {
		return S.get(RuleGroupFavMode.class).query(Condition.empty());
	}
}
