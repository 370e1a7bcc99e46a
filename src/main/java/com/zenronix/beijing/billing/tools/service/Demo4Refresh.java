/*
 * Declares one refresh callback taking trigger id, table and column value.
 */
package com.zenronix.beijing.billing.tools.service;

public interface Demo4Refresh {
    void refresh(int triggerId, String triggerTable, String triggerColVal);
}
