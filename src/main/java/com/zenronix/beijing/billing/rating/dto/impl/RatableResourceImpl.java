/*
 * Implements RatableResource with both methods returning null, so callers always receive null.
 */
package com.zenronix.beijing.billing.rating.dto.impl;

import com.zenronix.beijing.billing.rating.dto.RatableResource;

public class RatableResourceImpl implements RatableResource {

	@Override
	public String dealRatableResource() {
		return null;
	}

	@Override
	public String getRatableResource() {
		return null;
	}

}
