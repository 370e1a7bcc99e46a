/*
 * Runs forever as a polling worker: every five seconds it queries QAcctProcess rows for its
 * channel_no and keeps only those whose user id hashes into its slice (mod_i out of mod). For each
 * kept row it calls SumCharge.doSum, then AccountProcess.accountProcess with the list sumcharge
 * holds. A failed accountProcess call is retried, and once retries run out the row's session is
 * written back with the error process tag. channel_no, mod and mod_i must be set through the
 * setters before the thread starts.
 */
package com.zenronix.beijing.billing.account.thread;

import com.zenronix.beijing.billing.account.biz.Sum;
import com.zenronix.beijing.billing.account.core.SumCharge;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.type.CodeDefine;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.SystemTime;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class SumThread extends MyApplicationContextUtil implements Runnable{

	private static final Logger LOGGER = Logger.getLogger ( SumThread.class );
   @Autowired
   private SumCharge sumcharge;
   public int channel_no;
   public int mod;
   public int mod_i;
   private AccountProcess accountProcess;
   /**
    * Looked up from the inherited mycontext during field initialisation, which happens before the
    * constructor body runs.
    */
   private Sum sum =(Sum)mycontext.getBean("Sum");
	public SumThread() {
		super();
		// The bean looked up here replaces any value injected into the @Autowired field.
		sumcharge = (SumCharge)mycontext.getBean("SumCharge");
		accountProcess = (AccountProcess)mycontext.getBean("accountProcess");
	}
	
	public SumCharge getSumcharge() {
		return sumcharge;
	}

	

	public int getChannel_no() {
		return channel_no;
	}

	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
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


	@Override
	public void run() {
		int q_num=0;
		long q_time=0;
		int retry=0;
		
		
		Boolean TRY = true;
		List<QAcctProcess> qap=null;
		while(true){
			qap=(List<QAcctProcess>)S.get(QAcctProcess.class).query(Condition.build("queryByChannelNo").filter("channel_no", channel_no));
			LOGGER.debug(new StringBuilder().append("get size[").append(qap.size()).append("]").toString());
			for (QAcctProcess q:qap){
					// only handle users that fall into this thread's partition
					if(Math.abs(q.getUser_id().hashCode())/10%mod == mod_i){
						if(q_num==0){
							q_time=System.currentTimeMillis();
						}
						long runtime1 = System.currentTimeMillis();
						int re_sum=sumcharge.doSum(q);
						long runtime2 = System.currentTimeMillis();
						
						// A negative doSum result skips this row: accountProcess is not called and
						// the row does not count toward q_num.
						if(re_sum<0)continue;
				
						// Allows up to five attempts. Each of the first four failures bumps retry
						// and loops again. The fifth failure logs, marks the row's session with
						// PROCESS_TAG_ERROR and leaves the loop.
						while(TRY){
							try {
								// sumcharge's list is read right after doSum for this row, so
								// these two calls must stay in this order.
								accountProcess.accountProcess(q.getUser_id(),sumcharge.getList_baau());
								TRY=false;
								retry=0;
							}catch (Exception e) {
								if(retry<4){
									retry++;
									continue;
								}
								LOGGER.error(new StringBuilder().append("dubbo invoke accountProcess fail").append(e.toString()).toString());
								SystemTime st=(SystemTime)S.get(SystemTime.class).queryFirst(Condition.build("getTimestamp"));
								QAcctProcess q_tmp = new QAcctProcess();
								q_tmp.setSession_id(q.getSession_id());
								q_tmp.setProcess_tag(CodeDefine.PROCESS_TAG_ERROR);
								q_tmp.setUpdate_time(st.getTime());
								sum.update_QAcctProcessHis(q_tmp);
								TRY=false;
								retry=0;
							}
						}
						TRY=true;
						long runtime3 = System.currentTimeMillis();
						
						LOGGER.debug(new StringBuilder().append("run doSum time :[").append(Long.toString(runtime2-runtime1)).append("]").toString());
						LOGGER.debug(new StringBuilder().append("run accountProcess time :[").append(Long.toString(runtime3-runtime2)).append("]").toString());
						LOGGER.debug(new StringBuilder().append("run QAcctProcess time :[").append(Long.toString(runtime3-runtime1)).append("]").toString());
						q_num++;
						// q_time is taken whenever q_num is 0, so this logs the wall time of each
						// batch of 100 processed rows.
						if(q_num%100==0){
							q_num=0;
							LOGGER.debug(new StringBuilder().append("run 100 q time :[").append(Long.toString(System.currentTimeMillis()-q_time)).append("]").toString());
						}	
					}else{
						LOGGER.info(new StringBuilder().append("Math.abs(q.getUser_id().hashCode())/10%mod:").append(Math.abs(q.getUser_id().hashCode())/10%mod).append(" mod_i:").append(mod_i).toString());
					}
			}
			qap.clear();
			try {
				// An interrupt during the sleep is only logged, and the loop keeps polling.
				Thread.sleep(5*1000);
			} catch (InterruptedException e) {
				LOGGER.debug("Sleep 5000 to get QAcctProcess");
			}
			LOGGER.debug("get QAcctProcess again!");
			
		}
		
	}
}
