/*
 * Starts the current-month consumption query service that currentConsumeQuery.xml configures, then
 * keeps the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 查询当月消费信息
 *
 */
public class QueryCurrentConsumeMain 
{
	private static final Logger log = Logger.getLogger(QueryCurrentConsumeMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("currentConsumeQuery.xml");
		context.start();
		log.debug("service QueryCurrentConsume start successful.........");
		// The endless 10-second sleep loop keeps main from returning; an interrupt is logged as a
		// warning.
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
