/*
 * Starts the Spring context defined in sumThread.xml, whose beans do the summing, then keeps the
 * main thread alive by sleeping in an endless loop; the context is never closed here.
 */
package com.zenronix.beijing.billing.account;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The summing loop: sumThread.xml sums the queued sessions of one channel and sends each user's
 * add-ups to AccountProcess by Dubbo.
 */
public class SumMain {

    public static void main(String[] args) throws InterruptedException {
        ClassPathXmlApplicationContext et = new ClassPathXmlApplicationContext(new String[]{"sumThread.xml"});
        et.start();
        for (;;) {
            Thread.sleep(60000L);
        }
    }
}
