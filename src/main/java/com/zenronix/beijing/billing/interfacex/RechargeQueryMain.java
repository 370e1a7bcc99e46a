/*
 * Starts the recharge query interface service that rechargequery.xml configures, then keeps the
 * main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 充值查询接口服务主类
 *
 */
public class RechargeQueryMain {
	private static final Logger LOGGER = Logger.getLogger(RechargeQueryMain.class);
	
	public static void main(String[] args){
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rechargequery.xml");
		context.start();
		// The endless sleep loop holds main; interrupts are logged as warnings.
		while(true){
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				LOGGER.warn(e.getMessage());
			}
		}
		
	}

}
