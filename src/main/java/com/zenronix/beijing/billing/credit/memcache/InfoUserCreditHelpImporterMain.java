/*
 * Command-line entry that runs one import slice and then closes the Spring context.
 */
package com.zenronix.beijing.billing.credit.memcache;

import com.zenronix.beijing.billing.credit.SpringContextUtil;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts InfoUserCreditHelpImporter for the users with mod(user_id, args[0]) = args[1].
 */
public class InfoUserCreditHelpImporterMain {
	public static void main(String[] args) {
		ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext();
		DBInfo dBInfo = (DBInfo) ctx.getBean("dbInfo");
		// args[0] is the modulus and args[1] the remainder; missing or non-numeric arguments throw
		// here, before the import starts, and the context is closed only after run returns.
		new InfoUserCreditHelpImporter(dBInfo, Integer.parseInt(args[0]), Integer.parseInt(args[1])).run();
		ctx.close();
	}
}
