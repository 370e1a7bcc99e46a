/*
 * Declares the two remote calls: doProcess returns a ControlActTagResult for one trade type code,
 * and refresh takes a refresh batch id, a data store name and a service name and may throw
 * BasicException.
 */
package com.zenronix.beijing.billing.cyclerent.service;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dto.ControlActTagResult;

/**
 * The Dubbo face of ControlTradeActTagOps (CycleRent.xml): may a trade type run under the current
 * account-month tag; refresh reloads a data store by name.
 */
public interface ControlTradeActTagService {
    ControlActTagResult doProcess(String tradeTypeCode) throws Exception;

    void refresh(int refreshBatchId, String datastoreName, String serviceName) throws BasicException;
}
