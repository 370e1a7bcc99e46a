/*
 * Starts the Spring context from order_is_effect.xml, then keeps the main thread sleeping in
 * one-second steps so the process stays alive while its beans run.
 */
package com.zenronix.beijing.billing.iop;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class OrderIsEffectMain {

	private static final Logger LOGGER = Logger.getLogger(OrderIsEffectMain.class);
	
	public static void main(String[] args) {
		LOGGER.debug("=================开始进行话单是否存在查询=============");
    	new ClassPathXmlApplicationContext(new String[] { "order_is_effect.xml" });
		try {
			while(true){
				Thread.sleep(1000);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
