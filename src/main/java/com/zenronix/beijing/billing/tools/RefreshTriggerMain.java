/*
 * Starts the refreshTrigger.xml Spring context, fetches the refreshTriggerConsumer bean and calls
 * its process() forever, pausing ten seconds after each round.
 */
package com.zenronix.beijing.billing.tools;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.zenronix.beijing.billing.tools.service.RefreshTriggerConsumer;

/**
 * 刷新触发主类：每10秒处理一次有效的刷新触发规则
 */
public class RefreshTriggerMain {
	private static Logger log = Logger.getLogger(RefreshTriggerMain.class);

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("refreshTrigger.xml");
		RefreshTriggerConsumer consumer = (RefreshTriggerConsumer) context.getBean("refreshTriggerConsumer");
		log.debug("refresh trigger consumer start successful ...........");
		while (true) {
			try {
				consumer.process();
				// The sleep sits inside the try, so a round that throws is logged and the next
				// round starts at once.
				Thread.sleep(10000);
			} catch (Exception e) {
				log.error("刷新触发处理异常" + e.getMessage(), e);
			}
		}
	}
}
