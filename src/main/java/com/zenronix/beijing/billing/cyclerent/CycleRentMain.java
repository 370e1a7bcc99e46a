/*
 * Starts the cycle-rent service by loading and starting its Spring context, then keeps the main
 * thread alive forever by sleeping in a loop.
 */
package com.zenronix.beijing.billing.cyclerent;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycleRentMain {
    private static final Logger LOGGER = Logger.getLogger(CycleRentMain.class);

    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(new String[]{"CycleRent.xml"});
        context.start();
        LOGGER.debug("---------interfaace CycleRent  start successful.....");
        // Interrupts are only logged, so the loop never exits on its own.
        while (true)
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                LOGGER.warn(e.getMessage());
            }
    }
}
