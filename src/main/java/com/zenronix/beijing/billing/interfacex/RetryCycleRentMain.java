/*
 * Starts the automatic periodic monthly-rent re-entry service that retryCycleRent.xml configures,
 * then keeps the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 自动重入周期月租程序
 *
 */
public class RetryCycleRentMain 
{
	private static final Logger LOGGER = Logger.getLogger(RetryCycleRentMain.class);
	
	public static void main(String[] args) 
	{ 
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("retryCycleRent.xml");
		context.start();
		
		LOGGER.debug("---RetryCycleRent start success !!!------");
		
		// The try wraps the whole loop, so unlike the other launchers an interrupt ends the loop
		// and main returns.
		try {
			while(true) {
				Thread.sleep(100000);
			}
		}
		catch (InterruptedException iex) {
			iex.printStackTrace();
		}
	}
}
