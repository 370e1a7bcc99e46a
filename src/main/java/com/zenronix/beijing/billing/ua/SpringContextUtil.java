/*
 * Lazily builds one Spring application context from applicationContext.xml on the classpath and
 * returns the same instance to every caller, using volatile double-checked locking.
 */
package com.zenronix.beijing.billing.ua;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class is called to get spring context.
 */
public class SpringContextUtil {
    private static volatile ClassPathXmlApplicationContext ctx = null;

	public static ClassPathXmlApplicationContext getContext() {
       if (null == ctx) {
           synchronized (SpringContextUtil.class) {
               if (null == ctx) {
                   ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
               }
           }
       }
       return ctx;
	}
}
