/*
 * Loops without end over the users that db.GetUserNeedPresent returns for this mod/partion slice.
 * For each user it runs presentProcess.DealPresent, then loads that user's BilActAddUp rows for
 * the current account month and passes them to accountProcess. run calls DealPresent and then
 * sleeps three seconds; DealPresent keeps fetching batches until the query returns null or empty,
 * so handled users must drop out of that query or the inner loop never ends.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.BalanceChangeOps;
import com.zenronix.beijing.billing.account.biz.ContractDb;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.service.CreateAccountBook;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.CodeBilBalanceType;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.LifeUserReleaseCal;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class  DealContractService implements Runnable {
	private static Logger log = LoggerFactory.getLogger(DealContractService.class);
	private ContractDb          db;
	private CreateAccountBook   ipb;                    // 账本创建
	private BalanceChangeOps    bco;                    // 余额变更操作



	/**
	 * Both values go straight to db.GetUserNeedPresent to choose the slice; they default to 1 and
	 * 1.
	 */
	private int mod = 1;
	private int partion = 1;
	private DealContractServiceProcess presentProcess;
	private AccountProcess accountProcess;

	public DealContractServiceProcess getPresentProcess() {
		return presentProcess;
	}

	public void setPresentProcess(DealContractServiceProcess presentProcess) {
		this.presentProcess = presentProcess;
	}

	public int getMod() {
		return mod;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public int getPartion() {
		return partion;
	}

	public void setPartion(int partion) {
		this.partion = partion;
	}

	public CreateAccountBook getIpb() {
		return ipb;
	}

	public void setIpb(CreateAccountBook ipb) {
		this.ipb = ipb;
	}

	public BalanceChangeOps getBco() {
		return bco;
	}

	public void setBco(BalanceChangeOps bco) {
		this.bco = bco;
	}

	public ContractDb getDb() {
		return db;
	}

	public void setDb(ContractDb db) {
		this.db = db;
	}

	/**
	 * DealPresent catches its own exceptions, so this loop ends only on an interrupt during the
	 * sleep or an exception outside DealPresent; either one is printed and the thread exits.
	 */
	public void run() {
		try
		{
			while (true) {
				DealPresent();
				Thread.sleep(3000L);
				log.debug("mod:" + this.mod+", partion:" + this.partion);
				log.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "|aoc.dic.contract20002|" followed by each argument after the first, each with a
	 * trailing "|"; for example ("20003", "a", "b") gives "|aoc.dic.contract20002|a|b|". The
	 * switch reads str[0], so an empty array throws and a null first element throws
	 * NullPointerException.
	 */
	public static String SmsText(String... str){
		String sms_text = "|aoc.dic.contract";
		switch (str[0]) {
		case "20002" :
			sms_text = "|aoc.dic.contract20002|";
			for(int i = 1; i < str.length; i++){
				sms_text += str[i] + "|";
			}
			break;
		case "20003" :
			sms_text = "|aoc.dic.contract20002|";
			for(int i = 1; i < str.length; i++){
				sms_text += str[i] + "|";
			}
			break;
		}

		sms_text = "|aoc.dic.contract20002|";
		for(int i = 1; i < str.length; i++){
			sms_text += str[i] + "|";
		}

		log.debug("message_text:" + sms_text );
		return sms_text;
	}
	/**
	 * Sums real_balance over the payer's balances whose type has unit_type_id 0 in the code table.
	 * For example, balances of type 1 with 500 and type 2 with 300, where only type 1 has unit 0,
	 * give 500; no matching rows give 0.
	 */
	public long GetUserBalance(String pay_id) throws Exception
	{
		long    balance = 0;
		List<InfoPayBalance>            ListInfoPayBalance              = new ArrayList<InfoPayBalance>();
		List<CodeBilBalanceType>        ListCodeBilBalanceType          = new ArrayList<CodeBilBalanceType>();
		ListInfoPayBalance      = db.QueryInfoPayBalance(pay_id);
		ListCodeBilBalanceType  = db.GetCodeBilBalanceType();

		for (InfoPayBalance info_pay_balance : ListInfoPayBalance) {
			for (CodeBilBalanceType code_bil_balance_type : ListCodeBilBalanceType) {
				if ((code_bil_balance_type.getUnit_type_id() == 0)
						&& (code_bil_balance_type.getBalance_type_id() == info_pay_balance.getBalance_type_id())) {
					balance += info_pay_balance.getReal_balance();
					log.debug("balance:" + balance);
				}
			}
		}
		return balance;
	}
	public void Deal() throws Exception{
	}

	public  void DealPresent() throws Exception
	{
		try {
			log.debug("==in DealPresent");
			String addup_flag = "";
			long balance_id = 0;
			// Formats the account month's effective date as a two-digit month for the partition_no
			// filter; a March date gives "03".
			SimpleDateFormat sdf = new SimpleDateFormat("MM");
			List<LifeUserReleaseCal> ListContractInstId = new ArrayList();
			while (true) {

				long time1 = System.currentTimeMillis();
				ListContractInstId = db.GetUserNeedPresent(this.mod, this.partion);

				long time2 = System.currentTimeMillis();
				log.debug(
						new StringBuilder("-----------------------获取待处理用户耗时-------------------------：")
							.append(time2 - time1).toString()
				);

				if ((ListContractInstId == null) || (ListContractInstId.size() == 0))

					break;
				Map filter = new HashMap();

				// Fetched once per batch, not per user; a null result leads to a
				// NullPointerException below, which the outer catch swallows, ending this pass.
				CodeAcctMonth codeAcctMonth = (CodeAcctMonth) S.get(CodeAcctMonth.class).queryFirst(
						Condition.build("queryBySysdate"));

				for (LifeUserReleaseCal tmpcal : ListContractInstId) {
					// An exception here is not caught per user, so it ends the whole pass through
					// the outer catch.
					presentProcess.DealPresent(tmpcal);

					String user_id = tmpcal.getUser_id();

					// The same map is reused for every user, so it is cleared before that user's
					// keys are put.
					filter.clear();
					filter.put("acct_month", codeAcctMonth.getAcct_month());
					filter.put("partition_no", sdf.format(codeAcctMonth.getAct_eff_date()));
					filter.put("user_id", user_id);

					List<BilActAddUp> baaus = S
							.get(BilActAddUp.class)
							.query(
									Condition
									.build("getBilActAddUp")
									.filter(filter)
							);

					// A billing failure for one user is printed, and the loop moves on to the next
					// user.
					try {
						accountProcess.accountProcess(user_id, baaus);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AccountProcess getAccountProcess() {
		return accountProcess;
	}

	public void setAccountProcess(AccountProcess accountProcess) {
		this.accountProcess = accountProcess;
	}
}
