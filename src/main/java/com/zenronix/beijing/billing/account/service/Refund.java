/*
 * Contract with a single process method that takes no arguments and returns nothing.
 */
package com.zenronix.beijing.billing.account.service;

public interface Refund {
	public void process() ;

}
