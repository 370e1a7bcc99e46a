/*
 * Starts the subscriber-termination check service that subsTerminateCheck.xml configures, then
 * holds the main thread.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 用户注销检查服务主类，服务由xml文件配置并启动
 */
public class CheckSubsTerminateMain
{	
	private static Logger log = Logger.getLogger(CheckSubsTerminateMain.class);
	
	public static void main(String[] args) 
	{ 
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsTerminateCheck.xml");
		context.start();
		log.debug("service CheckSubsTerminate start successful ...........");
		// The endless sleep loop keeps main from ever returning; an interrupt is only logged and
		// the loop goes on.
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
