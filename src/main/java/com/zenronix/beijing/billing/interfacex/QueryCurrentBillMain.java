/*
 * Starts the current-month bill query service that currentBillQuery.xml configures, then keeps the
 * main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 查询当月账单服务主类
 */
public class QueryCurrentBillMain
{
	private static final Logger log = Logger.getLogger(QueryCurrentBillMain.class);	
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("currentBillQuery.xml");
		context.start();
		log.debug("service QueryCurrentBill start successful......");
		// Sleeping in an endless loop holds main; an interrupt is only logged.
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
