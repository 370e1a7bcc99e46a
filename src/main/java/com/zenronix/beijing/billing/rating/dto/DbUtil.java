/*
 * Declares each database read and write that rating needs. These are whole-table reads of the rule
 * tables, which DbConfigDetail.init loads at start; lookups by key for sessions, deduction
 * history, resource attributes, users and plan instances; and one balance update.
 */
package com.zenronix.beijing.billing.rating.dto;

import com.zenronix.beijing.billing.dao.CodeAcctMonth;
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

import java.util.Date;
import java.util.List;

/**
 * The data reads and writes of rating.
 */
public interface DbUtil {
	/** The account months that have a billing period. */
	public List<CodeAcctMonth> getAllCodeAcctMonth();

	/** The account month whose billing period holds the date, or null. */
	public CodeAcctMonth getCodeAcctMonth(Date date);

	/** Adds restoreAmount back to the balance and takes reserveAmount from its real balance. */
	public void updateInfoPayBalance(long balanceId, long restoreAmount, long reserveAmount);

	/**
	 * Takes the session id as a long and returns one row, not a list.
	 */
	public SessionInformationExt getSessionInformationBySessionId(long sessionId);

	/**
	 * Returns a list, so one message id can have several deduction rows.
	 */
	public List<TbDeductRecordHistory> getDeductHistoryBySmid(String smId);

	/**
	 * Looks up by a single resource code and returns one object, not a list.
	 */
	public CodeRatableResource getRatableResourceAttr(String resourceCode);

	/**
	 * Takes no argument, so every relation row comes back; filtering by message type or offer is
	 * up to the caller.
	 */
	public List<RuleOfrResourceRel> getAllResourceRels();

	/** All tariff bands, by tariff id, date type and lower bound. */
	public List<RuleTariff> getAllTariff();

	/**
	 * Returns every holiday; the begin and end times in each row stay strings.
	 */
	public List<RuleHoliday> getAllHolidays();

	/** The user of a device number, or null. */
	public InfoUser getInfoUserByNbr(String deviceNumber);

	/** The user's plan instances in effect at time (yyyyMMddHHmmss). */
	public List<PlanDisct> getPlanDiscts(String userId, String time);

	/**
	 * DbConfigDetail.init indexes these rows by item code.
	 */
	public List<CodeRecordType> getAllCodeRecordType();

	/** All condition rows, by condition id and group id. */
	public List<RuleRateCondition> getAllRateCondition();

	/**
	 * DbConfigDetail.init keeps this list as returned, in the order this method gives.
	 */
	public List<RuleEvtPricingStrategy> getAllPricingStrategy();

	public List<RuleStrategySectRel> getAllStrategySectRel();

	/**
	 * DbConfigDetail.init indexes these rows by pricing section id.
	 */
	public List<RulePricingSection> getAllPricingSection();

	public List<RulePricingSectionDisct> getAllPricingSectionDisct();

	/** All offer group rows, by priority. */
	public List<RuleOfrGroup> getAllOfrGroup();

	/**
	 * DbConfigDetail.init indexes these rows by offer group.
	 */
	public List<RuleGroupFavMode> getAllGroupFavMode();
}
