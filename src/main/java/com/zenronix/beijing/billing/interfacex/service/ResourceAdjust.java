package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.ResourceAdjustRequest;
import com.zenronix.beijing.billing.dto.ResourceAdjustResponse;

/**
 * Declares one operation that processes a ResourceAdjustRequest and returns a
 * ResourceAdjustResponse.
 */
public interface ResourceAdjust {
	public ResourceAdjustResponse doProcess(ResourceAdjustRequest resourceRequest);
}
