/*
 * Reads, through the S data-access service, what a resource-to-account worker needs: the current
 * account month, a modulo-chosen slice of users, each user's payer, protocols, products in force
 * and product resource rules. It then decides, rule by rule, whether a resource is due. effFalg,
 * effFalgByGroup and offsetCycle are plain yes/no filters, and setBalanceValue scales a rule's
 * value in place. dealDb then commits the gathered balance changes and relation rows together.
 * load must run before getAgreementType, and the transaction manager must be set before dealDb.
 */
package com.zenronix.beijing.billing.cyclerent.biz;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.cyclerent.datastore.DSCodeList;
import com.zenronix.beijing.billing.cyclerent.type.InfoUser;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoProtocolDetail;
import com.zenronix.beijing.billing.dao.LifeProductResourceRel;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.RuleOfrTariffRelation;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dao.RuleProductResource;
import com.zenronix.beijing.billing.dto.BalanceChangeInfo;
import com.zenronix.beijing.billing.dto.BalanceChangeRequest;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Data operations of the resource-to-account worker (and, through CycleRentOps, of the cycle-rent
 * worker): the user slice, the current account month, products, rules, and the writes.
 */
public class ResourceToAccountOps {
	private final DSCodeList codeList = new DSCodeList();
	/**
	 * Set through setTransactionManager; dealDb builds a new TransactionTemplate on it at every
	 * call, so it must be set before the first write.
	 */
	protected PlatformTransactionManager transactionManager;

	public void load() throws Exception {
		codeList.load();
	}

	public CodeAcctMonth getCodeAcctMonth() {
		// queryBySysdate selects the account month row for the present moment; the result is null
		// when no row matches, and callers must check for that.
		return S.get(CodeAcctMonth.class).queryFirst(Condition.build("queryBySysdate"));
	}

	/** Users with mod(mod_id, processNum) = channelNo and mod(device_number, mod) = modI. */
	public List<InfoUser> getInfoUser(int processNum, int channelNo, int mod, int modI) {
		return S.get(InfoUser.class).query(Condition.build("getCycleUser").filter("process_num", processNum)
				.filter("channel_no", channelNo).filter("mod", mod).filter("mod_i", modI));
	}

	public PayUserRel getPayUserRelByUserId(String userId) {
		return S.get(PayUserRel.class).queryFirst(Condition.build("getPayInfoByUserId").filter("user_id", userId));
	}

	/** A RULE_PARAMETERS row SYSTEM_SWITCH/name with para_char2 "1" turns the switch on. */
	public boolean effSystemSwitch(String name) {
		RuleParameters rp = S.get(RuleParameters.class).queryFirst(Condition.build("getSystemSwitch").filter("name", name));
		// A missing row, a null para_char2 or any value other than exactly "1" leaves the switch
		// off; the constant-first equals keeps a null value from throwing.
		return rp != null && "1".equals(rp.getPara_char2());
	}

	public List<InfoProtocolDetail> getUserProtocol(String userId) {
		return S.get(InfoProtocolDetail.class).query(Condition.empty().filter("user_id", userId));
	}

	/** The agreement type (CODE_LIST proto_type macro_code) of the first protocol type that has one. */
	public int getAgreementType(List<String> protoTypes, InfoUser infoUser) throws BasicException {
		// The order of protoTypes decides the result: the first type with a CODE_LIST entry wins
		// and later ones are never looked at, e.g. ["A","B"] with only B mapped to " 3" returns 3.
		for (String protoType : protoTypes) {
			String macro = codeList.get(protoType);
			// A mapped value that is not a number after trimming throws NumberFormatException out
			// of this method.
			if (macro != null)
				return Integer.parseInt(macro.trim());
		}
		// An empty list, or one where no type is mapped, gives 0.
		return 0;
	}

	/** Products in force at the end of the account month (actExpDate yyyyMMddHHmmss). */
	public List<LifeUserProduct> getLifeUserProductByUserId(String userId, String actExpDate) {
		return S.get(LifeUserProduct.class).query(Condition.build("getValidProduct").filter("user_id", userId)
				.filter("act_exp_date", actExpDate));
	}

	public List<RuleProductResource> selectRuleProductResource(String productId) {
		return S.get(RuleProductResource.class).query(Condition.build("selectRuleProductResource").filter("product_id", productId));
	}

	/** State reference mode "1": only users active before the account month began. */
	public boolean effFalg(String stateRefMode, InfoUser infoUser, CodeAcctMonth codeAcctMonth) {
		// Any other mode, null included, lets every user through without looking at the dates.
		if (!"1".equals(stateRefMode))
			return true;
		// Under mode "1" a user with no activation date is excluded, and so is one activated
		// exactly at act_eff_date, because before is strict.
		return infoUser.getActive_date() != null && infoUser.getActive_date().before(codeAcctMonth.getAct_eff_date());
	}

	/** The user's status must belong to the rule's state group (RULE_GROUP_STATE_RELATION); no group: any status. */
	public boolean effFalgByGroup(String userStatus, String stateGroup) {
		if (stateGroup == null || stateGroup.isEmpty())
			return true;
		// getStateGroup returns null for a status with no relation row, and null never equals a
		// non-empty group, so such a status fails the check.
		return stateGroup.equals(getStateGroup(userStatus));
	}

	public String getStateGroup(String userStatus) {
		// Single-string lookup of the status's state group; null when no RULE_OFR_TARIFF_RELATION
		// row matches.
		return S.get(RuleOfrTariffRelation.class).queryFor()
				.queryForString(Condition.build("getStateGroup").filter("user_status", userStatus));
	}

	/**
	 * Offset reference "1" counts months from the product's start, "2" from the user's activation;
	 * the resource is due once offsetCycle months have passed. Any other reference: always due.
	 */
	public boolean offsetCycle(String offsetRefType, int offsetCycle, InfoUser infoUser, Date productEffDate) {
		// An unknown reference type, or a null product start or activation date, leaves ref null
		// and makes the resource due at once.
		Date ref = "1".equals(offsetRefType) ? productEffDate : "2".equals(offsetRefType) ? infoUser.getActive_date() : null;
		if (ref == null)
			return true;
		// Counts calendar months from the reference to the present clock, ignoring days: a product
		// started on the last day of one month is 1 month old on the first of the next, so
		// offsetCycle 1 is already met.
		return months(ref, new Date()) >= offsetCycle;
	}

	public LifeProductResourceRel selectLifeProductResourceRel(LifeProductResourceRel rel) {
		// Matches on all four keys taken from rel; returns null when no such row is stored.
		return S.get(LifeProductResourceRel.class).queryFirst(Condition.build("selectLifeProductResourceRel")
				.filter("user_id", rel.getUser_id()).filter("user_product_id", rel.getUser_product_id())
				.filter("balance_type_id", rel.getBalance_type_id()).filter("acct_month", rel.getAcct_month()));
	}

	/**
	 * A monthly resource (cycle type 2) of a product that started this month is given in proportion
	 * to the days left in the month, the start day included.
	 */
	public void setBalanceValue(RuleProductResource mrpr, Date productEffDate) {
		// Leaves the value unchanged unless the rule is monthly, the start date is known and the
		// start falls in the present calendar month by the clock, not by the account month.
		if (mrpr.getCycle_type() != 2 || productEffDate == null || months(productEffDate, new Date()) != 0)
			return;
		Calendar cal = Calendar.getInstance();
		cal.setTime(productEffDate);
		// Example: a start on day 11 of a 30-day month gives left = 30 - 11 + 1 = 20, so a value
		// of 300 becomes 300 * 20 / 30 = 200; integer division rounds down, so 100 becomes 66.
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int left = days - cal.get(Calendar.DAY_OF_MONTH) + 1;
		// Writes into mrpr itself, so the caller's rule object carries the scaled value
		// afterwards, and a second call on it scales the value again.
		mrpr.setResource_value(mrpr.getResource_value() * left / days);
	}

	/** Credits the requests' balance changes and stores the relation rows, in one transaction. */
	public void dealDb(final List<BalanceChangeRequest> requests, final List<LifeProductResourceRel> rels) {
		// If anything thrown inside the callback is an unchecked exception, the template rolls
		// back every balance addition and relation insert made so far.
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			// Each BalanceChangeInfo of each request becomes its own addBalance call with that
			// entry's balance id and change value.
			for (BalanceChangeRequest request : requests)
				for (BalanceChangeInfo bci : request.getBalanceChangeInfo())
					S.get(InfoPayBalance.class).batch(Condition.build("addBalance")
							.filter("balance_id", bci.getBalanceId()).filter("change_value", bci.getChangeValue()));
			// Relation rows are inserted after all the balance changes, inside the same
			// transaction.
			for (LifeProductResourceRel rel : rels)
				S.get(LifeProductResourceRel.class).create(rel);
		});
	}

	private static int months(Date from, Date to) {
		Calendar a = Calendar.getInstance();
		a.setTime(from);
		Calendar b = Calendar.getInstance();
		b.setTime(to);
		// Whole calendar months, ignoring day and time; Calendar.MONTH counts from 0, so December
		// of one year to February of the next gives 1 * 12 + 1 - 11 = 2, and the result is
		// negative when to is earlier.
		return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}
}
