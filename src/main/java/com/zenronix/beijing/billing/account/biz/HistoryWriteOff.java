/*
 * Settles historical arrears for one user. WriteOff first fills the detail list, then each detail
 * reduces its balance and real balance by at most what the balance holds. It also reduces the owed
 * fee on the matching bill rows, and writes a write-off log row and an access-log row that share a
 * fresh UUID. The detail list is an instance field cleared at the start of each process call, so a
 * call discards the details of any earlier call on the same instance.
 */
package com.zenronix.beijing.billing.account.biz;

import com.ibm.icu.util.Calendar;
import com.zenronix.beijing.billing.account.core.WriteOff;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.BilActBill;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LogActWriteOffLog;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class HistoryWriteOff {
	private final static Logger LOGGER = Logger.getLogger(HistoryWriteOff.class);
	/**
	 * Owe tag values: 0 marks a bill that still owes, 1 one that is settled.
	 */
	private static final int OWE_TAG_OWE = 0;
	private static final int OWE_TAG_NONE = 1;
	
	@Autowired
	private WriteOff writeOff;
	private List<WriteOffDetail> writeOffDetail = new ArrayList<WriteOffDetail>();
	
	/**
	 * The amounts are negated, so the update4Recharge statement receives them as negative values
	 * for this balance id.
	 */
	private InfoPayBalance assembleInfoPayBalance(long balanceId, long canWriteOffBalance, long canWriteOffRealBalance) {
		InfoPayBalance ipbIncremental = new InfoPayBalance();
		ipbIncremental.setBalance_id(balanceId);
		ipbIncremental.setBalance(-canWriteOffBalance);
		ipbIncremental.setReal_balance(-canWriteOffRealBalance);
		
		return ipbIncremental;
	}
	
	/**
	 * owe_fee carries the negated write-off fee, and the update time comes from the database
	 * system time.
	 */
	private BilActBill assembleBilActBill(WriteOffDetail wod, int oweTag) {
		BilActBill babIncremental = new BilActBill();
		babIncremental.setUser_id(wod.getUser_Id());
		babIncremental.setPay_id(wod.getPay_Id());
		babIncremental.setAcct_item_code(wod.getAcct_item_code());
		babIncremental.setAcct_month(wod.getAcct_month());
		babIncremental.setWrite_off_fee(wod.getWriteoff_fee());
		babIncremental.setOwe_fee(-wod.getWriteoff_fee());
		babIncremental.setOwe_tag(oweTag);
		babIncremental.setUpdate_time(QueryInfo.getDBSystemTimeIssue().getTime());
		babIncremental.setInvoice_fee(wod.getInvoice_fee());
		
		return babIncremental;
	}
	
	/**
	 * The old and new fee are fixed at -1, while the detail's before and after fees go into the
	 * own-fee columns.
	 */
	private LogActWriteOffLog assembleLogActWriteOffLog(WriteOffDetail wod, String serialNo, String writeoffSn) {
		LogActWriteOffLog lawo = new LogActWriteOffLog();
		lawo.setWriteoff_log_id(writeoffSn);
		lawo.setPay_charge_id(serialNo);
		lawo.setUser_id(wod.getUser_Id());
		lawo.setPay_id(wod.getPay_Id());
		lawo.setAcct_month(wod.getAcct_month());
		lawo.setBilling_id(wod.getBillingId());
		lawo.setAcct_item_code(wod.getAcct_item_code());
		lawo.setFee(wod.getFee());
		lawo.setBalance_id(wod.getBalance_id());
		lawo.setBalance_type_id(wod.getBalance_type_id());
		lawo.setWriteoff_fee(wod.getWriteoff_fee());
		lawo.setOld_fee(-1);
		lawo.setNew_fee(-1);
		lawo.setOld_ownfee(wod.getBefore_fee());
		lawo.setNew_ownfee(wod.getAfter_fee());
		lawo.setOld_balance(wod.getBefore_balance());
		lawo.setNew_balance(wod.getAfter_balance());
		lawo.setWriteoff_time(QueryInfo.getDBSystemTimeIssue().getTime());
		
		return lawo;
	}
	
	private BilActAccesslog assembleBilActAccesslog(WriteOffDetail wod, String serialNo, String writeoffSn) {
		BilActAccesslog baal = new BilActAccesslog();
		baal.setOperate_id(writeoffSn);
		baal.setOperate_type("2");
		// Calendar.MONTH counts from 0, so adding 1 gives the month number; a run in March writes
		// partition 3.
		baal.setPartition_id(Calendar.getInstance().get(Calendar.MONTH) + 1);
		baal.setPay_id(wod.getPay_Id());
		baal.setBalance_id(wod.getBalance_id());
		baal.setBalance_type_id(wod.getBalance_type_id());
		baal.setAccess_tag("1");
		baal.setMoney(wod.getWriteoff_fee());
		baal.setOld_balance(wod.getBefore_balance());
		baal.setNew_balance(wod.getAfter_balance());
		baal.setLocal_net(null);
		
		return baal;
	}
	
	/**
	 * Raises BasicException when a detail's balance row is missing. Details handled earlier in the
	 * loop have already had their updates and log rows issued by this method.
	 */
	public void process(String serialNo, String userId, boolean useMemcached) throws Exception {
		this.reset();

		// writeOff appends the computed details to writeOffDetail, which the loop below then
		// walks.
		this.writeOff.writeOff(userId, null, 0, 4, writeOffDetail, null, useMemcached);
		
		for (WriteOffDetail wod : writeOffDetail ) {
			long canWriteOffBalance = 0;
			long canWriteOffRealBalance = 0;
			
			InfoPayBalance ipbOriginal = (InfoPayBalance) S.get(InfoPayBalance.class).get(wod.getBalance_id());
			if (ipbOriginal == null) {
				LOGGER.error(new StringBuilder().append("Recheck BalanceId[").append(wod.getBalance_id())
						.append("] Can NOT FOUND!").toString());
				throw new BasicException(-1, new StringBuilder().append("Can NOT Find BalanceId[")
						.append(wod.getBalance_id()).append("]").toString());
			}
			// The write-off is capped by what each balance holds. With a balance of 300, a real
			// balance of 800 and a write-off of 500, the balance drops by 300 and the real balance
			// by 500.
			canWriteOffBalance = Math.min(ipbOriginal.getBalance(), wod.getWriteoff_fee());
			canWriteOffRealBalance = Math.min(ipbOriginal.getReal_balance(), wod.getWriteoff_fee());
			
			LOGGER.debug(new StringBuilder()
					.append("After Calc WriteOff_Fee[").append(wod.getWriteoff_fee())
					.append("] canWriteOffBalance[").append(canWriteOffBalance)
					.append("] canWriteOffRealBalance[").append(canWriteOffRealBalance)
					.append("]").toString());
			
			InfoPayBalance ipbIncremental = this.assembleInfoPayBalance(wod.getBalance_id(), 
					canWriteOffBalance, canWriteOffRealBalance);

			// 写账户费用表(info_pay_balance)
			S.get(InfoPayBalance.class).batch(
					Condition.build("update4Recharge").filter("balance_id", ipbIncremental.getBalance_id()),
					ipbIncremental);
			
			// 写账单表
			BilActBill babIncremental = null;
			// An after fee of zero or less marks the bill as settled; anything positive keeps it
			// owing.
			if (wod.getAfter_fee() <= 0 ) {
				babIncremental = this.assembleBilActBill(wod, HistoryWriteOff.OWE_TAG_NONE);
			} else {
				babIncremental = this.assembleBilActBill(wod, HistoryWriteOff.OWE_TAG_OWE);
			}
			// Bill rows are matched on user, pay id, item code and month rather than on a billing
			// id.
			Map<String, Object> filters = new HashMap<String, Object>();
			filters.put("user_id", wod.getUser_Id());
			filters.put("pay_id", wod.getPay_Id());
			filters.put("acct_item_code", wod.getAcct_item_code());
			filters.put("acct_month", wod.getAcct_month());
			S.get(BilActBill.class).batch(
					Condition.build("update4Recharge").filter(filters),
					babIncremental);

			// The same UUID ties the write-off log row to the access-log row for this detail.
			String writeoffSn = UUID.randomUUID().toString().toString();
			// 将本次历史结欠使用的余额信息写入追加历史结欠托收日志表（log_act_writeoff_log）
			LogActWriteOffLog lawo = this.assembleLogActWriteOffLog(wod, serialNo, writeoffSn);
			S.get(LogActWriteOffLog.class).create(lawo);
			
			// 将本次历史结欠使用的余额信息写入账户费用托收明细表（bil_act_accesslog）表中
			BilActAccesslog baal = this.assembleBilActAccesslog(wod, serialNo, writeoffSn);
			S.get(BilActAccesslog.class).create(baal);
		}
	}

	private void reset() {
		this.writeOffDetail.clear();
	}
}
