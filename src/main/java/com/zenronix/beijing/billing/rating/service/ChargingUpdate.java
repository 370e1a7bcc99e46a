/*
 * Contract that takes a rating message and rating data through init and returns an int from
 * ratingUpdate.
 */
package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;

public interface ChargingUpdate {
	public int ratingUpdate();
	public void init(RatingMsg ratingMsg, RatingData ratingData);
}
