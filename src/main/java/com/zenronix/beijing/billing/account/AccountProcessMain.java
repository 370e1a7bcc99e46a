/*
 * Boots a Spring context from accountProcess.xml and starts it, then parks the main thread so the
 * process keeps running.
 */
package com.zenronix.beijing.billing.account;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class AccountProcessMain {
    private static final Logger LOGGER = Logger.getLogger(AccountProcessMain.class);

    /**
     * application dispatch.
     * 
     * @param args its args
     * @throws InterruptedException granted by statement loop
     */
    public static void main(String[] args) throws InterruptedException {
        ClassPathXmlApplicationContext et = new ClassPathXmlApplicationContext(new String[]{"accountProcess.xml"});
        et.start();
        // Never exits; an interrupt during sleep leaves main through the thrown
        // InterruptedException.
        for (;;) {
            Thread.sleep(60000L);
        }
    }
}
