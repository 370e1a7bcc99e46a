/*
 * Declares one refresh call taking an account month, partition and file name.
 */
package com.zenronix.beijing.billing.account;

public interface RefreshMainInterface {
    void refresh(int acctMonth, String partition, String fileName);
}
