/*
 * Starts the extra tariff package ordering service that orderextrapackage.xml configures, then
 * keeps the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 订购附加资费包服务主类，服务由xml文件配置并启动
 */
public class OrderExtraPackageMain 
{	
	private static final Logger LOGGER = Logger.getLogger(OrderExtraPackageMain.class);
	
	public static void main(String[] args) 
	{ 
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("orderextrapackage.xml");
		context.start();
		// main never returns; each interrupt is logged as a warning and sleeping resumes.
		while(true)
		{
			try 
			{
				Thread.sleep(10000);
			}
			catch (InterruptedException e)
			{
				LOGGER.warn(e.getMessage());
			}
		}
	}
}
