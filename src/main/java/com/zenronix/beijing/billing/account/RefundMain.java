/*
 * Starts a Spring context from refund.xml, looks up the bean named refund and runs its process
 * method once on the main thread.
 */
package com.zenronix.beijing.billing.account;

import com.zenronix.beijing.billing.account.service.Refund;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RefundMain {

    /**
     * application dispatch.
     * 
     * @param args its args
     */
    public static void main(String[] args) {
        ClassPathXmlApplicationContext et = new ClassPathXmlApplicationContext(new String[] { "refund.xml" });
        et.start();
        Refund r = (Refund) et.getBean("refund");
        r.process();
    }
}
