/*
 * Command-line diagnostic that looks up one cached billing-credit record and prints it between
 * banner lines, or prints "not found........" when the cache returns null. main takes a table
 * name, a user id and a pay id, starts the shared Spring context, runs one lookup method chosen by
 * the table name and closes the context afterwards. Each lookup builds a cache object of the
 * matching type, sets its key fields, and reads through the service that S.get returns for that
 * type.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.uda.service.S;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Check {
	public static void main(String[] args) {
		// All three arguments are required, even for tables whose lookup ignores the pay id. With
		// fewer, usage is printed and the process exits with -1 before any context is created.
		if (args.length < 3) {
			System.out.println("args < 3");
			usage(args);
			System.exit(-1);
		}
		
		// Only the table name is lower-cased, so CREDIT_ACTION and credit_action both match. The
		// user and pay ids are used exactly as typed.
		String tableName = args[0].toLowerCase();
		String userId = args[1];
		String payId = args[2];
		System.out.println("table_name:" + tableName);
		System.out.println("userId:" + userId);
		System.out.println("payId:" + payId);

		// The context is the process-wide one from SpringContextUtil. It is started here, before
		// any cache lookup, and closed at the end of main.
		ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext();
		ctx.start();
		
		// compareTo(...) == 0 is an exact, case-sensitive match, the same as equals. An unknown
		// name prints usage and still goes on to close the context, so the process ends normally
		// rather than with -1.
		if (tableName.compareTo("credit_action") == 0) {
			checkCreditAction(userId, payId);
		} else if (tableName.compareTo("info_user_credit") == 0) {
			checkInfoUserCredit(userId);
		} else if (tableName.compareTo("bil_act_real_time_bill") == 0) {
			checkRealtimeBill(userId, payId);
		} else if (tableName.compareTo("bil_act_bill") == 0) {
			checkHistoryBill(userId, payId);
		} else if (tableName.compareTo("info_user") == 0) {
			checkInfoUser(userId);
		} else {
			usage(args);
		}
		
		ctx.close();
	}
	
	public static void usage(String[] args) {
		System.out.println("usage: Check table_name user_id pay_id");
		System.out.println("table_name:\n" +
							"credit_action\n" +
							"info_user_credit\n" +
							"bil_act_real_time_bill\n" +
							"bil_act_bill\n" +
							"info_user");
	}
	
	/**
	 * The pay_id argument arrives here as the reason, so for credit_action the third command-line
	 * value selects the action reason rather than an account.
	 */
	public static void checkCreditAction(String userId, String reason) {
		CreditActionMemcache action = new CreditActionMemcache();
		action.setUser_id(userId);
		action.setReason(reason);
		action.setMem_key(CreditActionMemcache.KEY_PREFIX);
		CreditActionMemcache ret = (CreditActionMemcache)S.get(CreditActionMemcache.class).get(action.getMem_key());
		
		if (ret == null) {
			System.out.println("####################################################");
			System.out.println("not found........");
			System.out.println("####################################################");
		} else {
			System.out.println("####################################################");
			System.out.println(ret.toString());
			System.out.println("####################################################");
		}
	}
	
	public static void checkInfoUserCredit(String userId) {
		InfoUserCreditMemcache credit = new InfoUserCreditMemcache();
		// Unlike the other lookups, this key is built explicitly as the prefix followed by the
		// user id. The stored value holds a list of credit entries, which are printed one per
		// line.
		credit.setMem_key(InfoUserCreditMemcache.KEY_PREFIX+userId);
		InfoUserCreditMemcache ret = (InfoUserCreditMemcache)S.get(InfoUserCreditMemcache.class).get(credit.getMem_key());
		
		if (ret != null) {
			System.out.println("####################################################");
			
			// Every entry is printed, including ones whose effective window has ended. No date
			// filtering happens here, unlike the credit sum in QBlockProcess.
			for (InfoUserCredit e : ret.getInfoUserCreditList()) {
				System.out.println(e.toString());
			}

			System.out.println("####################################################");
		} else {
			System.out.println("####################################################");
			System.out.println("not found........");
			System.out.println("####################################################");
		}
	}
	
	public static void checkRealtimeBill(String userId, String payId) {
		BilActRealTimeBill4CreditMemcache bilReal = new BilActRealTimeBill4CreditMemcache();
		bilReal.setUser_id(userId);
		bilReal.setPay_id(payId);
		bilReal.setMem_key(BilActRealTimeBill4CreditMemcache.KEY_PREFIX);
		BilActRealTimeBill4CreditMemcache ret = (BilActRealTimeBill4CreditMemcache)S.get(BilActRealTimeBill4CreditMemcache.class).get(bilReal.getMem_key());
		
		if (ret == null) {
			System.out.println("####################################################");
			System.out.println("not found........");
			System.out.println("####################################################");
		} else {
			System.out.println("####################################################");
			System.out.println(ret.toString());
			System.out.println("####################################################");
		}
	}
	
	public static void checkHistoryBill(String userId, String payId) {
		BilActBill4CreditMemcache bil = new BilActBill4CreditMemcache();
		bil.setUser_id(userId);
		bil.setPay_id(payId);
		bil.setMem_key(BilActBill4CreditMemcache.KEY_PREFIX);
		// The computed key is printed before the lookup, so a miss can be checked against the key
		// actually used.
		System.out.println(bil.getMem_key());
		BilActBill4CreditMemcache ret = (BilActBill4CreditMemcache)S.get(BilActBill4CreditMemcache.class).get(bil.getMem_key());
		
		if (ret == null) {
			System.out.println("####################################################");
			System.out.println("not found........");
			System.out.println("####################################################");
		} else {
			System.out.println("####################################################");
			System.out.println(ret.toString());
			System.out.println("####################################################");
		}
	}
	
	/**
	 * Only user_id is set. The pay id from the command line plays no part in this lookup.
	 */
	public static void checkInfoUser(String userId) {
		InfoUser4CreditMemcache infoUser = new InfoUser4CreditMemcache();

		infoUser.setUser_id(userId);
		infoUser.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);

		InfoUser4CreditMemcache ret = (InfoUser4CreditMemcache)S.get(InfoUser4CreditMemcache.class).get(infoUser.getMem_key());
		if (ret == null) {
			System.out.println("####################################################");
			System.out.println("not found........");
			System.out.println("####################################################");
		} else {
			System.out.println("####################################################");
			System.out.println(ret.toString());
			System.out.println("####################################################");
		}
	}
}
