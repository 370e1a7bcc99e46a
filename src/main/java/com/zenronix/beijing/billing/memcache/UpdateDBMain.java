/*
 * Starts the context from getmemtest.xml and calls update on the memcachedupdate bean with the
 * first two command-line arguments.
 */
package com.zenronix.beijing.billing.memcache;

import com.zenronix.beijing.billing.memcache.service.DB2Mem;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class UpdateDBMain {
	private static final Logger LOGGER = Logger.getLogger(UpdateDBMain.class);
	public static void main(String[] args) {
		ApplicationContext context = 
	             new ClassPathXmlApplicationContext(new String[] {"getmemtest.xml"});
		DB2Mem db2mem = (DB2Mem) context.getBean("memcachedupdate");
		try {
			// Missing arguments throw inside the try, so they are logged the same way as a failed
			// update, and the context is still closed.
			db2mem.update(args[0],args[1]);
			
		}
		catch (Exception ex) {
			LOGGER.error(ex.toString());
		}
		((AbstractApplicationContext) context).close();
	}
}
