/*
 * Starts the rating service from the classpath file rating.xml, then keeps main alive by sleeping
 * ten seconds at a time forever; an interrupt is only logged and the loop goes on.
 */
package com.zenronix.beijing.billing.rating;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 批价服务主类，服务由xml文件配置并启动
 */
public class RatingMain
{
	private static Logger log = Logger.getLogger(RatingMain.class);

	public static void main(String[] args)
	{
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rating.xml");
		context.start();
		log.debug("service Rating start successful ...........");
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
