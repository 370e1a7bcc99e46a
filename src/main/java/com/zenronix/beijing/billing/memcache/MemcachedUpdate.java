/*
 * Starts the context from memcachedupdate.xml, then sleeps forever in ten-second steps so the JVM
 * keeps running its beans.
 */
package com.zenronix.beijing.billing.memcache;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
* 内存数据更新
*/
public class MemcachedUpdate {
	public static void main(String[] args) throws InterruptedException{
		ClassPathXmlApplicationContext ac = new ClassPathXmlApplicationContext(
				new String[] { "memcachedupdate.xml" });
		ac.start();
		while(true){
			Thread.sleep(10000);
		}
	}
}
