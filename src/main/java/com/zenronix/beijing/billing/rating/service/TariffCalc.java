/*
 * Contract that computes a charge as an int and fails with RatingException.
 */
package com.zenronix.beijing.billing.rating.service;

public interface TariffCalc {
	public int calcCharge() throws RatingException;
}
