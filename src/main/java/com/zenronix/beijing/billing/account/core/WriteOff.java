/*
 * Applies a user's account balances to unpaid bill items and records each deduction as a
 * WriteOffDetail. writeOff checks its input, derives a yyyy-MM-dd base date, loads the pay
 * relations in force and a sorted bill list for the caller code, then hands both to process.
 * process walks each relation's date-valid, priority-ordered balance books over the bills and
 * honours the relation's limit type. Balance and bill objects are changed in place as money moves,
 * and bills that reach zero leave the shared list. The caller code picks the bill source, the
 * balance field spent, the books and bills excluded, and whether invoice or zero-amount records
 * are produced.
 */
package com.zenronix.beijing.billing.account.core;

import com.zenronix.beijing.billing.account.biz.QueryInfo;
import com.zenronix.beijing.billing.account.datastore.DSAcctItemCode;
import com.zenronix.beijing.billing.account.datastore.DSAcctMonth;
import com.zenronix.beijing.billing.account.datastore.DSBalanceType;
import com.zenronix.beijing.billing.account.datastore.DSPayBalanceCode;
import com.zenronix.beijing.billing.account.datastore.DSPayItemCode;
import com.zenronix.beijing.billing.account.datastore.DSSpePayment;
import com.zenronix.beijing.billing.account.type.UserBillSummary;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.BilActBill;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.CodeActAcctItem;
import com.zenronix.beijing.billing.dao.CodeBilBalanceType;
import com.zenronix.beijing.billing.dao.CodeBilPayBalanceCode;
import com.zenronix.beijing.billing.dao.CodeBilPayItemCode;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LogRefreshTrigger;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.PayUserRelForMemCached;
import com.zenronix.beijing.billing.dao.RuleBilSpePayment;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;
import com.zenronix.beijing.billing.util.RecordAssembler;
import com.zenronix.uda.service.S;

import java.sql.Date;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Besides constants, its only fields are the six injected lookup stores. All per-call data lives
 * in locals and in the lists passed in, though balance and bill objects are modified in place.
 */
public class WriteOff {

	private final static Logger LOGGER = Logger.getLogger(WriteOff.class);

	/**
	 * Default_tag value that marks a relation as the user's main payer; exactly one relation in
	 * force must carry it.
	 */
	private final static String PAY_REL_DEFAULT_TAG = "0";

	/**
	 * Balance type id that process prefers as the default book for zero-amount records.
	 */
	private final static int DEFAULT_BALANCE_TYPE_ID = 1;
	/**
	 * -1 in a relation's paybalance_code or payitem_code, or in a balance type's spe_payment_id,
	 * means no restriction: every balance type or account item applies.
	 */
	private final static int PAY_BALANCE_CODE_NONE = -1;
	private final static int PAY_ITEM_CODE_NONE = -1;
	private final static int SPE_PAYMENT_TYPE_NONE = -1;

	/**
	 * Include_tag value that makes a special payment rule set an allow list; any other value makes
	 * it a deny list.
	 */
	private final static int ACCT_ITEM_CODE_INCLUDE = 1;

	/**
	 * Balance type inv_flag value that makes a write-off count toward invoice_fee, for callers 2
	 * and 4 only.
	 */
	private final static String INVOICE_FLAG_ENABLE = "1";

	/**
	 * The two shorter overloads pass this value, so they read relations and the bills for callers
	 * 1, 2 and 6 from the memcached service rather than the database.
	 */
	private final static boolean MEMCACHED_SWITCH_ON = true;
	private final static boolean MEMCACHED_SWITCH_OFF = false;

	/**
	 * Lookup stores for the code tables consulted during write-off; refresh reloads each one by
	 * datastore name.
	 */
	@Autowired
	private DSPayBalanceCode payBalanceCodes;
	@Autowired
	private DSPayItemCode payItemCodes;
	@Autowired
	private DSAcctItemCode acctItemCodes;
	@Autowired
	private DSSpePayment spePayments;
	@Autowired
	private DSBalanceType balanceTypes;
	@Autowired
	private DSAcctMonth acctMonths;

	/**
	 * Shortcut with no preloaded user record and memcached lookups switched on.
	 */
	public int writeOff(String userId, List<UserBillSummary> usedInfo,
			int acctMonth, int caller, List<WriteOffDetail> writeOffDetail)
			throws Exception {

		return writeOff(userId, usedInfo, acctMonth, caller, writeOffDetail,
				null, MEMCACHED_SWITCH_ON);

	}

	/**
	 * As above, but when infoInMem is non-null the pay relations are taken from it instead of
	 * being looked up by userId.
	 */
	public int writeOff(String userId, List<UserBillSummary> usedInfo,
			int acctMonth, int caller, List<WriteOffDetail> writeOffDetail,
			UserInfoForMemCached infoInMem) throws Exception {

		return writeOff(userId, usedInfo, acctMonth, caller, writeOffDetail,
				infoInMem, MEMCACHED_SWITCH_ON);

	}

	/**
	 * Returns 0 when no bill applies or every bill is fully paid, and -1 when something is still
	 * owed. writeOffDetail is cleared and refilled with one record per deduction. Caller codes 1
	 * to 7 choose the bill source and the balance field. Any other code fails with -49001 when
	 * bills are fetched, which happens after the relations have already been loaded.
	 */
	public int writeOff(String userId, List<UserBillSummary> usedInfo,
			int acctMonth, int caller, List<WriteOffDetail> writeOffDetail,
			UserInfoForMemCached infoInMem, boolean useMemcached)
			throws Exception {

		long beginWriteOff = System.currentTimeMillis();

		// Callers 3, 5 and 7 take both their bills and their base date from usedInfo, so it is
		// required for them.
		if ((((caller == 3) || (caller == 5)) || (caller == 7))
				&& (usedInfo == null)) {
			LOGGER.error("Parameter[UsedInfo] Check Failed!");
			throw new BasicException(-40001,
					"Parameter[UsedInfo] Check Failed!");

		} else if (writeOffDetail == null) {
			LOGGER.error("Parameter[WriteOffDetail] CAN'T Be NULL!");
			throw new BasicException(-40001,
					"Parameter[WriteOffDetail] CAN'T Be NULL!");
		}

		// Cleared first so the list holds only this call's records, even when the call ends early
		// with 0.
		writeOffDetail.clear();

		// The base date must have the 10-character yyyy-MM-dd form, because relations and balances
		// are kept or dropped by comparing their dates against it as text.
		String baseDate = getBaseDate(usedInfo, acctMonth, caller);
		if (baseDate == null || baseDate.length() != 10) {
			LOGGER.error(new StringBuilder("Get Base Date Error[")
					.append(baseDate).append("]!").toString());
			throw new BasicException(-40001,
					new StringBuilder("Get Base Date Error[").append(baseDate)
							.append("]!").toString());
		}

		List<PayUserRel> lups = null;
		long beginGetInfo = System.currentTimeMillis();
		// A preloaded user record makes userId optional for the relation lookup; userId is still
		// passed on to the bill lookup.
		if (infoInMem != null) {
			lups = getActivePayRelation(infoInMem, baseDate);
		} else {

			if (userId == null) {
				LOGGER.error("Parameter[UserId] Check Failed!");
				throw new BasicException(-40001,
						"Parameter[UserId] Check Failed!");
			}

			lups = getActivePayRelation(userId, useMemcached, baseDate);
		}

		long endGetInfo = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder("[STAT][WriteOff][getActivePayRelation][")
				.append(endGetInfo - beginGetInfo).append("]ms").toString());

		long beginGetBill = System.currentTimeMillis();
		List<UserBillSummary> ubss = getOrderedUserBill(userId, usedInfo,
				acctMonth, caller, useMemcached);
		long endGetBill = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder("[STAT][WriteOff][getOrderedUserBill][")
				.append(endGetBill - beginGetBill).append("]ms").toString());

		// Nothing is owed, so the call returns 0 before any balance is read and writeOffDetail
		// stays empty.
		if (ubss == null || ubss.isEmpty()) {
			LOGGER.warn("[WriteOff]FOUND NO FIT BILL!");
			return 0;
		}

		long beginProcess = System.currentTimeMillis();
		int ret = process(lups, ubss, caller, writeOffDetail, baseDate);
		long endProcess = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder("[STAT][WriteOff][process][")
				.append(endProcess - beginProcess).append("]ms").toString());

		if (LOGGER.isDebugEnabled()) {

			for (WriteOffDetail wod : writeOffDetail) {
				LOGGER.debug(new StringBuilder("[DETAIL WRITEOFF]").append(
						wod.toString()).toString());
			}
		}

		// keep only the details that belong to the passed-in outcome bills
		if (caller == 3 || caller == 5 || caller == 7) {

			// A record survives only if some usedInfo entry has the same user, account month and
			// item code and the record itself came from an OUTCOME bill. Records against real-time
			// bills paid in the same pass are dropped, but their deductions remain applied to the
			// in-memory balance objects.
			Iterator<WriteOffDetail> iter = writeOffDetail.iterator();
			while (iter.hasNext()) {
				WriteOffDetail wod = iter.next();
				int flag = -1;

				for (UserBillSummary ubs : usedInfo) {

					if (wod.getUser_Id().equals(ubs.getUser_id())
							&& wod.getAcct_month() == ubs.getAcct_month()
							&& wod.getAcct_item_code() == ubs
									.getAcct_item_code()) {

						if (wod.getBillSource().equalsIgnoreCase("OUTCOME")) {

							flag = 0;
							break;
						}
					}
				}

				if (flag != 0) {

					iter.remove();
				}
			}
		}

		long endWriteOff = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder("[STAT][WriteOff]Total[")
				.append(endWriteOff - beginWriteOff).append("]ms").toString());

		return ret;
	}

	/**
	 * Relations are handled in the order given, each drawing on its own sorted books, and bills
	 * are paid in ubss order. ubss is shared by all relations and shrinks as bills reach zero, so
	 * earlier relations pay first and later ones see only what is left.
	 */
	private int process(List<PayUserRel> lups, List<UserBillSummary> ubss,
			int caller, List<WriteOffDetail> wods, String baseDate)
			throws Exception {

		LOGGER.debug("WriteOff Begin........................................................................");
		// Book used for the zero-amount records. It is set while handling a relation whose trimmed
		// default_tag is 0 and is then kept for the rest of the loop.
		BalanceInfoSummary defaultBalanceInfo = null;

		for (PayUserRel lup : lups) {

			LOGGER.debug(new StringBuilder("[PAY RELATION]").append(
					lup.toString()).toString());

			List<BalanceInfoSummary> biss = getActiveOrderedBalanceInfo(
					lup.getPay_id(), lup.getPaybalance_code(), baseDate);

			// Runs before the empty check, so a relation whose books are all filtered out for this
			// caller is skipped as well; a null from the balance lookup passes through unchanged.
			eliminateSpecTypeAccountBook(biss, caller);

			if (biss == null || biss.isEmpty()) {
				continue;
			}

			if (lup.getDefault_tag().trim().equals(PAY_REL_DEFAULT_TAG)) {

				// The scan does not break, so the last type-1 book in priority order wins. If
				// there is none, the list's last book, the lowest in priority, is taken.
				for (BalanceInfoSummary bisTemp : biss) {

					if (bisTemp.getPayBalance().getBalance_type_id() == DEFAULT_BALANCE_TYPE_ID) {

						defaultBalanceInfo = bisTemp;
					}
				}

				if (defaultBalanceInfo == null) {
					LOGGER.debug("A Little Tricky-Y!");
					defaultBalanceInfo = biss.get(biss.size() - 1);
				}
			}

			// canUsedTotal caps the money a relation may pay for limit types 1 and 2. billRatio is
			// the fraction of each bill it pays for type 3; for example, valuea 1 and valueb 4
			// give 0.25. A limit type outside 0 to 3 matches no branch, and that relation pays
			// nothing.
			long canUsedTotal = 0;
			double billRatio = 0.0000;
			if (lup.getLimit_type().equals("1")
					|| lup.getLimit_type().equals("2")) {

				canUsedTotal = lup.getLimit_valuea();
			}

			if (lup.getLimit_type().equals("3")) {

				billRatio = (double) lup.getLimit_valuea()
						/ lup.getLimit_valueb();
			}

			// Type 0 has no cap: each book, in priority order, pays as much of each usable bill as
			// its remaining balance allows.
			if (lup.getLimit_type().equals("0")) {

				for (BalanceInfoSummary bis : biss) {

					Iterator<UserBillSummary> iter = ubss.iterator();
					while (iter.hasNext()) {

						UserBillSummary ubs = iter.next();

						if (isBalanceCanBeUsed(lup, bis, ubs)) {

							long balance = getBalanceBasedCallerType(bis,
									caller);

							long fee = ubs.getActive_fee();

							if (balance > 0) {

								fillWriteOffDetail(bis, ubs, Math.min(balance,
										fee), caller, wods);
							}
						}

						// Unlike the other branches, this removal also runs for bills the book
						// cannot pay. A bill that arrived with a zero or negative active fee is
						// therefore dropped here.
						if (ubs.getActive_fee() <= 0) {

							iter.remove();
						}
					}
				}

			} else if (lup.getLimit_type().equals("1")) {

				LOGGER.debug(new StringBuilder("PayId[")
						.append(lup.getPay_id()).append("] LimitType[")
						.append(lup.getLimit_type())
						.append("] CanUsedBalance[").append(canUsedTotal)
						.append("]").toString());

				for (BalanceInfoSummary bis : biss) {

					Iterator<UserBillSummary> iter = ubss.iterator();
					// Type 1 shares one fixed total, valuea, across all books and bills in order,
					// and the loop stops as soon as it is spent. Example: cap 100, bills 60 and
					// 70, ample balance: 60 is paid, then 40, leaving 30 owed.
					while (iter.hasNext() && canUsedTotal > 0) {

						UserBillSummary ubs = iter.next();

						if (isBalanceCanBeUsed(lup, bis, ubs)) {

							long balance = getBalanceBasedCallerType(bis,
									caller);

							long fee = ubs.getActive_fee();

							if (balance > 0) {

								long mini = Math.min(Math.min(balance, fee),
										canUsedTotal);

								fillWriteOffDetail(bis, ubs, mini, caller, wods);

								canUsedTotal -= mini;
							}

							if (ubs.getActive_fee() <= 0) {

								iter.remove();
							}
						}
					}
				}

			} else if (lup.getLimit_type().equals("2")) {

				// Type 2 needs feeTotal, the sum of fees over every usable book-and-bill pair. A
				// total of zero skips the loop below, which also keeps the share calculation from
				// dividing by zero.
				long feeTotal = calcCanBeWrittenOffFee(lup, biss, ubss);

				LOGGER.debug(new StringBuilder("PayId[")
						.append(lup.getPay_id()).append("] LimitType[")
						.append(lup.getLimit_type())
						.append("] CanUsedBalance[").append(canUsedTotal)
						.append("] CanWrittenOffFee[").append(feeTotal)
						.append("].").toString());

				for (BalanceInfoSummary bis : biss) {

					Iterator<UserBillSummary> iter = ubss.iterator();
					while (iter.hasNext() && canUsedTotal > 0 && feeTotal > 0) {

						UserBillSummary ubs = iter.next();

						if (isBalanceCanBeUsed(lup, bis, ubs)) {

							long balance = getBalanceBasedCallerType(bis,
									caller);

							long fee = ubs.getActive_fee();

							// Each bill gets the cap in proportion to its remaining fee, rounded
							// down and capped at that fee. The cap itself stays fixed for the
							// whole relation. Example: cap 100, usable fees 300 and 100, feeTotal
							// 400: 75 and 25.
							long canUsedThisItem = canUsedTotal * fee
									/ feeTotal;
							canUsedThisItem = Math.min(canUsedThisItem,
									fee);

							if (balance > 0) {

								fillWriteOffDetail(bis, ubs, Math.min(
										balance, canUsedThisItem), caller,
										wods);
							}

							if (ubs.getActive_fee() <= 0) {

								iter.remove();
							}
						}
					}
				}
			} else if (lup.getLimit_type().equals("3")) {

				// Type 3 keys shares by object identity, so each bill summary keeps its own
				// remaining share. The map lives for one relation only, so each relation computes
				// its own shares afresh.
				Map<UserBillSummary, Long> shares = new IdentityHashMap<UserBillSummary, Long>();

				for (BalanceInfoSummary bis : biss) {

					Iterator<UserBillSummary> iter = ubss.iterator();
					while (iter.hasNext()) {

						UserBillSummary ubs = iter.next();

						if (isBalanceCanBeUsed(lup, bis, ubs)) {

							long balance = getBalanceBasedCallerType(bis,
									caller);

							// The relation's share is the ratio of what is unpaid when it first
							// meets the bill, rounded half up, and all its books draw on that one
							// share. A ratio of 0.5 on 301 gives 151.
							Long share = shares.get(ubs);
							if (share == null) {
								share = Math.round(ubs.getActive_fee() * billRatio);
							}
							long fee = share;

							if (balance > 0 && fee > 0) {

								long paid = Math.min(balance, fee);
								fillWriteOffDetail(bis, ubs, paid, caller, wods);
								fee -= paid;
							}

							// Stores the leftover share so the next book pays only what this one
							// could not; only bills this book can pay get an entry.
							shares.put(ubs, fee);

							if (ubs.getActive_fee() <= 0) {

								iter.remove();
							}
						}
					}
				}

			}
		}

		// Any bill left here is still owed. lups has at least one entry at this point, because the
		// relation lookup throws when no main relation is in force.
		if (!ubss.isEmpty()) {
			LOGGER.debug(new StringBuilder("UserId[")
					.append(lups.get(0).getUser_id())
					.append("] STILL Owe some DAMN Money!").toString());

			// Only callers 2 and 6 get zero-amount records for unpaid bills, and only when a
			// default book was found.
			if (caller == 6 || caller == 2) {
				fillNonWriteOffDetail(lups.get(0).getUser_id(),
						defaultBalanceInfo, ubss, caller, wods);
			}

			return -1;
		}

		LOGGER.debug("WriteOff End...........................................................................Nicely!");

		return 0;
	}

	/**
	 * Caller 6 keeps only unit type 0 books and caller 7 only the others. Because a book pays only
	 * bills of its own unit type, this matches the bill filter applied for callers 2 and 7. The
	 * list is edited in place.
	 */
	private void eliminateSpecTypeAccountBook(
			List<BalanceInfoSummary> biss, int caller) {

		if (biss == null) {
			return;
		}

		if (caller == 6) {

			Iterator<BalanceInfoSummary> iter = biss.iterator();
			while (iter.hasNext()) {

				BalanceInfoSummary bis = iter.next();
				if (bis.getBalanceType().getUnit_type_id() != 0) {

					iter.remove();
				}
			}

			return;

		} else if (caller == 7) {

			Iterator<BalanceInfoSummary> iter = biss.iterator();
			while (iter.hasNext()) {

				BalanceInfoSummary bis = iter.next();
				if (bis.getBalanceType().getUnit_type_id() == 0) {

					iter.remove();
				}
			}

			return;
		}

	}

	/**
	 * Amount a book may still spend for this caller; the field must match the one
	 * fillWriteOffDetail deducts from. Example: caller 3 with real_balance 500 and used_balance
	 * 120 gives 380. Any other caller gets 0, so nothing is paid.
	 */
	private long getBalanceBasedCallerType(BalanceInfoSummary bis, int caller) {

		long balance = 0;

		switch (caller) {
		case 1:
		case 2:
		case 4:
		case 6:
			balance = bis.getPayBalance().getBalance();
			break;

		case 3:
		case 7:
			balance = bis.getPayBalance().getReal_balance()
					- bis.getPayBalance().getUsed_balance();
			break;

		case 5:
			balance = bis.getPayBalance().getBalance()
					- bis.getPayBalance().getUsed_balance();
			break;

		}

		return balance;
	}

	/**
	 * Sums getFee, the fee as loaded, not the remaining active fee, so bills already part-paid by
	 * earlier relations still count in full. A bill that two books can pay is counted twice.
	 */
	private long calcCanBeWrittenOffFee(PayUserRel lup,
			List<BalanceInfoSummary> biss, List<UserBillSummary> ubss)
			throws Exception {

		long feeTotal = 0;
		for (BalanceInfoSummary bis : biss) {

			for (UserBillSummary ubs : ubss) {

				if (isBalanceCanBeUsed(lup, bis, ubs)) {

					feeTotal += ubs.getFee();
				}
			}
		}

		return feeTotal;
	}

	/**
	 * Records one deduction of used from a book to a bill and applies it to both objects. The
	 * caller's balance field and the bill's active fee each drop by used, so the next check on
	 * either sees the new amounts. Every call site passes no more than the available balance.
	 */
	private void fillWriteOffDetail(BalanceInfoSummary bis,
			UserBillSummary ubs, long used, int caller, List<WriteOffDetail> wods) {

		WriteOffDetail wod = new WriteOffDetail();

		wod.setUser_Id(ubs.getUser_id());
		wod.setPay_Id(bis.getPayBalance().getPay_id());
		wod.setAcct_month(ubs.getAcct_month());
		wod.setUnit_type_id(ubs.getUnit_type_id());
		wod.setAcct_item_code(ubs.getAcct_item_code());
		wod.setFee(ubs.getFee());
		wod.setRaw_fee(ubs.getRaw_fee());
		wod.setAdjust_fee(ubs.getAdjust_fee());
		wod.setDiscount_fee(ubs.getDiscount_fee());

		wod.setBefore_fee(ubs.getActive_fee());

		wod.setBalance_id(bis.getPayBalance().getBalance_id());
		wod.setBalance_type_id(bis.getBalanceType().getBalance_type_id());

		wod.setBillingId(ubs.getBilling_id());

		// Same caller-to-field mapping as getBalanceBasedCallerType. For callers 3, 5 and 7 the
		// recorded balances subtract used_balance, which itself is left unchanged. Example: caller
		// 5 with balance 500, used_balance 100 and used 50 records 400 before and 350 after.
		switch (caller) {
		case 1:
		case 2:
		case 4:
		case 6:

			wod.setBalance(bis.getPayBalance().getBalance());
			wod.setBefore_balance(bis.getPayBalance().getBalance());

			bis.getPayBalance().setBalance(
					bis.getPayBalance().getBalance() - used);

			wod.setAfter_balance(bis.getPayBalance().getBalance());

			break;

		case 3:
		case 7:

			wod.setBalance(bis.getPayBalance().getReal_balance()
					- bis.getPayBalance().getUsed_balance());
			wod.setBefore_balance(bis.getPayBalance().getReal_balance()
					- bis.getPayBalance().getUsed_balance());

			bis.getPayBalance().setReal_balance(
					bis.getPayBalance().getReal_balance() - used);

			wod.setAfter_balance(bis.getPayBalance().getReal_balance()
					- bis.getPayBalance().getUsed_balance());

			break;

		case 5:

			wod.setBalance(bis.getPayBalance().getBalance()
					- bis.getPayBalance().getUsed_balance());
			wod.setBefore_balance(bis.getPayBalance().getBalance()
					- bis.getPayBalance().getUsed_balance());

			bis.getPayBalance().setBalance(
					bis.getPayBalance().getBalance() - used);

			wod.setAfter_balance(bis.getPayBalance().getBalance()
					- bis.getPayBalance().getUsed_balance());

			break;
		}

		ubs.setActive_fee(ubs.getActive_fee() - used);

		wod.setWriteoff_fee(used);
		wod.setAfter_fee(ubs.getActive_fee());
		wod.setBillSource(ubs.getSource());

		wod.setInvoice_fee(0);
		// The invoice amount is set only for callers 2 and 4, and only when the book's balance
		// type has inv_flag 1 after trimming; otherwise it stays 0.
		if (caller == 2 || caller == 4) {

			CodeBilBalanceType cbbt = bis.getBalanceType();

			if (cbbt != null) {

				if (cbbt.getInv_flag().trim().equals(INVOICE_FLAG_ENABLE)) {

					wod.setInvoice_fee(used);
				}
			}
		}

		wods.add(wod);
	}

	/**
	 * Adds a zero write-off record for each bill still owed, tied to the default book. Bills of a
	 * unit type other than 0 get fixed negative balance ids and zero balances. Returns without
	 * adding records when the bill list or the default book is null.
	 */
	private void fillNonWriteOffDetail(String userId, BalanceInfoSummary bis,
			List<UserBillSummary> ubss, int caller, List<WriteOffDetail> wods)
			throws Exception {

		if (ubss == null) {

			LOGGER.debug("A Little Tricky!");
			return;
		}

		if (bis == null) {

			LOGGER.debug("A Little Tricky-X!");
			return;
		}

		for (UserBillSummary ubs : ubss) {

			WriteOffDetail wod = new WriteOffDetail();

			wod.setUser_Id(ubs.getUser_id());
			wod.setAcct_month(ubs.getAcct_month());
			wod.setUnit_type_id(ubs.getUnit_type_id());
			wod.setAcct_item_code(ubs.getAcct_item_code());
			wod.setFee(ubs.getFee());
			wod.setRaw_fee(ubs.getRaw_fee());
			wod.setAdjust_fee(ubs.getAdjust_fee());
			wod.setDiscount_fee(ubs.getDiscount_fee());
			wod.setBefore_fee(ubs.getActive_fee());

			wod.setBillingId(ubs.getBilling_id());

			if (ubs.getUnit_type_id() != 0) {

				wod.setPay_Id(bis.getPayBalance().getPay_id());
				wod.setBalance_id(-1628);
				wod.setBalance_type_id(-1634);
				wod.setBalance(0);
				wod.setBefore_balance(0);
				wod.setAfter_balance(0);

			} else {

				wod.setPay_Id(bis.getPayBalance().getPay_id());
				wod.setBalance_id(bis.getPayBalance().getBalance_id());
				wod.setBalance_type_id(bis.getBalanceType()
						.getBalance_type_id());

				// Before and after balances are equal because nothing is deducted; the field shown
				// follows the same caller mapping as fillWriteOffDetail.
				switch (caller) {
				case 1:
				case 2:
				case 4:
				case 6:

					wod.setBalance(bis.getPayBalance().getBalance());
					wod.setBefore_balance(bis.getPayBalance().getBalance());
					wod.setAfter_balance(bis.getPayBalance().getBalance());

					break;

				case 3:
				case 7:

					wod.setBalance(bis.getPayBalance().getReal_balance()
							- bis.getPayBalance().getUsed_balance());
					wod.setBefore_balance(bis.getPayBalance().getReal_balance()
							- bis.getPayBalance().getUsed_balance());
					wod.setAfter_balance(bis.getPayBalance().getReal_balance()
							- bis.getPayBalance().getUsed_balance());

					break;

				case 5:

					wod.setBalance(bis.getPayBalance().getBalance()
							- bis.getPayBalance().getUsed_balance());
					wod.setBefore_balance(bis.getPayBalance().getBalance()
							- bis.getPayBalance().getUsed_balance());
					wod.setAfter_balance(bis.getPayBalance().getBalance()
							- bis.getPayBalance().getUsed_balance());

					break;
				}
			}

			ubs.setActive_fee(ubs.getActive_fee());

			wod.setWriteoff_fee(0);
			wod.setAfter_fee(ubs.getActive_fee());
			wod.setBillSource(ubs.getSource());

			wod.setInvoice_fee(0);

			wods.add(wod);
		}
	}

	/**
	 * A book can pay a bill only when all three tests hold: the unit types match, the bill's item
	 * passes the book type's special payment rules, and the item is allowed by the relation's pay
	 * item code.
	 */
	private boolean isBalanceCanBeUsed(PayUserRel lup,
			BalanceInfoSummary bis, UserBillSummary ubs) throws Exception {

		boolean canBeUsed = false;

		if (ubs.getUnit_type_id() == bis.getBalanceType().getUnit_type_id()) {

			if (isAcctItemCodeMatched(ubs.getAcct_item_code(), bis
					.getBalanceType().getSpe_payment_id())) {

				if (isPayItemCodeAllowed(ubs.getAcct_item_code(),
						lup.getPayitem_code())) {

					canBeUsed = true;
				}
			}
		}

		return canBeUsed;
	}

	/**
	 * -1 allows every item; otherwise the item must appear in the list stored for that pay item
	 * code.
	 */
	private boolean isPayItemCodeAllowed(int acctItemCode, int payItemCode) {

		if (payItemCode == PAY_ITEM_CODE_NONE) {
			return true;
		}

		List<CodeBilPayItemCode> pics = payItemCodes.get(payItemCode);

		for (CodeBilPayItemCode pic : pics) {

			if (pic.getAcct_item_code() == acctItemCode) {
				return true;
			}
		}

		LOGGER.debug(new StringBuilder("AcctItemCode[").append(acctItemCode)
				.append("] NOT define in PayItemCode[").append(payItemCode)
				.append("]").toString());
		return false;
	}

	/**
	 * The rules for one special payment id must be either all include or all exclude; a mix throws
	 * -42001. With include rules the item must be listed, and with exclude rules it must not be.
	 * Example: include {101, 102} rejects 103, while exclude {101} accepts 103. An empty rule list
	 * accepts every item.
	 */
	private boolean isAcctItemCodeMatched(int acctItemCode, int spePaymentId)
			throws Exception {

		if (SPE_PAYMENT_TYPE_NONE == spePaymentId) {
			return true;
		}

		List<RuleBilSpePayment> bsps = spePayments.get(spePaymentId);
		int count = 0;

		for (RuleBilSpePayment bsp : bsps) {

			if (bsp.getInclude_tag() == ACCT_ITEM_CODE_INCLUDE) {
				count++;
			}
		}

		if (count != 0 && count != bsps.size()) {

			LOGGER.error(new StringBuilder("Spe_Payment_Id[")
					.append(spePaymentId).append("] has DOUBLE include_tag!")
					.toString());
			throw new BasicException(-42001, new StringBuilder(
					"Spe_Payment_Id[").append(spePaymentId)
					.append("] has DOUBLE include_tag!").toString());
		}

		for (RuleBilSpePayment bsp : bsps) {

			if (bsp.getInclude_tag() == ACCT_ITEM_CODE_INCLUDE) {

				if (bsp.getAcct_item_code() == acctItemCode) {
					return true;
				}

			} else {

				if (bsp.getAcct_item_code() == acctItemCode) {

					LOGGER.debug(new StringBuilder("AcctItemCode[")
							.append(acctItemCode)
							.append("] NOT Match SpePaymentId[")
							.append(spePaymentId).append("]").toString());
					return false;
				}

				continue;
			}
		}

		// count 0 means deny-list rules, so an item that gets here was not excluded; otherwise it
		// was missing from the allow list.
		if (count == 0) {

			return true;

		} else {

			LOGGER.debug(new StringBuilder("AcctItemCode[")
					.append(acctItemCode).append("] NOT Match SpePaymentId[")
					.append(spePaymentId).append("]").toString());
			return false;
		}
	}

	/**
	 * Returns the pay id's balances in force on baseDate, optionally limited to the types of a pay
	 * balance code, each wrapped with its balance type. Returns null when the pay id has no
	 * balances, and an empty list when every balance is filtered out.
	 */
	private List<BalanceInfoSummary> getActiveOrderedBalanceInfo(
			String payId, int payBalanceCode, String baseDate) throws Exception {

		List<InfoPayBalance> ipbs = QueryInfo.getBalanceByPayId(payId);
		if (ipbs == null || ipbs.isEmpty()) {

			LOGGER.info(new StringBuilder("PayId[").append(payId)
					.append("] NO RECORD FOUND in table[INFO_PAY_BALANCE]")
					.toString());
			return null;
		}

		if (LOGGER.isDebugEnabled()) {

			for (InfoPayBalance ipb : ipbs) {
				LOGGER.debug(new StringBuilder("[RAW BALANCE INFO]").append(
						ipb.toString()).toString());
			}
		}

		Iterator<InfoPayBalance> iter = ipbs.iterator();
		while (iter.hasNext()) {
			InfoPayBalance ipb = iter.next();

			// Dates are compared as text against baseDate, so this relies on toString giving the
			// same yyyy-MM-dd form; both ends of the range are inclusive.
			if (ipb.getEff_date().toString().compareTo(baseDate) <= 0
					&& ipb.getExp_date().toString().compareTo(baseDate) >= 0) {

				// With a pay balance code set, only balances whose type is listed under that code
				// survive.
				if (payBalanceCode != PAY_BALANCE_CODE_NONE) {

					List<CodeBilPayBalanceCode> pbcs = payBalanceCodes
							.get(payBalanceCode);
					int flag = 0;

					for (CodeBilPayBalanceCode pbc : pbcs) {

						if (ipb.getBalance_type_id() == pbc.getBalance_type_id()) {

							flag = 1;
							break;
						}
					}

					if (flag == 0) {

						LOGGER.info(new StringBuilder("[NOT DEFINED IN PayBalanceCode, REMOVED]").append(ipb.toString()).toString());
						iter.remove();
					}
				}

			} else {

				LOGGER.info(new StringBuilder("[OUT OF DATE, REMOVED]").append(
						ipb.toString()).toString());
				iter.remove();
			}
		}

		int count = 0;
		BalanceInfoSummary[] arrayBiss = new BalanceInfoSummary[ipbs.size()];

		for (InfoPayBalance ipb : ipbs) {

			BalanceInfoSummary bis = new BalanceInfoSummary();
			bis.setPayBalance(ipb);

			// A balance type missing from the store throws -41004. Later checks read unit type,
			// priority and special payment id from every book's type.
			CodeBilBalanceType cbbt = balanceTypes.get(ipb.getBalance_type_id());
			if (cbbt == null) {

				LOGGER.error(new StringBuilder("BalanceTypeId[")
						.append(ipb.getBalance_type_id()).append(
								"] NOT FOUND in table[CODE_BIL_BALANCE_TYPE]!")
						.toString());
				throw new BasicException(-41004, new StringBuilder(
						"BalanceTypeId[").append(ipb.getBalance_type_id())
						.append("] NOT FOUND in table[CODE_BIL_BALANCE_TYPE]!")
						.toString());
			}
			bis.setBalanceType(cbbt);

			// Attaching the matching code entry supplies the priority that the sort below reads
			// when a pay balance code is set.
			if (payBalanceCode != PAY_BALANCE_CODE_NONE) {

				List<CodeBilPayBalanceCode> pbcs = payBalanceCodes
						.get(payBalanceCode);

				for (CodeBilPayBalanceCode pbc : pbcs) {

					if (ipb.getBalance_type_id() == pbc.getBalance_type_id()) {

						bis.setPayBalanceCode(pbc);
						break;
					}
				}
			}

			arrayBiss[count] = bis;
			count++;
		}

		// Exchange sort: each position takes the best of the rest, highest priority first and, for
		// equal priority, the earlier expiry date first. Priority comes from the code entry when a
		// pay balance code is set and from the balance type otherwise. Example: priorities 3, 7,
		// 7, where one 7 expires earlier, give the earlier 7, the later 7, then 3.
		for (int i = 0; i < arrayBiss.length; ++i) {

			for (int j = i; j < arrayBiss.length; ++j) {

				if (payBalanceCode != PAY_BALANCE_CODE_NONE) {

					if (arrayBiss[i].getPayBalanceCode().getPriority() < arrayBiss[j]
							.getPayBalanceCode().getPriority()) {

						BalanceInfoSummary temp = arrayBiss[i];
						arrayBiss[i] = arrayBiss[j];
						arrayBiss[j] = temp;

					} else if (arrayBiss[i].getPayBalanceCode().getPriority() == arrayBiss[j]
							.getPayBalanceCode().getPriority()) {

						if (arrayBiss[i]
								.getPayBalance()
								.getExp_date()
								.compareTo(
										arrayBiss[j].getPayBalance()
												.getExp_date()) > 0) {

							BalanceInfoSummary temp = arrayBiss[i];
							arrayBiss[i] = arrayBiss[j];
							arrayBiss[j] = temp;
						}

					}

				} else {

					if (arrayBiss[i].getBalanceType().getPriority() < arrayBiss[j]
							.getBalanceType().getPriority()) {

						BalanceInfoSummary temp = arrayBiss[i];
						arrayBiss[i] = arrayBiss[j];
						arrayBiss[j] = temp;

					} else if (arrayBiss[i].getBalanceType().getPriority() == arrayBiss[j]
							.getBalanceType().getPriority()) {

						if (arrayBiss[i]
								.getPayBalance()
								.getExp_date()
								.compareTo(
										arrayBiss[j].getPayBalance()
												.getExp_date()) > 0) {

							BalanceInfoSummary temp = arrayBiss[i];
							arrayBiss[i] = arrayBiss[j];
							arrayBiss[j] = temp;
						}

					}
				}
			}
		}

		List<BalanceInfoSummary> biss = new ArrayList<BalanceInfoSummary>();

		for (BalanceInfoSummary bis : arrayBiss) {

			biss.add(bis);
			LOGGER.debug(new StringBuilder("[ACTIVE BALANCE INFO]").append(
					bis.getPayBalance().toString()).toString());
		}

		return biss;
	}

	/**
	 * Loads the user's pay relations from the database or the memcached service and drops those
	 * not in force on baseDate. Exactly one remaining relation must have default tag 0. A missing
	 * list, no main relation or two main relations all throw -41001. The list is pruned in place
	 * and returned.
	 */
	private List<PayUserRel> getActivePayRelation(String userId,
			boolean useMemcached, String baseDate) throws Exception {

		long beginQuery = System.currentTimeMillis();

		List<PayUserRel> lups = null;

		if (!useMemcached) {
			lups = QueryInfo.getPayUserRelByUserId(userId);

		} else {
			PayUserRelForMemCached lupmc = S.get(PayUserRelForMemCached.class)
					.get(userId);
			if (lupmc != null) {

				lups = lupmc.getUserPayUserRels();
			}
		}

		long endQuery = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder(
				"[STAT][WriteOff][getPayUserRelByUserId][").append(
				endQuery - beginQuery).append("]ms").toString());

		if (lups == null) {

			LOGGER.error(new StringBuilder("Query User[").append(userId)
					.append("] Pay-Relation Failed!").toString());
			throw new BasicException(-41001, new StringBuilder("Query User[")
					.append(userId).append("] Pay-Relation Failed!").toString());
		}

		// flag counts the main relations seen so far; a second one throws at once.
		int flag = 0;

		Iterator<PayUserRel> iter = lups.iterator();
		while (iter.hasNext()) {
			PayUserRel lup = iter.next();
			LOGGER.debug(new StringBuilder("[RAW PAY RELATION]").append(
					lup.toString()).toString());

			if (lup.getEff_date().toString().compareTo(baseDate) <= 0
					&& lup.getExp_date().toString().compareTo(baseDate) >= 0) {

				if (lup.getDefault_tag().equals(PAY_REL_DEFAULT_TAG)) {

					if (flag == 0) {
						++flag;
					} else if (flag == 1) {

						LOGGER.error(new StringBuilder("UserId[").append(
								userId).append("] has Multi-Main-PayId!")
								.toString());
						throw new BasicException(-41001, new StringBuilder(
								"UserId[").append(userId).append(
								"] has Multi-Main-PayId!").toString());
					}
				}

			} else {

				LOGGER.info(new StringBuilder("[OUT OF DATE, REMOVED]").append(
						lup.toString()).toString());
				iter.remove();
			}
		}

		if (flag == 0) {

			LOGGER.error(new StringBuilder("UserId[").append(userId)
					.append("] Main-PayId Not Found!").toString());
			throw new BasicException(-41001, new StringBuilder("UserId[")
					.append(userId).append("] Main-PayId Not Found!").toString());
		}

		if (LOGGER.isDebugEnabled()) {
			for (PayUserRel lup : lups) {

				LOGGER.debug(new StringBuilder("[ACTIVE PAY RELATION]").append(
						lup.toString()).toString());
			}
		}

		return lups;
	}

	/**
	 * Same date filter and main-relation checks as the other overload, applied to the relations
	 * carried by infoInMem. Its user id and device number are used only in messages.
	 */
	private List<PayUserRel> getActivePayRelation(
			UserInfoForMemCached infoInMem, String baseDate) throws Exception {

		List<PayUserRel> lups = infoInMem.getPayUserRels();

		if (lups == null) {

			LOGGER.error(new StringBuilder("Get Device Number[").append(
					infoInMem.getDevice_number()).append(
					"] Pay-Relation Failed!").toString());
			throw new BasicException(-41001, new StringBuilder(
					"Get Device Number[").append(infoInMem.getDevice_number())
					.append("] Pay-Relation Failed!").toString());
		}

		String userId = infoInMem.getInfoUser().getUser_id();
		int flag = 0;

		Iterator<PayUserRel> iter = lups.iterator();
		while (iter.hasNext()) {
			PayUserRel lup = iter.next();
			LOGGER.debug(new StringBuilder("[RAW PAY RELATION]").append(
					lup.toString()).toString());

			if (lup.getEff_date().toString().compareTo(baseDate) <= 0
					&& lup.getExp_date().toString().compareTo(baseDate) >= 0) {

				if (lup.getDefault_tag().equals(PAY_REL_DEFAULT_TAG)) {

					if (flag == 0) {
						++flag;
					} else if (flag == 1) {

						LOGGER.error(new StringBuilder("UserId[").append(
								userId).append("] has Multi-Main-PayId!")
								.toString());
						throw new BasicException(-41001, new StringBuilder(
								"UserId[").append(userId).append(
								"] has Multi-Main-PayId!").toString());
					}
				}

			} else {

				LOGGER.info(new StringBuilder("[OUT OF DATE, REMOVED]").append(
						lup.toString()).toString());
				iter.remove();
			}
		}

		if (flag == 0) {

			LOGGER.error(new StringBuilder("UserId[").append(userId)
					.append("] Main-PayId Not Found!").toString());
			throw new BasicException(-41001, new StringBuilder("UserId[")
					.append(userId).append("] Main-PayId Not Found!").toString());
		}

		if (LOGGER.isDebugEnabled()) {
			for (PayUserRel lup : lups) {

				LOGGER.debug(new StringBuilder("[ACTIVE PAY RELATION]").append(
						lup.toString()).toString());
			}
		}

		return lups;
	}

	/**
	 * Builds the bills to pay. Callers 3 and 5 read real-time bills from the database, callers 1,
	 * 2 and 6 from the database or memcached, caller 4 reads history bills and caller 7 reads
	 * none. Every usedInfo entry is added, the list is sorted, and callers 2 and 7 are filtered by
	 * unit type. Unknown callers throw -49001.
	 */
	private List<UserBillSummary> getOrderedUserBill(String userId,
			List<UserBillSummary> usedInfo, int acctMonth, int caller,
			boolean useMemcached) throws Exception {

		List<UserBillSummary> ubss = new ArrayList<UserBillSummary>();
		List<BilActUserRealTimeBill> urtbs = null;
		List<BilActBill> babs = null;

		long beginQuery = System.currentTimeMillis();

		switch (caller) {

		case 3:
		case 5:

			urtbs = getRealTimeBill(userId, acctMonth);

			break;

		case 1:
		case 2:
		case 6:

			if (!useMemcached) {

				urtbs = getRealTimeBill(userId, acctMonth);

			} else {

				// The memcached key is the user id with a bill_ prefix. A cache miss leaves urtbs
				// null, so only usedInfo bills, if any, remain.
				BilActUserRealTimeBillForMemcached urtbmc = S.get(BilActUserRealTimeBillForMemcached.class).get("bill_" + userId);
				if (urtbmc != null) {

					urtbs = urtbmc.getL_userbill();
				}
			}

			break;

		case 4:

			babs = getHistoryBill(userId);

			break;

		case 7:

			break;

		default:

			LOGGER.error(new StringBuilder("Unknown Caller Type[").append(
					caller).append("]").toString());
			throw new BasicException(-49001, new StringBuilder(
					"Unknown Caller Type[").append(caller).append("]")
					.toString());

		}

		long endQuery = System.currentTimeMillis();
		LOGGER.debug(new StringBuilder("[STAT][WriteOff][queryBills][").append(
				endQuery - beginQuery).append("]ms").toString());

		if (urtbs != null) {

			for (BilActUserRealTimeBill urtb : urtbs) {

				// Items with no positive original fee are skipped. The amount to pay is the item's
				// fee, which can differ from org_fee.
				if (urtb.getOrg_fee() <= 0) {

					continue;
				}

				UserBillSummary ubs = new UserBillSummary();

				ubs.setUser_id(urtb.getUser_id());
				ubs.setAcct_month(urtb.getAcct_month());
				ubs.setAcct_item_code(urtb.getAcct_item_code());
				ubs.setUnit_type_id(urtb.getUnit_type_id());
				ubs.setFee(urtb.getFee());
				ubs.setActive_fee(urtb.getFee());
				ubs.setRaw_fee(urtb.getOrg_fee());
				ubs.setAdjust_fee(urtb.getAdjust_before());
				ubs.setDiscount_fee(urtb.getDiscount_fee());
				ubs.setSource("REAL_TIME_BILL");

				ubs.setBilling_id(-1);

				ubss.add(ubs);
			}
		}

		if (babs != null) {

			for (BilActBill bab : babs) {

				// History items are paid on owe_fee, the unpaid part, and are skipped when it is
				// not positive.
				if (bab.getOwe_fee() <= 0) {

					continue;
				}

				UserBillSummary ubs = new UserBillSummary();

				ubs.setUser_id(bab.getUser_id());
				ubs.setAcct_month(bab.getAcct_month());
				ubs.setAcct_item_code(bab.getAcct_item_code());
				ubs.setUnit_type_id(bab.getUnit_type_id());
				ubs.setFee(bab.getOwe_fee());
				ubs.setActive_fee(bab.getOwe_fee());
				ubs.setRaw_fee(bab.getFee());
				ubs.setAdjust_fee(bab.getAdjust_before());
				ubs.setDiscount_fee(bab.getDiscount_fee());
				ubs.setSource("HISTORY_BILL");

				ubs.setBilling_id(bab.getBilling_id());

				ubss.add(ubs);
			}
		}

		// usedInfo entries are reset and added by reference, so deductions in process change
		// active_fee on the caller's own objects.
		if (usedInfo != null) {

			for (UserBillSummary ubs : usedInfo) {

				ubs.setActive_fee(ubs.getFee());
				ubs.setRaw_fee(ubs.getFee());
				ubs.setSource("OUTCOME");
				ubs.setBilling_id(-1);
			}

			ubss.addAll(usedInfo);
		}

		if (ubss.size() != 0) {

			sortUserBill(ubss);
		}

		// Caller 2 keeps only unit type 0 bills and caller 7 only the others. Filtering after the
		// sort keeps the sorted order.
		if (caller == 7 || caller == 2) {

			eliminateSpecTypeBill(ubss, caller);
		}

		return ubss;

	}

	private void eliminateSpecTypeBill(List<UserBillSummary> ubss, int caller) {

		if (ubss == null) {
			return;
		}

		if (caller == 2) {

			Iterator<UserBillSummary> iter = ubss.iterator();
			while (iter.hasNext()) {

				UserBillSummary ubs = iter.next();
				if (ubs.getUnit_type_id() != 0) {

					iter.remove();
				}
			}

			return;

		} else if (caller == 7) {

			Iterator<UserBillSummary> iter = ubss.iterator();
			while (iter.hasNext()) {

				UserBillSummary ubs = iter.next();
				if (ubs.getUnit_type_id() == 0) {

					iter.remove();
				}
			}

			return;
		}
	}

	/**
	 * Orders bills by ascending account month, then by the item's order number. Both arrays are
	 * swapped together so each order number stays with its bill. Example: (month 4, order 7),
	 * (month 4, order 2), (month 3, order 9) becomes (3, 9), (4, 2), (4, 7). An item code missing
	 * from the store throws -41003.
	 */
	private void sortUserBill(List<UserBillSummary> ubss) throws Exception {

		int[] orderNumber = new int[ubss.size()];
		int counter = 0;

		for (UserBillSummary ubs : ubss) {

			CodeActAcctItem caai = acctItemCodes.get(ubs.getAcct_item_code());

			if (caai == null) {

				LOGGER.error(new StringBuilder("AcctItemCode[")
						.append(ubs.getAcct_item_code()).append(
								"] NOT FOUND in table[CODE_ACT_ACCT_ITEM]!")
						.toString());
				throw new BasicException(-41003, new StringBuilder(
						"AcctItemCode[").append(ubs.getAcct_item_code())
						.append("] NOT FOUND in table[CODE_ACT_ACCT_ITEM]!")
						.toString());
			}

			orderNumber[counter] = caai.getOrder_number();
			counter++;
		}

		UserBillSummary[] arrayUbss = new UserBillSummary[ubss.size()];
		ubss.toArray(arrayUbss);
		UserBillSummary tempUbs;

		for (int i = 0; i < orderNumber.length; ++i) {

			for (int j = i; j < orderNumber.length; ++j) {

				if (arrayUbss[i].getAcct_month() > arrayUbss[j].getAcct_month()
						|| (arrayUbss[i].getAcct_month() == arrayUbss[j]
								.getAcct_month() && orderNumber[i] > orderNumber[j])) {

					int temp = orderNumber[i];
					orderNumber[i] = orderNumber[j];
					orderNumber[j] = temp;

					tempUbs = arrayUbss[i];
					arrayUbss[i] = arrayUbss[j];
					arrayUbss[j] = tempUbs;
				}
			}
		}

		// The list is refilled in place so the caller's reference sees the sorted order.
		ubss.clear();

		for (UserBillSummary ubs : arrayUbss) {

			ubss.add(ubs);

			LOGGER.debug(new StringBuilder("[SORTED BILL]").append(
					ubs.toString()).toString());
		}

	}

	/**
	 * Returns null when there are no rows, which getOrderedUserBill treats as no history bills.
	 */
	private List<BilActBill> getHistoryBill(String userId) {

		List<BilActBill> babs = QueryInfo.getActBillByUserId(userId);
		if (babs == null || babs.isEmpty()) {

			LOGGER.warn(new StringBuilder("UserId[").append(userId).append(
					"] NO RECORD FOUND in Table[bil_act_bill]!").toString());
			return null;
		}

		return babs;
	}

	private List<BilActUserRealTimeBill> getRealTimeBill(String userId,
			int acctMonth) throws Exception {

		// The real-time bill lookup takes the account month's partition_no as a table suffix; an
		// unknown month throws -41002.
		List<BilActUserRealTimeBill> rtbs = QueryInfo.getRealTimeBillByUserId(
				userId, acctMonth, getMonthSuffixByAcctMonth(acctMonth));

		if (rtbs == null || rtbs.isEmpty()) {

			LOGGER.warn(new StringBuilder(
					"UserId[")
					.append(userId)
					.append("] NO RECORD FOUND in Table[bil_act_user_real_time_bill_")
					.append(getMonthSuffixByAcctMonth(acctMonth)).append("]!")
					.toString());
			return null;
		}

		return rtbs;
	}

	/**
	 * Base date in yyyy-MM-dd form: from the first usedInfo bill date for callers 3, 5 and 7,
	 * today for caller 4, and the account month's act_exp_date otherwise. Returns null on an empty
	 * usedInfo, a bill date that is not 8 characters, or a missing month or date; writeOff turns
	 * that null into -40001.
	 */
	private String getBaseDate(List<UserBillSummary> usedInfo, int acctMonth,
			int caller) {

		if ((((caller == 3) || (caller == 5)) || (caller == 7))
				&& (usedInfo != null)) {

			if (usedInfo.isEmpty()) {
				return null;
			}

			// bill date is yyyyMMdd, base date is yyyy-MM-dd
			String tmpBillDate = usedInfo.get(0).getBill_date();
			if (tmpBillDate.length() != 8) {
				return null;
			}

			String baseDate = tmpBillDate.substring(0, 4);
			baseDate += '-';
			baseDate += tmpBillDate.substring(4, 6);
			baseDate += '-';
			baseDate += tmpBillDate.substring(6, 8);

			return baseDate;

		} else if (caller == 4) {

			// java.sql.Date.toString gives yyyy-mm-dd, which passes the 10-character check in
			// writeOff; the same holds for the month's expiry date below.
			Date currentDate = new Date(System.currentTimeMillis());
			return currentDate.toString();
		}

		CodeAcctMonth cam = acctMonths.getByAcctMonth(acctMonth);

		if (cam != null) {

			java.util.Date expDate = cam.getAct_exp_date();

			if (expDate != null) {

				Date tmpDate = new Date(expDate.getTime());

				return tmpDate.toString();
			}
		}

		return null;
	}

	private String getMonthSuffixByAcctMonth(int acctMonth) throws Exception {

		CodeAcctMonth cam = acctMonths.getByAcctMonth(acctMonth);

		if (cam == null) {

			LOGGER.error(new StringBuilder("AcctMonth[").append(acctMonth)
					.append("] NOT FOUND in [DS]TABLE[CODE_ACCT_MONTH]!")
					.toString());
			throw new BasicException(-41002, new StringBuilder("AcctMonth[")
					.append(acctMonth).append(
							"] NOT FOUND in [DS]TABLE[CODE_ACCT_MONTH]!")
					.toString());
		}

		return cam.getPartition_no();
	}

	/**
	 * Reloads the store named by datastoreName and returns an OK or FAIL trigger record. Unknown
	 * names and BasicException failures give FAIL with a message instead of throwing.
	 */
	public LogRefreshTrigger refresh(int refreshBatchId, String datastoreName,
			String serviceName) {

		try {

			if ("DSCodeBilPayBalanceCode".equals(datastoreName)) {

				payBalanceCodes.refresh();

			} else if ("DSCodeBilPayItemCode".equals(datastoreName)) {

				payItemCodes.refresh();

			} else if ("DSCodeActAcctItem".equals(datastoreName)) {

				acctItemCodes.refresh();

			} else if ("DSRuleBilSpePayment".equals(datastoreName)) {

				spePayments.refresh();

			} else if ("DSCodeBilBalanceType".equals(datastoreName)) {

				balanceTypes.refresh();

			} else if ("DSCodeAcctMonth".equals(datastoreName)) {

				acctMonths.refresh();

			} else {

				LOGGER.warn(new StringBuilder("Unknown Datastore Name[").append(
						datastoreName).append("]!").toString());
				return RecordAssembler.assembleLogRefreshTrigger(
						refreshBatchId, datastoreName, serviceName, "FAIL",
						new StringBuilder("Unknown Datastore Name[").append(
								datastoreName).append("]!").toString());
			}

			return RecordAssembler.assembleLogRefreshTrigger(refreshBatchId,
					datastoreName, serviceName, "OK", null);

		} catch (BasicException ex) {

			LOGGER.error(ex.getMessage());
			return RecordAssembler.assembleLogRefreshTrigger(refreshBatchId,
					datastoreName, serviceName, "FAIL", ex.getMessage());
		}

	}

	/**
	 * Accessors expose the six injected lookup stores so they can be read or set directly instead
	 * of through field injection.
	 */
	public DSPayBalanceCode getPayBalanceCodes() {
		return payBalanceCodes;
	}

	public void setPayBalanceCodes(DSPayBalanceCode payBalanceCodes) {
		this.payBalanceCodes = payBalanceCodes;
	}

	public DSPayItemCode getPayItemCodes() {
		return payItemCodes;
	}

	public void setPayItemCodes(DSPayItemCode payItemCodes) {
		this.payItemCodes = payItemCodes;
	}

	public DSAcctItemCode getAcctItemCodes() {
		return acctItemCodes;
	}

	public void setAcctItemCodes(DSAcctItemCode acctItemCodes) {
		this.acctItemCodes = acctItemCodes;
	}

	public DSSpePayment getSpePayments() {
		return spePayments;
	}

	public void setSpePayments(DSSpePayment spePayments) {
		this.spePayments = spePayments;
	}

	public DSBalanceType getBalanceTypes() {
		return balanceTypes;
	}

	public void setBalanceTypes(DSBalanceType balanceTypes) {
		this.balanceTypes = balanceTypes;
	}

	public DSAcctMonth getAcctMonths() {
		return acctMonths;
	}

	public void setAcctMonths(DSAcctMonth acctMonths) {
		this.acctMonths = acctMonths;
	}

}
