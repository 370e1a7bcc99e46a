/*
 * Starts the history consumption query service that historyConsumeQuery.xml configures, then keeps
 * the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 查询历史消费信息
 *
 */
public class QueryHistoryConsumeMain
{
	private static Logger log = Logger.getLogger(QueryHistoryConsumeMain.class);	
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("historyConsumeQuery.xml");
		context.start();
		log.debug("service QueryHistoryConsume start successful......");
		// main never returns from this loop; an interrupt is only logged and sleeping resumes.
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
