/*
 * Folds write-off details or balance add-ups into one total per bill item or per balance book,
 * always into a list the caller owns. Item grouping keeps first-seen order and finds a match by a
 * linear search through ItemWriteOff.equals, so time grows with the number of inputs times the
 * number of groups. Balance grouping sorts a copy by balance and merges runs of equal balance_id.
 */
package com.zenronix.beijing.billing.util;

import com.zenronix.beijing.billing.account.type.BalanceWriteOff;
import com.zenronix.beijing.billing.account.type.ComparatorBilActBalanceAddUpByBalance;
import com.zenronix.beijing.billing.account.type.ComparatorWriteOffDetailByBalance;
import com.zenronix.beijing.billing.account.type.ItemWriteOff;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sums write-off details and resource add-ups per bill item (user, pay id, month, item) or per
 * balance book. Each method first empties its output list; a null input leaves it empty.
 */
public class GroupBy {

	public void doGroupByItem(List<WriteOffDetail> wods, List<ItemWriteOff> items) {
		items.clear();
		if (wods == null) {
			return;
		}
		for (WriteOffDetail wod : wods) {
			ItemWriteOff found = null;
			for (ItemWriteOff item : items) {
				// The match goes through ItemWriteOff.equals with the detail as argument, so that
				// method decides what counts as the same item.
				if (item.equals(wod)) {
					found = item;
					break;
				}
			}
			if (found == null) {
				items.add(new ItemWriteOff(wod));
			} else {
				found.add(wod);
			}
		}
	}

	public void doGroupResourceByItem(List<BilActBalanceAddUp> babaus, List<ItemWriteOff> items) {
		items.clear();
		if (babaus == null) {
			return;
		}
		for (BilActBalanceAddUp babau : babaus) {
			ItemWriteOff found = null;
			for (ItemWriteOff item : items) {
				if (item.equals(babau)) {
					found = item;
					break;
				}
			}
			if (found == null) {
				items.add(new ItemWriteOff(babau));
			} else {
				found.add(babau);
			}
		}
	}

	public void doGroupByBalance(List<WriteOffDetail> wods, List<BalanceWriteOff> bals) {
		bals.clear();
		if (wods == null) {
			return;
		}
		// Sorting a copy leaves the caller's list in its own order; equal balances must be
		// adjacent for the run merge below to give one entry per book.
		List<WriteOffDetail> sorted = new ArrayList<WriteOffDetail>(wods);
		Collections.sort(sorted, new ComparatorWriteOffDetailByBalance());
		BalanceWriteOff last = null;
		for (WriteOffDetail wod : sorted) {
			// For balances 5, 5, 7 after sorting, this gives two entries, the first holding both
			// details of balance 5.
			if (last != null && last.getBalance_id() == wod.getBalance_id()) {
				last.add(wod);
			} else {
				last = new BalanceWriteOff(wod);
				bals.add(last);
			}
		}
	}

	public void doGroupByResourceBalance(List<BilActBalanceAddUp> babaus, List<BalanceWriteOff> bals) {
		bals.clear();
		if (babaus == null) {
			return;
		}
		List<BilActBalanceAddUp> sorted = new ArrayList<BilActBalanceAddUp>(babaus);
		Collections.sort(sorted, new ComparatorBilActBalanceAddUpByBalance());
		BalanceWriteOff last = null;
		for (BilActBalanceAddUp babau : sorted) {
			// The same run merge as doGroupByBalance, applied to add-ups sorted by their own
			// comparator.
			if (last != null && last.getBalance_id() == babau.getBalance_id()) {
				last.add(babau);
			} else {
				last = new BalanceWriteOff(babau);
				bals.add(last);
			}
		}
	}
}
