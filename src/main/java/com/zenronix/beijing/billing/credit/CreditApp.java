/*
 * Entry point of the credit process. It reads the PROC_ID system property, loads shared settings
 * from the database and starts four polling workers, each on its own named thread. para, proc and
 * codeAcctMonth are loaded once, and the same instances are handed to every worker. After that the
 * main thread only sleeps and logs, so the process lives until a worker or an error calls
 * System.exit.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class CreditApp {
	private static final Logger Log = Logger.getLogger(CreditApp.class);
	
	private static Map<String, String> para = null;
	private static Map<String, String> proc = null;
	private static CodeAcctMonth codeAcctMonth = null;
	
	private static final int timeInterval = 30;

	/**
	 * load must run before the workers are built, because every worker constructor reads these
	 * fields. The dbKit bean comes from the shared Spring context.
	 */
	private static void load(String procId) throws BasicException, Exception {
		DBKit dbkit = (DBKit)SpringContextUtil.getContext().getBean("dbKit");
		
		para = dbkit.getCreditPara();
		
		proc = dbkit.getCreditProcPara(procId);
		
		codeAcctMonth = dbkit.getChargeDate();
	}
	
	private static void exitApp() {
		exitApp(-1);
	}
	
	private static void exitApp(int status) {
		System.exit(status);
	}
	
	public static void main(String[] args) {
		SpringContextUtil.getContext();
		
		// Without -DPROC_ID the process fails before any database access and exits with -1.
		String procId = System.getProperty("PROC_ID");
		
		try {
			if (procId == null) {
				throw new BasicException(-70004, "process id not exists");
			}
			
			load(procId);

			Log.info("###>para="+para.toString());
			Log.info("###>codeAcctMonth="+codeAcctMonth.toString());
			/*
			 * 启动q_block轮循线程
			 */
			
			QBlockProcess qBlock = new QBlockProcess(para, proc, codeAcctMonth);
			Thread qBlockThread = new Thread(qBlock, "QBlockProcess");
			qBlockThread.start();
			
			/*
			 * 启动q_info_user轮循线程
			 */
			
			QCreditInfoUserProcess qUser = new QCreditInfoUserProcess(para, proc);
			Thread qUserThread = new Thread(qUser, "QCreditInfoUserProcess");
			qUserThread.start();
			
			/*
			 * 启动q_info_user_credit轮循线程
			 */
			QCreditInfoUserCreditProcess qCredit = new QCreditInfoUserCreditProcess(para, proc);
			Thread qCreditThread = new Thread(qCredit, "QCreditInfoUserCreditProcess");
			qCreditThread.start();
			
			/*
			 * 启动FileProcess
			 */

			FileProcess file = new FileProcess(para, proc, codeAcctMonth);
			Thread fileThread = new Thread(file, "FileProcess");
			fileThread.start();
			
			// Interruptions are swallowed, so this loop never ends on its own.
			while (true) {				
				try {
					TimeUnit.SECONDS.sleep(timeInterval);
					Log.info("CreditApp sleep");
				} catch(InterruptedException e) {}
			}
		} catch (BasicException e) {
			// A BasicException is logged as a whole, while any other exception is logged by its
			// message only. Both end the process with -1.
			Log.error(e);
			exitApp();
		} catch (Exception e) {
			Log.error(e.getMessage());
			exitApp();
		}
	}
}
