/*
 * Worker that polls queued q_block rows and decides, for each user, whether a credit action must
 * be queued. Each pass fetches rows using the configured mod and this process's remainder. It then
 * refreshes the cached real-time and history bills from the database, sums the user's currently
 * effective credit from the cache and subtracts both bills from it. When the result reaches the
 * threshold and both bills are zero, it writes an open request and an action log through
 * TableOpers; otherwise the row is only moved to its log. Database writes are retried three times
 * before the process exits, and any other failure in a pass also ends the process.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.dao.LogCreditAction;
import com.zenronix.beijing.billing.credit.dao.QBlockCredit;
import com.zenronix.beijing.billing.credit.dao.QUserReasonSend;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.service.S;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class QBlockProcess extends Utils implements Runnable {
	private static final Logger Log = Logger.getLogger(QBlockProcess.class);
	
	/**
	 * The flag is static and volatile, so one assignment stops every instance at its next loop
	 * check. The current pass still finishes first.
	 */
	public static volatile boolean stop = false;
	
	/**
	 * OPEN goes into the queued send record as its reason code. STOP is passed as the reason of
	 * the cache key object and of the combined delete-and-insert call.
	 */
	private static final String OPEN = "71";
	private static final String STOP = "50";
	
	private Map<String, String> para = null;
	private Map<String, String> proc = null;
	private String partitionNo = null;
	
	public QBlockProcess(Map<String, String> para, Map<String, String> proc, CodeAcctMonth codeAcctMonth) {
		this.para = para;
		this.proc = proc;

		// Only the partition number is kept from the charge month. It selects the partition for
		// the real-time bill query.
		this.partitionNo = codeAcctMonth.getPartition_no();
	}
	
	@Override
	public void run() {
		Log.debug("step in run()");

		ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext(); 
				
		// One send record is reused for every user and cleared after each use in the open branch,
		// so fields set for one user do not carry into the next.
		QUserReasonSend send = new QUserReasonSend();
		
		DBKit dbkit = (DBKit)SpringContextUtil.getContext().getBean("dbKit");
		
		String mod = para.get("mod");
		String remainder = proc.get("remainder");
		Vector<String> delList = new Vector<String>();
		
		int timeInterval = 0;
		int perRecords = 0;
		long threshold = 0L;
		
		// A missing or non-numeric value makes parseInt throw NumberFormatException. The sleep
		// then falls back to 3 seconds, and the batch size below falls back to 50.
		try {
			timeInterval = Integer.parseInt(para.get("sleep"));
		} catch (NumberFormatException e) {
			timeInterval = 3;
		}
		
		try {
			perRecords = Integer.parseInt(para.get("per_records"));
		} catch (NumberFormatException e) {
			perRecords = 50;
		}
		
		// The threshold has no default. If credit_threshold is absent or not a number, the process
		// exits with -1 before polling starts.
		try {
			threshold = Long.parseLong(para.get("credit_threshold"));
		} catch (NumberFormatException e) {
			Log.error("###>credit calculate threshold no set.......");
			exitApp();
		}
		
		Log.info("###>parameters:");
		Log.info("###>mod="+mod);
		Log.info("###>remainder="+remainder);
		Log.info("###>perRecords="+perRecords);
		Log.info("###>sleep="+timeInterval);
		Log.info("###>threshold="+threshold);
		
		while (!stop) {
			try {
				// A null list skips straight to the sleep. The sleep also follows every processed
				// batch, so the table is polled once per timeInterval seconds plus the processing
				// time.
				List<QBlockCredit> list = dbkit.getQBlock(mod, remainder);
				int totalRecords = 0;
				
				if (list != null) {
					for (QBlockCredit qc : list) {
						String rowId = qc.getRow_id();
						long history = 0L;
						long realtime = 0L;
						
						Log.debug("###>QBlock->["+qc.getUser_id()+"]");
						
						String userId = qc.getUser_id();
						BilActRealTimeBill4CreditMemcache bilActRealTimeBill = dbkit.getBilActRealTimeBill(partitionNo, userId);
						
						// If the database has no real-time bill, the cached entry is removed and
						// realtime counts as zero. Otherwise the fetched row replaces the cache
						// entry, and its non-deducted fee becomes realtime.
						if (bilActRealTimeBill == null) {
							realtime = 0;
							Log.debug("###>remove existed realtime_bill bill in memcache");
							bilActRealTimeBill = new BilActRealTimeBill4CreditMemcache();
							bilActRealTimeBill.setUser_id(userId);
							bilActRealTimeBill.setPay_id(qc.getPay_id());
							bilActRealTimeBill.setMem_key(BilActRealTimeBill4CreditMemcache.KEY_PREFIX);
							Log.debug("###>remove, mem_key="+bilActRealTimeBill.getMem_key());
							S.get(BilActRealTimeBill4CreditMemcache.class).remove(bilActRealTimeBill.getMem_key());
						} else {
							realtime = bilActRealTimeBill.getNon_deduct_fee();
							
							bilActRealTimeBill.setMem_key(BilActRealTimeBill4CreditMemcache.KEY_PREFIX);
							Log.debug("###>update, mem_key="+bilActRealTimeBill.getMem_key());
							S.get(BilActRealTimeBill4CreditMemcache.class).create(bilActRealTimeBill);
						}
						
						// The history bill follows the same rule. No row means the cache entry is
						// dropped and history is zero; otherwise the row is cached and its owed
						// fee becomes history.
						BilActBill4CreditMemcache bilActBill = dbkit.getBilActBill(userId);
						
						if (bilActBill == null) {
							history = 0;
							Log.debug("###>remove existed history bill in memcache");
							bilActBill = new BilActBill4CreditMemcache();
							bilActBill.setUser_id(userId);
							bilActBill.setPay_id(qc.getPay_id());
							bilActBill.setMem_key(BilActBill4CreditMemcache.KEY_PREFIX);
							Log.debug("###>remove, mem_key="+bilActBill.getMem_key());
							S.get(BilActBill4CreditMemcache.class).remove(bilActBill.getMem_key());
						} else {
							history = bilActBill.getOwe_fee();
							
							bilActBill.setMem_key(BilActBill4CreditMemcache.KEY_PREFIX);
							Log.debug("###>update, mem_key="+bilActBill.getMem_key());
							S.get(BilActBill4CreditMemcache.class).create(bilActBill);
						}
						
						Log.debug("###>get info_user_credit from memcache, userId="+userId+", mem_key="+InfoUserCreditMemcache.KEY_PREFIX+userId);
						
						InfoUserCreditMemcache infoUserCreditHelp = 
								        (InfoUserCreditMemcache)S.get(InfoUserCreditMemcache.class).get(InfoUserCreditMemcache.KEY_PREFIX+userId);
						
						String currentDate = getSystemTime();					// compare(eff_date, exp_date)
						long credit = 0L; 

						// Only entries whose window contains the current time are counted, with
						// eff_date inclusive and exp_date exclusive. The dates are compared as
						// strings, which follows time order when both sides use the same 14-digit
						// yyyyMMddHHmmss form. With no cached credit record, the credit is 0.
						if (infoUserCreditHelp != null) {
							for (InfoUserCredit iuc : infoUserCreditHelp.getInfoUserCreditList()) {
								if ((currentDate.compareTo(iuc.getEff_date()) >= 0) 
									&& (currentDate.compareTo(iuc.getExp_date()) < 0)) {
									credit += iuc.getCredit_number();
								}
							}
						}
						
						// For example, credit 500, history 0 and realtime 0 give 500, and with a
						// threshold of 300 that enters the open branch. A history of 20 would send
						// the row to the else branch, even though 480 still exceeds 300.
						long calculRet = calculate(credit, history, realtime);
						
						if (calculRet >= threshold && history == 0 && realtime == 0) { // 用户现在是关机状态，需要发送开机指令
							Log.info("###>calculate(credit="+credit+", history="+history+", realtime="+realtime+") >= "+"threshold="+threshold+", ret=true, user_id["+userId+"]"+", open action");
							CreditActionMemcache tmpAction = new CreditActionMemcache();
							tmpAction.setUser_id(userId);
							tmpAction.setReason(STOP);
							tmpAction.setMem_key(CreditActionMemcache.KEY_PREFIX);
							TableOpers to = (TableOpers)ctx.getBean("TableOpers");
							// The send serial is drawn before the cached user is checked, so a
							// user skipped below still uses up one sequence number.
							long sequence = dbkit.getFileSn("seq_q_reason_sn");
							
							InfoUser4CreditMemcache infoUser = new InfoUser4CreditMemcache();
							infoUser.setUser_id(userId);
							infoUser.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
							InfoUser4CreditMemcache infoUserMem = (InfoUser4CreditMemcache)S.get(InfoUser4CreditMemcache.class).get(infoUser.getMem_key());
							
							String teleType = null;
							String localNet = null;
							
							// A user missing from the info_user cache is skipped. The row is
							// logged with source 9 and deleted, and the loop moves to the next row
							// without counting it.
							if (infoUserMem == null) {
								delList.add(qc.getRow_id());
								TableOpers tableOpers = (TableOpers)ctx.getBean("TableOpers");
								String actionTime = getSystemTime();
								qc.setAction_time(actionTime);
								qc.setSource("9");
								mingleDeleteQBlockAndLog(tableOpers, qc, rowId);
								Log.error("###>user_id["+userId+"] not in memcache, skip, q_block:"+qc.toString());
								continue;
							} else {
								teleType = infoUserMem.getTele_type();
								localNet = infoUserMem.getLocal_net();
							}
							
							send.setSerial_num(sequence);
							send.setUser_no(userId);
							send.setTele_type(teleType);
							String actionTime = getSystemTime();
							send.setEnqueue_date(actionTime);
							send.setLocal_net(localNet);
							
							qc.setAction_time(actionTime);
							qc.setSource("0");
							
							Log.debug("###>ready to delete credit_action memcache, mem_key="+tmpAction.getMem_key());
							// The cached credit action is removed before either write, whichever
							// status branch follows.
							S.get(CreditActionMemcache.class).remove(tmpAction.getMem_key());
							
							// A null, empty or 501 user status gets no open request: the q_block
							// row is only logged and deleted. Any other status gets reason OPEN
							// plus an action log with its own serial from credit_log_sequence,
							// written together with the row in one TableOpers call.
							if (infoUserMem.getUser_status() == null ||
									infoUserMem.getUser_status().equals("") ||
									infoUserMem.getUser_status().equals("501")) {
								mingleDeleteQBlockAndLog(to, qc, rowId);
							} else {
								send.setReason_code(OPEN);
								LogCreditAction logAction = new LogCreditAction();
								logAction.setSerial_no(dbkit.getFileSn("credit_log_sequence"));
								logAction.setUser_id(userId);
								logAction.setPay_id(qc.getPay_id());
								logAction.setCredit_number(credit);
								logAction.setHistory(history);
								logAction.setRealtime(realtime);
								logAction.setReason(send.getReason_code());
								logAction.setAction_time(actionTime);
								logAction.setSource("0");
								
								Log.debug("###>ready to delete credit_action and insert log_credit_action");
								mingleDeleteAndInsertActionAndQBlock(to, userId, STOP, logAction, send, qc);
							}
							
							Log.debug("###>success, insert q_user_reason_send["+send.toString()+"]");
							send.clear();
						} else {
							// ret=false marks this case, where the balance is under the threshold
							// or some bill is still owed. The row is only logged with source 0 and
							// deleted.
							Log.info("###>calculate(credit="+credit+", history="+history+", realtime="+realtime+") >= "+"threshold="+threshold+", ret=false, user_id["+userId+"]"+", None action");
							
							TableOpers to = (TableOpers)ctx.getBean("TableOpers");
							String actionTime = getSystemTime();
							qc.setAction_time(actionTime);
							qc.setSource("0");
							mingleDeleteQBlockAndLog(to, qc, rowId);
						}
						
						totalRecords++;
						delList.add(qc.getRow_id());
					}
					
					Log.debug("###>delete q_block, delList.size="+delList.size());
					delList.clear();
				}
				
				try {
					TimeUnit.SECONDS.sleep(timeInterval);
				} catch(InterruptedException e) {}
			} catch (BasicException e) {
				Log.error(e);
				exitApp();
			} catch (Exception e) {
				Log.error(e.getMessage());
				exitApp();
			}
		}
	}
	
	/**
	 * Tries the combined write up to three times, sleeping 6 seconds after each failure. The third
	 * failure ends the process with -1 instead of returning, so callers never see the error.
	 */
	public void mingleDeleteAndInsertActionAndQBlock(TableOpers to, String userId, String reason, LogCreditAction logAction, QUserReasonSend q, QBlockCredit block) {
		int reconnectTimes = 0;
		
		while (reconnectTimes < 3) {
			try {
				reconnectTimes++;
				to.deleteAndInsertActionAndQBlock(userId, reason, logAction, q, block);
				break;
			} catch(Exception ex) {
				try {
					TimeUnit.SECONDS.sleep(6);
				} catch(InterruptedException e) {}
				
				Log.error("数据库重连");
				
				if (reconnectTimes == 3) {
					Log.error("数据库重连3次失败，程序退出");
					exitApp();
				}
			}
		}
	}
	
	/**
	 * Uses the same retry rule to log and delete one q_block row. Although the method declares
	 * throws Exception, every failure is caught here, so nothing reaches run.
	 */
	public void mingleDeleteQBlockAndLog(TableOpers to, QBlockCredit block, String rowId) throws Exception {
		int reconnectTimes = 0;
		
		while (reconnectTimes < 3) {
			try {
				reconnectTimes++;
				to.insertQBlockLogAndDeleteQBlock(block, rowId);
				break;
			} catch(Exception ex) {
				try {
					TimeUnit.SECONDS.sleep(6);
				} catch(InterruptedException e) {}
				
				Log.error("数据库重连");
				
				if (reconnectTimes == 3) {
					Log.error("数据库重连3次失败，程序退出");
					exitApp();
				}
			}
		}
	}
}
