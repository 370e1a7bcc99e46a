/*
 * Gathers the datastore reads and writes of contract presents in one object. The contract process
 * uses it to find new requests and their rules, install contracts with frozen rows and
 * instalments, release due instalments to balance books and close contracts. Reads go straight to
 * S with a filter or a named condition. The multi-row writes each run inside a TransactionTemplate
 * built on the injected manager, so setTransactionManager must be called before CloseContract,
 * DealInst, DealInstPresent or DealRelease.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.CodeBilBalanceType;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeUserContract;
import com.zenronix.beijing.billing.dao.LifeUserContractFrozen;
import com.zenronix.beijing.billing.dao.LifeUserReleaseCal;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.QPresentUserInfo;
import com.zenronix.beijing.billing.dao.QPresentUserInfoHis;
import com.zenronix.beijing.billing.dao.RuleContract;
import com.zenronix.beijing.billing.dao.RuleResourceRelease;
import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Data operations of the contract presents: the requests of Q_PRESENT_USER_INFO (state 0 = new),
 * the rules (RULE_CONTRACT, RULE_RESOURCE_RELEASE), the installed contracts (LIFE_USER_CONTRACT,
 * LIFE_USER_CONTRACT_FROZEN) and their instalments (LIFE_USER_RELEASE_CAL, process_state 0 = due,
 * 1 = released, 2 = cancelled). An installed request moves to Q_PRESENT_USER_INFO_HIS.
 */
public class ContractDb {
	/**
	 * Injected through setTransactionManager; each transactional call builds a fresh
	 * TransactionTemplate on it rather than keeping one.
	 */
	private PlatformTransactionManager transactionManager;

	public List<InfoPayBalance> QueryInfoPayBalance(String payId) throws Exception {
		// All balance books of the pay account, with no ordering or validity filter applied here.
		return S.get(InfoPayBalance.class).query(Condition.empty().filter("pay_id", payId));
	}

	public List<CodeBilBalanceType> GetCodeBilBalanceType() throws Exception {
		return S.get(CodeBilBalanceType.class).query(Condition.empty());
	}

	/** Due instalments of slice partion (1..mod) of mod slices of the users. */
	public List<LifeUserReleaseCal> GetUserNeedPresent(int mod, int partion) throws Exception {
		return S.get(LifeUserReleaseCal.class).query(Condition.build("getUserNeedPresent").filter("mod", mod).filter("partion", partion));
	}

	public List<QPresentUserInfo> GetPresentUser() throws Exception {
		return S.get(QPresentUserInfo.class).query(Condition.build("getPresentUser"));
	}

	/** One new request row per present_user_id. */
	public List<QPresentUserInfo> GetPresentUserId() throws Exception {
		return S.get(QPresentUserInfo.class).query(Condition.build("getPresentUserId"));
	}

	public List<QPresentUserInfo> GetQPresentUserInfo(String presentUserId) throws Exception {
		return S.get(QPresentUserInfo.class).query(Condition.build("getQPresentUserInfo").filter("present_user_id", presentUserId));
	}

	public RuleContract GetRuleContract(String contractId) throws Exception {
		return S.get(RuleContract.class).queryFirst(Condition.empty().filter("contract_id", contractId));
	}

	public List<RuleResourceRelease> GetRuleResourceRelease(String contractId) throws Exception {
		// Uses the same named condition as QueryRuleResourceRelease; this one returns every
		// release rule of the contract, that one only the first.
		return S.get(RuleResourceRelease.class).query(Condition.build("getRuleResourceRelease").filter("contract_id", contractId));
	}

	public RuleResourceRelease QueryRuleResourceRelease(String contractId) throws Exception {
		return S.get(RuleResourceRelease.class).queryFirst(Condition.build("getRuleResourceRelease").filter("contract_id", contractId));
	}

	public InfoUser QueryInfoUser(String userId) throws Exception {
		return S.get(InfoUser.class).queryFirst(Condition.empty().filter("user_id", userId));
	}

	public PayUserRel QueryPayUserRel(String userId) throws Exception {
		// Uses the getPayInfoByUserId condition, unlike QueryInfo.getPayUserRelByUserId, which
		// lists every relation of the user.
		return S.get(PayUserRel.class).queryFirst(Condition.build("getPayInfoByUserId").filter("user_id", userId));
	}

	/** Sets the state of the request rows of the present_user_id. */
	public void UpdateQPresentInfoState(QPresentUserInfo q) throws Exception {
		S.get(QPresentUserInfo.class).batch(Condition.build("updateState"), q);
	}

	/** Closes the contract of the request: contract flag 0, due instalments cancelled, request done (state 1). */
	public void CloseContract(final QPresentUserInfo q) throws Exception {
		// The contract flag, the instalment cancel and the request state change share one
		// callback; an unchecked exception from any of them makes the template roll its
		// transaction back.
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			// The contract is found by contract_inst_id equal to the request's present_user_id,
			// and cancelDue selects the instalments by that same id.
			S.get(LifeUserContract.class).batch(Condition.build("closeContract"), contract(q.getPresent_user_id()));
			S.get(LifeUserReleaseCal.class).batch(Condition.build("cancelDue").filter("contract_inst_id", q.getPresent_user_id()));
			// The caller's q is changed to state 1 before the row update, and keeps that state
			// even if the transaction rolls back.
			q.setState(1);
			S.get(QPresentUserInfo.class).batch(Condition.build("updateRowState"), q);
		});
	}

	public long GetNextForzenId() throws Exception {
		// Runs the named sequence query on every call; nothing is cached here.
		return S.get(LifeUserContractFrozen.class).queryFor().queryForLong(Condition.build("nextFrozenId"));
	}

	public long GetNextMsgId() throws Exception {
		return S.get(HlpSmsSend.class).queryFor().queryForLong(Condition.build("nextMsgId"));
	}

	public void DealInstPresent(QPresentUserInfo q, QPresentUserInfoHis his, LifeUserContract contract,
			LifeUserContractFrozen frozen, List<LifeUserReleaseCal> cals) throws Exception {
		// List.of wraps the single rows and rejects null, so a null q, his or frozen throws
		// NullPointerException before the transaction starts; cals is passed on as given.
		DealInst(List.of(q), List.of(his), contract, List.of(frozen), cals);
	}

	/** Stores the contract, its frozen rows and instalments, and moves the requests to the history, in one transaction. */
	public void DealInst(final List<QPresentUserInfo> qs, final List<QPresentUserInfoHis> hiss, final LifeUserContract contract,
			final List<LifeUserContractFrozen> frozens, final List<LifeUserReleaseCal> cals) throws Exception {
		// Rows go in the order contract, frozen rows, instalments, history; the requests are
		// deleted last, after their history rows have been created in the same callback.
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			S.get(LifeUserContract.class).create(contract);
			for (LifeUserContractFrozen f : frozens)
				S.get(LifeUserContractFrozen.class).create(f);
			for (LifeUserReleaseCal c : cals)
				S.get(LifeUserReleaseCal.class).create(c);
			for (QPresentUserInfoHis h : hiss)
				S.get(QPresentUserInfoHis.class).create(h);
			for (QPresentUserInfo q : qs)
				S.get(QPresentUserInfo.class).batch(Condition.build("deleteRequest"), q);
		});
	}

	/** Credits a released instalment to its new book and marks it released, taking it off the frozen balance. */
	public void DealRelease(final LifeUserReleaseCal cal, final long balanceId) throws Exception {
		new TransactionTemplate(transactionManager).executeWithoutResult(status -> {
			// balance_id comes from the caller, not from cal, and the amount added is
			// cal.getBalance(); an instalment of 3000 adds 3000 to that book.
			S.get(InfoPayBalance.class).batch(Condition.build("addBalance").filter("balance_id", balanceId)
					.filter("change_value", cal.getBalance()));
			// Marks only the given instalment released, not the other due instalments of the
			// contract.
			S.get(LifeUserReleaseCal.class).batch(Condition.build("released"), cal);
			// The frozen row is matched by cal's frozen_id and reduced by the same amount credited
			// above, so the book and the frozen balance move within one callback.
			S.get(LifeUserContractFrozen.class).batch(Condition.build("release"), frozen(cal));
		});
	}

	/**
	 * Builds a key-only row with just contract_inst_id set, used as the bind row of closeContract.
	 */
	private static LifeUserContract contract(String contractInstId) {
		LifeUserContract c = new LifeUserContract();
		c.setContract_inst_id(contractInstId);
		return c;
	}

	/**
	 * Carries cal's frozen_id and amount as the bind row of the release condition.
	 */
	private static LifeUserContractFrozen frozen(LifeUserReleaseCal cal) {
		LifeUserContractFrozen f = new LifeUserContractFrozen();
		f.setFrozen_id(cal.getFrozen_id());
		f.setBalance(cal.getBalance());
		return f;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}
}
