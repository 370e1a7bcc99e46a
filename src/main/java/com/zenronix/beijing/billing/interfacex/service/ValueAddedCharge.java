package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.ValueAddedChargeRequest;
import com.zenronix.beijing.billing.dto.ValueAddedChargeResponse;

/**
 * Declares one operation that processes a ValueAddedChargeRequest and returns a
 * ValueAddedChargeResponse.
 */
public interface ValueAddedCharge {
	public ValueAddedChargeResponse doProcess(ValueAddedChargeRequest reqInfo);
}
