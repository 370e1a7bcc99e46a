/*
 * Fetches plans through DbUtil keyed by the user id and the message's start time string. When the
 * message carries no user, it returns an empty list without querying.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.beijing.billing.rating.service.DisctInit;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The charged user's plan instances in effect at the start time of the usage; none for a number
 * that is no user.
 */
public class DisctInitImpl implements DisctInit {
	@Autowired
	private DbUtil dbUtil;

	@Override
	public List<PlanDisct> getDiscts(RatingMsg ratingMsg) throws Exception {
		// CalculateFee turns this empty list into an ATOMS_EMPTY error.
		if (ratingMsg.getInfoUser() == null) {
			return new ArrayList<PlanDisct>();
		}
		return dbUtil.getPlanDiscts(ratingMsg.getInfoUser().getUser_id(), ratingMsg.getAllSessionStartTimes());
	}
}
