/*
 * Starts the value-added service charging service that valueAddedCharge.xml configures, then keeps
 * the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * <p>
 *增值业务扣费服务主类
 */
public class ValueAddedChargeMain 
{	
	private static Logger log = Logger.getLogger(ValueAddedChargeMain.class);
	
	public static void main(String[] args) 
	{ 
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("valueAddedCharge.xml");
		context.start();
		log.debug("service valueAddedCharge start successful ...........");
		// Sleeping in an endless loop keeps main from returning; an interrupt is only logged.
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
