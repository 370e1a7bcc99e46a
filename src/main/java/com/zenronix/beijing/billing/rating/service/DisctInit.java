/*
 * Contract that builds the PlanDisct list for a given rating message and may throw.
 */
package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;

import java.util.List;

public interface DisctInit {
	public List<PlanDisct> getDiscts(RatingMsg ratingMsg) throws Exception;
}
