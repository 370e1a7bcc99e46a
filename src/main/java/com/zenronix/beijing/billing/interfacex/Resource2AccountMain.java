/*
 * Starts the service that binds resource data to account data, as Resource2Account.xml configures,
 * then keeps the main thread alive.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.interfacex.service.Resource2Account;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 资源信息与账户信息进行绑定的接口服务主类
 *
 */
public class Resource2AccountMain 
{	private static Logger LOGGER = Logger.getLogger(Resource2Account.class);
	/**
	 * Log output goes under the Resource2Account category, not under this class.
	 */
	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("Resource2Account.xml");
		context.start();
		LOGGER.debug("interface Resource2Account  start successful.....");
		// main never returns; each interrupt is logged and the loop goes on.
		while(true){
			try{
				Thread.sleep(10000);
			}catch(InterruptedException e){
				 LOGGER.warn(e.getMessage());
			}
		}
		
	}
}
