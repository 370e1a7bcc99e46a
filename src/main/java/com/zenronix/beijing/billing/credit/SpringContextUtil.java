/*
 * Lazily builds one Spring context from applicationContext.xml on the classpath. The volatile
 * field and the locked second null check keep concurrent first callers from creating two contexts.
 */
package com.zenronix.beijing.billing.credit;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringContextUtil {
	private static volatile ClassPathXmlApplicationContext ctx = null;
	
	public static ClassPathXmlApplicationContext getContext() {
		if (ctx == null) {
			synchronized(SpringContextUtil.class) {
				if (ctx == null) {
					ctx = new ClassPathXmlApplicationContext("applicationContext.xml");					
				}
			}
		}
		
		return ctx;
	}
}
