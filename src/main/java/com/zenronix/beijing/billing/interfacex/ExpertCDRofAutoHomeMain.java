/*
 * Exports call records to an interface file for a time range given on the command line, then ends
 * the JVM.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.interfacex.service.ExpertForAutoHome;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 导出汽车之家话单接口文件程序主类
 *
 */
public class ExpertCDRofAutoHomeMain 
{

	private static final Logger log = Logger.getLogger(ExpertCDRofAutoHomeMain.class);
	public static void main(String[] args) 
	{
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("expertCDRofAutoHome.xml");
		ExpertForAutoHome expertForAutoHome = (ExpertForAutoHome)ctx.getBean("expertForAutoHome");
		// Both args[0] and args[1] are required; they reach expert unparsed as start and end time.
		String startTime = args[0];
		String endTime = args[1];
		log.debug("开始导出话单文件，起始时间"+startTime+"结束时间"+endTime);
		expertForAutoHome.expert(startTime,endTime);
		log.debug("结束");
		// System.exit ends the JVM even if context beans still hold threads.
		System.exit(0);
		
	}

}
