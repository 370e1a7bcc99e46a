/*
 * Runs one pass of the evaluation-record regeneration: it loads the Spring context from
 * againPijiaGSM.xml, takes the againPiJiaImpl bean and calls its pijia method once.
 */
package com.zenronix.beijing.billing.interfacex;

import com.zenronix.beijing.billing.interfacex.service.impl.AgainPiJiaServiceImpl;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 该程序为联通重新生成评价话单程序。
 */
public class AgainPiJiaGSMMain 
{
	private final static Logger log = Logger.getLogger(AgainPiJiaGSMMain.class);
	public static void main(String[] args)
	{
		ApplicationContext ct = new ClassPathXmlApplicationContext("againPijiaGSM.xml");
		log.debug("========开始生成联通话单=============");
		// The bean is cast to the concrete implementation class, so the XML must define it with
		// that type or the cast fails.
		AgainPiJiaServiceImpl againPiJia = (AgainPiJiaServiceImpl) ct.getBean("againPiJiaImpl");
	    try {
			againPiJia.pijia();
		} catch (IOException e) {
			// An IOException is printed and logged, and main then returns without rethrowing it.
			e.printStackTrace();
			log.error("生成原始联通话单文件时报错！！！");
		}
	}
}
