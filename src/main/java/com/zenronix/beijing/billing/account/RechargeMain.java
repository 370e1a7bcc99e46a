/*
 * Boots and starts a Spring context from recharge.xml, then keeps the main thread alive forever in
 * a ten-second sleep loop.
 */
package com.zenronix.beijing.billing.account;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RechargeMain {
    private static final Logger LOGGER = Logger.getLogger(RechargeMain.class);

    /**
     * application dispatch.
     * 
     * @param args its args
     */
    public static void main(String[] args) {
        ClassPathXmlApplicationContext et =
                new ClassPathXmlApplicationContext(new String[] { "recharge.xml" });
        et.start();
        for (;;) {
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                // An interrupt is only logged at warn level, so the loop resumes and main never
                // returns.
                LOGGER.warn(e.getMessage());
            }
        }
    }
}
