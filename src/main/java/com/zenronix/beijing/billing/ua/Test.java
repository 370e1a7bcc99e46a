/*
 * Starts the shared Spring context, then loads the lookup tables through Search and prints the
 * standardized form of one sample number to standard error.
 */
package com.zenronix.beijing.billing.ua;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Test {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext();
		ctx.start();
		String num = Search.getInstance().ruleStandardNumber("861700000000");
		System.err.println(num);
	}

}
