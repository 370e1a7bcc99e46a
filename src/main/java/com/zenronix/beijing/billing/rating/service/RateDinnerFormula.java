/*
 * Contract that produces RateData and reports failure with RatingException.
 */
package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.rating.domain.RateData;

public interface RateDinnerFormula {
	public RateData rate() throws RatingException;
}
