/*
 * Polls a queue of pending before-adjust records and runs account processing for each record that
 * belongs to this worker. init must run first: it turns the loop on, stores the partition divisor
 * and index, and loads the account-month table from db, so db must already be set. doAdjust,
 * directly or through run on its own thread, then repeats the same pass: fetch the queue, route
 * each record by a hash of its user id, check its month against the loaded table, fetch that
 * user's add-up rows for the month's partition and pass them to accountProcess. Each record that
 * reaches a verdict is written back with status 1 on success or 2 on failure, stamped with the
 * database time.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.QBeforeAdjust;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.BeforeAdjust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class BeforeAdjustImpl implements BeforeAdjust,Runnable {

	private final static Logger LOGGER = Logger.getLogger(BeforeAdjustImpl.class);
	/**
	 * Pause between polling passes in seconds; doAdjust sleeps 1000*interval milliseconds.
	 */
	private long interval;
	/**
	 * The loop checks this switch once per pass. init sets it true, and setRun(false) ends
	 * doAdjust after the current pass and its sleep; if it is left null, unboxing in the while
	 * test throws.
	 */
	private Boolean run;
	private int mod;
	private int mod_i;
	/**
	 * Account-month codes keyed by month number, loaded once in init and not reloaded while the
	 * loop runs.
	 */
	private Map<Integer, CodeAcctMonth> acctMonth;
	private DbTool db;
	private AccountProcess accountProcess;

	
	/**
	 * Returns false when no account months load, but the run flag and partition settings are
	 * stored either way.
	 */
	public Boolean init(int _mod, int _mod_i) {
		this.setRun(true);
		this.setMod(_mod);
		this.setMod_i(_mod_i);
		acctMonth = db.queryCodeAcctMonth();
		if(acctMonth==null||acctMonth.isEmpty()){
			return false;
		}else{
			return true;
		}
	}

	public void doAdjust() throws InterruptedException {
		List<QBeforeAdjust> list  = new ArrayList<QBeforeAdjust>();
                Map<String,Object> filter = new HashMap<String,Object>();
		List<BilActAddUp> baaus = null;
		CodeAcctMonth codeAcctMonth = null;
		String partition_no = null;
		int acct_month = 0;
		String user_id=null,sys_date=null;
		while(run){
			list = db.getQBeforeAdjust();
			for (QBeforeAdjust q : list) {
				sys_date = db.getSysDate();//获取系统时间
				acct_month = q.getAcct_month();
				user_id=q.getUser_id();
				// Only records whose user hash falls in this worker's slot are handled. For
				// example, with mod 4 and mod_i 1, a hash of -7 gives 7%4=3, so the record is
				// skipped and left for the worker with mod_i 3.
				if(Math.abs(user_id.hashCode())%mod != mod_i){
					LOGGER.info("Math.abs(user_id.hashCode())%mod:"+Math.abs(user_id.hashCode())%mod+" mod_i:"+mod_i);
					continue;
				}
				codeAcctMonth = acctMonth.get(acct_month);
				if(codeAcctMonth == null){
					LOGGER.error("acct_month:"+acct_month+"is a error acct month");
					q.setStatus(2);
					q.setUpdate_date(sys_date);
					db.updateQBeforeAdjust(q);
					continue;
				}
				// An act tag of "1" marks the month as not open for adjustment, so the record
				// fails with status 2.
				if(codeAcctMonth.getAct_tag().equals("1")){
					LOGGER.error("before adjust Serial_no:"+q.getSerial_no()+
							" acct_month:"+q.getAcct_month()+" is not active!");
					q.setStatus(2);
					q.setUpdate_date(sys_date);
					db.updateQBeforeAdjust(q);
					continue;
				}
				partition_no = codeAcctMonth.getPartition_no();
				filter.clear();
				filter.put("acct_month", acct_month);
				filter.put("partition_no", partition_no);
				filter.put("user_id", user_id);
				baaus = db.queryBilActAddUp(filter);
				// With no add-up rows the record is skipped and its status is not updated.
				if(baaus == null || baaus.isEmpty()){	
					continue;
				}
                                try{
				    accountProcess.accountProcess(user_id, baaus);
                                }catch(Exception e){
                                    LOGGER.error("invoke accountProcess error "+e.toString());
                                    q.setStatus(2);
                                    q.setUpdate_date(sys_date);
                                    db.updateQBeforeAdjust(q);
                                    continue;
                                }
				q.setStatus(1);
				q.setUpdate_date(sys_date);
				db.updateQBeforeAdjust(q);
			}
			// The loop sleeps even after an empty batch, so an idle queue is polled once per
			// interval.
			Thread.sleep(1000*interval);
		}
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public Boolean getRun() {
		return run;
	}

	public void setRun(Boolean run) {
		this.run = run;
	}

	public int getMod() {
		return mod;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	public int getMod_i() {
		return mod_i;
	}

	public void setMod_i(int mod_i) {
		this.mod_i = mod_i;
	}

	public DbTool getDb() {
		return db;
	}

	public void setDb(DbTool db) {
		this.db = db;
	}

	public Map<Integer, CodeAcctMonth> getAcctMonth() {
		return acctMonth;
	}

	public void setAcctMonth(Map<Integer, CodeAcctMonth> acctMonth) {
		this.acctMonth = acctMonth;
	}

	public AccountProcess getAccountProcess() {
		return accountProcess;
	}

	public void setAccountProcess(AccountProcess accountProcess) {
		this.accountProcess = accountProcess;
	}

        @Override
	public void run() {
		// An interruption during the sleep exits the whole JVM with code -1; other exceptions
		// propagate out of run and end the thread.
		try {
			this.doAdjust();
		} catch (InterruptedException e) {
			LOGGER.error("before adjust error:"+e.toString());
			System.exit(-1);
		}

	}

}
