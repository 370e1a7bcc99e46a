/*
 * Builds the output of a simulated write-off from its detail rows and writes it through two
 * Dao2File writers. Every detail becomes a pre-write-off log row. Details are also folded into
 * ItemWriteOff groups, in first-seen order, and each group gives one real-time bill row. Both
 * kinds of row take the caller's now and partition_no, and the item file is written before the log
 * file.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.account.core.Dao2File;
import com.zenronix.beijing.billing.account.type.ItemWriteOff;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.BilActRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActRealTimeBillForFile;
import com.zenronix.beijing.billing.dao.LogActPreWriteoff;
import com.zenronix.beijing.billing.dao.LogActPreWriteoffForFile;
import com.zenronix.beijing.billing.dao.LogUsedBalanceLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the result of a simulated write-off: one pre-write-off log row per detail, and one
 * real-time bill row per user, pay account, month and item, whose non_deduct_fee is the fee less
 * what was written off.
 */
public class Simulate {

	/**
	 * Every row written gets the given now and partition_no, whatever month its detail carries.
	 */
	public void update(List<LogUsedBalanceLog> usedBalanceLogs, List<WriteOffDetail> details, String now,
			String partition_no, Dao2File d2f_item, Dao2File d2f_log) throws BasicException, IOException {
		List<LogActPreWriteoff> logs = new ArrayList<LogActPreWriteoff>();
		List<ItemWriteOff> items = new ArrayList<ItemWriteOff>();
		for (WriteOffDetail wod : details) {
			LogActPreWriteoff log = new LogActPreWriteoff();
			log.setBilling_id(wod.getBillingId());
			log.setUser_id(wod.getUser_Id());
			log.setPay_id(wod.getPay_Id());
			log.setAcct_month(wod.getAcct_month());
			log.setAcct_item_code(wod.getAcct_item_code());
			log.setUnit_type_id(wod.getUnit_type_id());
			log.setFee(wod.getFee());
			log.setBalance_id(wod.getBalance_id());
			log.setBalance_type_id(wod.getBalance_type_id());
			log.setWriteoff_fee(wod.getWriteoff_fee());
			log.setOld_fee(wod.getBefore_fee());
			log.setNew_fee(wod.getAfter_fee());
			log.setOld_balance(wod.getBefore_balance());
			log.setNew_balance(wod.getAfter_balance());
			log.setUpdate_time(now);
			log.setPartition_num(partition_no);
			logs.add(log);

			ItemWriteOff found = null;
			// Each detail scans the groups found so far using ItemWriteOff.equals against the
			// detail, so the grouping key is whatever that equals compares.
			for (ItemWriteOff item : items) {
				if (item.equals(wod)) {
					found = item;
					break;
				}
			}
			if (found == null) {
				// The first detail of a key starts a group; later ones are folded in by add.
				items.add(new ItemWriteOff(wod));
			} else {
				found.add(wod);
			}
		}

		List<BilActRealTimeBill> bills = new ArrayList<BilActRealTimeBill>();
		for (ItemWriteOff item : items) {
			BilActRealTimeBill bill = new BilActRealTimeBill();
			bill.setUser_id(item.getUser_Id());
			bill.setPay_id(item.getPay_Id());
			bill.setAcct_month(item.getAcct_month());
			bill.setPartition_num(partition_no);
			bill.setAcct_item_code(item.getAcct_item_code());
			bill.setUnit_type_id(item.getUnit_type_id());
			bill.setOrg_fee(item.getOrg_fee());
			bill.setDiscount_fee(item.getDiscount_fee());
			bill.setAdjust_before(item.getAdjust_fee());
			bill.setFee(item.getFee());
			// The unpaid part of the item: a fee of 1000 with 600 written off over its details
			// gives 400.
			bill.setNon_deduct_fee(item.getFee() - item.getWriteoff_fee());
			bill.setInsert_date(now);
			bills.add(bill);
		}

		BilActRealTimeBillForFile itemFile = new BilActRealTimeBillForFile();
		itemFile.setList(bills);
		// With no details, both writers are still called, each with a count of 0.
		d2f_item.writeFile(itemFile, bills.size());
		LogActPreWriteoffForFile logFile = new LogActPreWriteoffForFile();
		logFile.setList(logs);
		d2f_log.writeFile(logFile, logs.size());
	}
}
