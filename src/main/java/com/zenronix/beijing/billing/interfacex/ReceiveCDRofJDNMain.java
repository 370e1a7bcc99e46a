/*
 * Starts the real-time JDN call-record receiving interface that receiveJDNCdr.xml configures, then
 * keeps the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 接收JDN话单程序主类
 *
 */
public class ReceiveCDRofJDNMain 
{
	private static Logger log = Logger.getLogger(ReceiveCDRofJDNMain.class);
	public static void main(String[] args) 
	{
		log.debug("============进入容联话单实时接口============");
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(new String[]{"receiveJDNCdr.xml"});
		context.start();
		// main never returns; an interrupt is logged and sleeping resumes.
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
