/*
 * Contract with a single starMonthEnd trigger that takes no arguments and returns nothing.
 */
package com.zenronix.beijing.billing.account.service;

public interface GetMonthEndUser {
	public void starMonthEnd();

}
