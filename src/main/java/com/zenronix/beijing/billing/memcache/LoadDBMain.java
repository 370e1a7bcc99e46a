/*
 * Starts a Spring context from load.xml, runs load once on its DB2MemImpl bean and closes the
 * context.
 */
package com.zenronix.beijing.billing.memcache;

import com.zenronix.beijing.billing.memcache.service.DB2Mem;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LoadDBMain {
	private static final Logger LOGGER = Logger.getLogger(LoadDBMain.class);
	public static void main(String[] args) {
		ApplicationContext context = 
	             new ClassPathXmlApplicationContext(new String[] {"load.xml"});
		DB2Mem db2mem = (DB2Mem) context.getBean("DB2MemImpl");
		try {
			db2mem.load();
		}
		catch (Exception ex) {
			// Only the message is logged, and the context is still closed afterwards.
			LOGGER.error(ex.toString());
		}

		((AbstractApplicationContext) context).close();
	}
}
