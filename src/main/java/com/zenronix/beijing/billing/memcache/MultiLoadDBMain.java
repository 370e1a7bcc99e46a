/*
 * Loads load.xml and runs LoadThread workers in parallel, with the worker count taken from
 * args[0]. Each worker gets the count and its own index, so a count of 3 creates workers 0, 1 and
 * 2. Every thread is started before any join, and the context closes after all joins.
 */
package com.zenronix.beijing.billing.memcache;

import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.memcache.service.impl.LoadThread;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MultiLoadDBMain extends MyApplicationContextUtil{
	private static final Logger LOGGER = Logger.getLogger(MultiLoadDBMain.class);
	public static void main(String[] args) {
		ApplicationContext context = 
	             new ClassPathXmlApplicationContext(new String[] {"load.xml"});
		// Stored in the inherited static field before any thread starts.
		mycontext = context;

		int mod = Integer.parseInt(args[0]);

		LoadThread[] array_lt = new LoadThread[mod];
		Thread[] array_thread = new Thread[mod];
		 
		for (int i = 0; i < mod;i++) {
			array_lt[i] = new LoadThread(mod,i);
			array_thread[i] = new Thread(array_lt[i]);
		}
		
		for (int i = 0; i < mod;i++) {
			array_thread[i].start();
		}
		 
		try {
			for(int i = 0; i < mod;i++) {
				array_thread[i].join();
				LOGGER.debug("join "+array_thread[i].getId());
			}
		} catch (InterruptedException e) {
			LOGGER.debug(e.toString());
		}
		((AbstractApplicationContext) context).close();
	}
}
