/*
 * Contract that runs a month-end step for an account month string and reports the outcome as a
 * boolean.
 */
package com.zenronix.beijing.billing.account.service;

public interface MonthEndWriteOff {
    public boolean doMonthEndWriteOff(String acctMonth);
}
