/*
 * Contract that processes one mod/partition slice; a date-parsing failure surfaces as
 * ParseException.
 */
package com.zenronix.beijing.billing.account.service;

import java.text.ParseException;

public interface RechargeCallback {

	public void  process(int mod, int partition) throws ParseException ;

}
