package com.zenronix.beijing.billing.account;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MonthEndWriteOffServiceMain {
	/**
	 * application dispatch.
	 * 
	 * @param args its args
	 * @throws InterruptedException granted by statement loop
	 */
	public static void main(String[] args) throws InterruptedException {
		ClassPathXmlApplicationContext et =
		        new ClassPathXmlApplicationContext(new String[] { "monthendwriteoffservice.xml" });
		et.start();
		// Keeps the JVM alive for the started context; an interrupt propagates and ends main.
		for (;;) {
			Thread.sleep(10000L);
		}
	}
}
