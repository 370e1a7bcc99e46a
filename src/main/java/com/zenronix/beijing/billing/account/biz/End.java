/*
 * Runs month-end settlement for one pay account. It first resets the real balance of every balance
 * row of the account, then writes bill rows for the user's own write-off detail and for
 * shared-resource balance sums. Next it writes access-log rows and reduces balances, and finally
 * writes write-off log rows. GroupBy collapses the input lists into the shared lists list_item and
 * list_bal, and EndQuery supplies the operator id, billing id, current balances and time. The
 * grouping lists and the filter map are instance fields that every step reuses, so two concurrent
 * calls on one instance would share them.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.account.type.BalanceWriteOff;
import com.zenronix.beijing.billing.account.type.ItemWriteOff;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;
import com.zenronix.beijing.billing.dao.BilActBill;
import com.zenronix.beijing.billing.dao.EndInfoUser;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LogActWriteoff;
import com.zenronix.beijing.billing.util.GroupBy;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class End {
	private final static Logger LOGGER = Logger.getLogger(End.class);

	private GroupBy gb = new GroupBy();
	/**
	 * Filled by doGroupByBalance for the user's own balances and later by doGroupByResourceBalance
	 * for the shared ones; each loop reads whatever the preceding grouping call left in it.
	 */
	private List<BalanceWriteOff> list_bal = new ArrayList<BalanceWriteOff>();
	/**
	 * Filled first by doGroupByItem and then by doGroupResourceByItem; each bill loop reads the
	 * contents left by the grouping call just before it.
	 */
	private List<ItemWriteOff> list_item = new ArrayList<ItemWriteOff>();
	/**
	 * Reused statement parameters. They are cleared before each step, and inside a loop the same
	 * keys are overwritten on every iteration.
	 */
	private Map<String, Object> filter = new HashMap<String, Object>();

	/**
	 * insert_date becomes both the insert and update time of every bill row. patitionNo must parse
	 * as an int once a balance group is written, or Integer.parseInt throws NumberFormatException.
	 */
	public void update(List<WriteOffDetail> writeOffDetail,
			List<BilActBalanceAddUp> balanceSum, String insert_date, String patitionNo) {
		// 判断writeOffDetail,balanceSum是否为空,若为空则直接返回
		if ((writeOffDetail == null || writeOffDetail.isEmpty())
				&& (balanceSum == null || balanceSum.isEmpty())) {
			LOGGER.info("write off detail and sum source balance is empty");
			return;
		}

		// 初始化用户余额表
		String payId = null;
		// The pay id of the first detail, or of the first sum when there is no detail, is used for
		// every access-log row written below.
		if (writeOffDetail != null && !writeOffDetail.isEmpty()) {
			payId = writeOffDetail.get(0).getPay_Id();
		} else if (balanceSum != null && !balanceSum.isEmpty()) {
			payId = balanceSum.get(0).getPay_id();
		} else {
			LOGGER.info("write off detail and sum source balance is empty");
			return;
		}

		// The initRealBalance statement runs for each balance row returned for the pay account,
		// before any write-off amounts are applied.
		List<InfoPayBalance> ipbs = S.get(InfoPayBalance.class).query(
				com.zenronix.uda.core.Condition.build("queryInit").filter("pay_id", payId));
		for (InfoPayBalance info : ipbs) {
			filter.clear();
			filter.put("balance_id", info.getBalance_id());
			S.get(InfoPayBalance.class).batch(
					Condition.build("initRealBalance").filter(filter));
		}

		// One bill object is refilled for every create. Each field the two bill loops use is set
		// on every iteration.
		BilActBill bab = new BilActBill();
		// One billing id is fetched per run and shared by every bill and write-off log row.
		long billing_id = 0, balance = 0;
		// 获取 操作编码
		final String writeOffOperateId = new StringBuilder()
				.append("MONTH_END_")
				.append(EndQuery.GetOperatorId()).toString();
		// 获取 账单编号
		billing_id = EndQuery.GetBillingId();

		// 写账单-用户自身
		gb.doGroupByItem(writeOffDetail, list_item);
		filter.clear();
		for (ItemWriteOff item : list_item) {
			bab.setBilling_id(billing_id);
			bab.setUser_id(item.getUser_Id());
			bab.setPay_id(item.getPay_Id());
			bab.setAcct_month(item.getAcct_month());
			bab.setAcct_item_code(item.getAcct_item_code());
			bab.setUnit_type_id(item.getUnit_type_id());
			bab.setFee(item.getFee());
			bab.setDiscount_fee(item.getDiscount_fee());
			bab.setAdjust_before(item.getAdjust_fee());
			bab.setAdjust_after(0);
			bab.setWrite_off_fee(item.getWriteoff_fee());
			// For example, a fee of 1000 with a write-off of 600 leaves an owe_fee of 400 and
			// owe_tag 0, while a write-off of 1000 leaves 0 and owe_tag 1.
			long owe_fee = item.getFee() - item.getWriteoff_fee();

			// Only unit type 0 records arrears; any other unit type is stored with owe_fee 0 and
			// owe_tag 1.
			if (item.getUnit_type_id() == 0) {
				bab.setOwe_fee(owe_fee);
				if (owe_fee > 0)
					bab.setOwe_tag(0);
				else
					bab.setOwe_tag(1);

				bab.setInvoice_tag(0);
				bab.setInvoice_fee(item.getInvoice_fee());
				bab.setInvoice_time(null);
			} else {
				bab.setOwe_fee(0);
				bab.setOwe_tag(1);
				bab.setInvoice_tag(0);
				bab.setInvoice_fee(item.getInvoice_fee());
				bab.setInvoice_time(null);
			}

			bab.setPre_fee(0);
			bab.setLate_fee(0);
			bab.setInsert_date(insert_date);
			bab.setUpdate_time(insert_date);
			S.get(BilActBill.class).create(bab);
		}
		
		// 写账单-分摊用户
		gb.doGroupResourceByItem(balanceSum, list_item);
		filter.clear();
		for (ItemWriteOff item : list_item) {
			bab.setBilling_id(billing_id);
			bab.setUser_id(item.getUser_Id());
			bab.setPay_id(item.getPay_Id());
			bab.setAcct_month(item.getAcct_month());
			bab.setAcct_item_code(item.getAcct_item_code());
			bab.setUnit_type_id(item.getUnit_type_id());
			// For shared-resource rows, the written-off amount is stored as the bill fee, while
			// owe_fee is still computed as fee minus write-off.
			bab.setFee(item.getWriteoff_fee());
			bab.setDiscount_fee(item.getDiscount_fee());
			bab.setAdjust_before(item.getAdjust_fee());
			bab.setAdjust_after(0);
			bab.setWrite_off_fee(item.getWriteoff_fee());
			long owe_fee = item.getFee() - item.getWriteoff_fee();

			if (item.getUnit_type_id() == 0) {
				bab.setOwe_fee(owe_fee);
				if (owe_fee > 0)
					bab.setOwe_tag(0);
				else
					bab.setOwe_tag(1);

				bab.setInvoice_tag(0);
				bab.setInvoice_fee(item.getInvoice_fee());
				bab.setInvoice_time(null);
			} else {
				bab.setOwe_fee(0);
				bab.setOwe_tag(1);
				bab.setInvoice_tag(0);
				bab.setInvoice_fee(item.getInvoice_fee());
				bab.setInvoice_time(null);
			}

			bab.setPre_fee(0);
			bab.setLate_fee(0);
			bab.setInsert_date(insert_date);
			bab.setUpdate_time(insert_date);
			S.get(BilActBill.class).create(bab);
		}

		BilActAccesslog baal = new BilActAccesslog();
		// 写账户托收日志 & 写余额表
		gb.doGroupByBalance(writeOffDetail, list_bal);
		filter.clear();
		for (BalanceWriteOff bal : list_bal) {
			// The balance is read before this row's update, so the old and new values bracket the
			// write-off. For example, 5000 with a write-off of 1200 gives 3800.
			balance = EndQuery.GetBalance(bal.getBalance_id());
			baal.setOperate_id(writeOffOperateId);
			baal.setOperate_type("2");
			baal.setPartition_id(Integer.parseInt(patitionNo));
			baal.setPay_id(payId);
			baal.setBalance_id(bal.getBalance_id());
			baal.setBalance_type_id(bal.getBalance_type_id());
			baal.setAccess_tag("1");
			baal.setMoney(bal.getWriteoff_fee());
			baal.setOld_balance(balance);
			baal.setNew_balance(balance - bal.getWriteoff_fee());
			baal.setLocal_net(null);

			S.get(BilActAccesslog.class).create(baal);
			
			// Balance id -1628 still gets an access-log row but skips the update4MonthEnd balance
			// update.
			if (bal.getBalance_id() == -1628L){
				continue;
			} else {
				filter.put("writeoff_fee", bal.getWriteoff_fee());
				filter.put("balance_id", bal.getBalance_id());
				S.get(InfoPayBalance.class).batch(Condition.build("update4MonthEnd").filter(filter));
				
			}
		}
		
		// 月结整理数据-写月结账单日志log_act_writeoff
		LogActWriteoff lawo = new LogActWriteoff();
		// A null detail list is treated as empty, and only unit type 0 details get a write-off log
		// row.
		for(WriteOffDetail wod:writeOffDetail == null ? new ArrayList<WriteOffDetail>() : writeOffDetail){
			if(wod.getUnit_type_id() != 0)
				continue;
			
			lawo.setBilling_id(billing_id);
			lawo.setUser_id(wod.getUser_Id());
			lawo.setPay_id(wod.getPay_Id());
			lawo.setAcct_month(wod.getAcct_month());
			lawo.setPartition_num(patitionNo);
			lawo.setAcct_item_code(wod.getAcct_item_code());
			lawo.setUnit_type_id(wod.getUnit_type_id());
			lawo.setFee(wod.getFee());
			lawo.setBalance_id(wod.getBalance_id());
			lawo.setBalance_type_id(wod.getBalance_type_id());
			lawo.setWriteoff_fee(wod.getWriteoff_fee());
			lawo.setOld_fee(wod.getBefore_fee());
			lawo.setNew_fee(wod.getAfter_fee());
			lawo.setOld_balance(wod.getBefore_balance());
			lawo.setNew_balance(wod.getAfter_balance());
			lawo.setUpdate_time(EndQuery.GetNow());
			S.get(LogActWriteoff.class).create(lawo);
		}
		
		
		// 写入托收日志 月结整理数据-写月结账单日志log_act_writeoff
		for(BilActBalanceAddUp babau:balanceSum == null ? new ArrayList<BilActBalanceAddUp>() : balanceSum){
			// 获取余额
			balance = EndQuery.GetBalance(babau.getBalance_id());
			
			// Shared-resource log rows record deduct_fee as fee, write-off and old fee, with a new
			// fee of 0. The balance is read before the resource balances are updated further down,
			// so the old and new balances reflect the pre-update value.
			lawo.setBilling_id(billing_id);
			lawo.setUser_id(babau.getUser_id());
			lawo.setPay_id(babau.getPay_id());
			lawo.setAcct_month(babau.getAcct_month());
			lawo.setPartition_num(patitionNo);
			lawo.setAcct_item_code(babau.getAcct_item_code());
			lawo.setUnit_type_id(babau.getUnit_type_id());
			lawo.setFee(babau.getDeduct_fee());
			lawo.setBalance_id(babau.getBalance_id());
			lawo.setBalance_type_id(babau.getBalance_type_id());
			lawo.setWriteoff_fee(babau.getDeduct_fee());
			lawo.setOld_fee(babau.getDeduct_fee());
			lawo.setNew_fee(0);
			lawo.setOld_balance(balance);
			lawo.setNew_balance(balance - babau.getDeduct_fee());
			lawo.setUpdate_time(EndQuery.GetNow());
			S.get(LogActWriteoff.class).create(lawo);
		}
		
		// 写托收日志
		gb.doGroupByResourceBalance(balanceSum, list_bal);
		filter.clear();
		// Unlike the earlier balance loop, this loop has no skipped balance id, so every grouped
		// resource balance gets both an access-log row and an update4MonthEnd update.
		for (BalanceWriteOff bal : list_bal) {
			balance = EndQuery.GetBalance(bal.getBalance_id());
			baal.setOperate_id(writeOffOperateId);
			baal.setOperate_type("2");
			baal.setPartition_id(Integer.parseInt(patitionNo));
			baal.setPay_id(payId);
			baal.setBalance_id(bal.getBalance_id());
			baal.setBalance_type_id(bal.getBalance_type_id());
			baal.setAccess_tag("1");
			baal.setMoney(bal.getWriteoff_fee());
			baal.setOld_balance(balance);
			baal.setNew_balance(balance - bal.getWriteoff_fee());
			baal.setLocal_net(null);

			S.get(BilActAccesslog.class).create(baal);
			filter.put("writeoff_fee", bal.getWriteoff_fee());
			filter.put("balance_id", bal.getBalance_id());
			S.get(InfoPayBalance.class).batch(Condition.build("update4MonthEnd").filter(filter));
		}
	}

	/**
	 * Returns the DAO update result unchanged.
	 */
	public int modifyEndStatus(EndInfoUser user) {
		return S.get(EndInfoUser.class).update(user);
	}
}
