/*
 * Starts the subscriber call-detail query service that subsCdrQuery.xml configures, then keeps the
 * main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 查询用户CDR详单信息
 *
 */
public class QuerySubsCDRMain 
{
	private static final Logger log = Logger.getLogger(QuerySubsCDRMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsCdrQuery.xml");
		context.start();
		log.debug("service QuerySubsCDR start successful......");
		// The endless sleep loop keeps main from returning; interrupts are only logged.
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
