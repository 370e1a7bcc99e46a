/*
 * Orders BilActBalanceAddUp records by ascending balance_id, returning only -1, 0 or 1 from the
 * sign of the difference; for example, ids 7 and 3 give 1.
 */
package com.zenronix.beijing.billing.account.type;

import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;

import java.util.Comparator;

public class ComparatorBilActBalanceAddUpByBalance implements Comparator<BilActBalanceAddUp>{

	@Override
	public int compare(BilActBalanceAddUp o1, BilActBalanceAddUp o2) {
		if (o1.getBalance_id() - o2.getBalance_id() > 0){
			return 1;
		}else if (o1.getBalance_id() - o2.getBalance_id() == 0){
			return 0;
		}else{
			return -1;
		}
	}
}
