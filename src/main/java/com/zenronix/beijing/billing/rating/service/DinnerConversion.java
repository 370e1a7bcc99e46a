/*
 * Contract with a no-argument init and a boolean extraction step.
 */
package com.zenronix.beijing.billing.rating.service;

public interface DinnerConversion {
	public boolean extractRateData() throws RatingException;

	public void init();
}
