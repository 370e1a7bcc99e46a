/*
 * Declares a single no-argument process operation that returns no result.
 */
package com.zenronix.beijing.billing.tools.service;

public interface RefreshTriggerConsumer {

    void process();
}
