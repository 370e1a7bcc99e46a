/*
 * Contract that rates one PlanDisct into an OfrRateData, given a prior result, after init.
 */
package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.rating.domain.OfrRateData;
import com.zenronix.beijing.billing.rating.domain.PlanDisct;

public interface PricingSectionRate {
	public OfrRateData rateOfr(PlanDisct planDisct, OfrRateData iOfrResult) throws RatingException;

	public void init();
}
