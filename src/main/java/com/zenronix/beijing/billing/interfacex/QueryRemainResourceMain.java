/*
 * Starts the remaining-resource query service that remainResourceQuery.xml configures, then keeps
 * the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 查询用户剩余资源包
 */
public class QueryRemainResourceMain 
{
	private static final Logger log = Logger.getLogger(QueryRemainResourceMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("remainResourceQuery.xml");
		context.start();
		log.debug("service QueryRemainResourceList start successful.....");
		// Sleeping in an endless loop holds main; each interrupt is logged and the loop continues.
		while(true)
		{
			try
			{
				Thread.sleep(10000);
			}
			catch (InterruptedException e)
			{
				log.warn(e.getMessage());
			}
		}
	}
}
