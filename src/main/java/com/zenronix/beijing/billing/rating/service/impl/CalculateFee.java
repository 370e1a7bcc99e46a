/*
 * Turns one parsed usage message into fees across the user's plans. calcFee loads the plans and
 * the shared config bean, then buckets the plans into the offer groups of the message type. It
 * rates each plan with its own PricingSectionRateImpl and folds each group's plan results into one
 * RateData by that group's mode. It throws RatingException when no plan, group, fav mode or
 * section applies, so a returned RateData always holds at least one offer result.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.OfrRateData;
import com.zenronix.beijing.billing.rating.domain.ParamData;
import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.RateData;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.RuleGroupFavMode;
import com.zenronix.beijing.billing.rating.domain.RuleOfrGroup;
import com.zenronix.beijing.billing.rating.dto.DbConfigDetail;
import com.zenronix.beijing.billing.rating.service.ApplicationContextHelper;
import com.zenronix.beijing.billing.rating.service.DisctInit;
import com.zenronix.beijing.billing.rating.service.ErrorInfo;
import com.zenronix.beijing.billing.rating.service.PricingSectionRate;
import com.zenronix.beijing.billing.rating.service.RatingException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Rates one record: the user's plans (DisctInit) are taken by offer group of the message type
 * (rule_ofr_group, by priority); each plan is rated (PricingSectionRate), and the plans of one
 * group combine by the group's fav mode (rule_group_fav_mode, the ParamData characters): ','
 * best = the cheapest plan, '&' overlay = all plans, '!' mutex = the first plan that rates.
 * The groups' results add up.
 */
public class CalculateFee {
	@Autowired
	private DisctInit disctInit;

	public RateData calcFee(RatingMsg ratingMsg, RatingData ratingData) throws Exception {
		// Stored before any plan is rated, since every PricingSectionRateImpl made below is given
		// this same ratingData.
		ratingData.setiCurrTime(ratingMsg.getAllSessionStartTimes());
		List<PlanDisct> plans = disctInit.getDiscts(ratingMsg);
		if (plans.isEmpty()) {
			throw new RatingException(ErrorInfo.ATOMS_EMPTY, "用户没有有效套餐");
		}
		ratingData.setiPlanDiscts(plans);
		DbConfigDetail dbConfig = (DbConfigDetail) ApplicationContextHelper.getBean("dbConfigDetail");

		// LinkedHashMap keeps the groups in the order first met in getOfrGroups, so their results
		// are added in that order.
		Map<String, List<PlanDisct>> groups = new LinkedHashMap<String, List<PlanDisct>>();
		for (RuleOfrGroup group : dbConfig.getOfrGroups()) {
			if (group.getMsg_Type() != ratingMsg.getM_nMsgType()) {
				continue;
			}
			for (PlanDisct plan : plans) {
				if (plan.getnAtomOfrId() == group.getAtom_Ofr()) {
					// A plan whose atom offer appears in several matching group rows is rated once
					// in each of those groups.
					groups.computeIfAbsent(group.getOfr_Group(), k -> new ArrayList<PlanDisct>()).add(plan);
				}
			}
		}
		if (groups.isEmpty()) {
			throw new RatingException(ErrorInfo.ERR_NOT_FOUND_OFR_GROUP, "找不到套餐的优惠组");
		}

		RateData rateData = new RateData();
		for (Map.Entry<String, List<PlanDisct>> group : groups.entrySet()) {
			// The group key is a String but fav modes are looked up by int, so a non-numeric group
			// id throws NumberFormatException here.
			RuleGroupFavMode favMode = dbConfig.getGroupFavModes().get(Integer.parseInt(group.getKey()));
			if (favMode == null) {
				throw new RatingException(ErrorInfo.ERR_NOT_FOUND_GROUP_FAV_MODE, "找不到优惠组[" + group.getKey() + "]的优惠方式");
			}
			RateData best = null;
			for (PlanDisct plan : group.getValue()) {
				// Each plan gets its own rater, and init fetches the config bean before rateOfr
				// uses it.
				PricingSectionRate sectionRate = new PricingSectionRateImpl(ratingMsg, ratingData);
				sectionRate.init();
				OfrRateData ofr = sectionRate.rateOfr(plan, new OfrRateData());
				// A plan with no applicable section is skipped in every mode, so under mutex the
				// next plan gets its turn.
				if (ofr.getiSectionResults().isEmpty()) {
					continue;
				}
				if (favMode.getFav_Mode() == ParamData.OVERLAY_FAV_MODE) {
					rateData.addOfrRateResult(ofr);
					continue;
				}
				RateData one = new RateData();
				one.addOfrRateResult(ofr);
				if (favMode.getFav_Mode() == ParamData.MUTEX_FAV_MODE) {
					best = one;
					break;
				}
				// Only a strictly lower compareTo replaces the kept plan, so on a tie the earlier
				// plan of the group stays.
				if (best == null || one.compareTo(best) < 0) {
					best = one;
				}
			}
			if (best != null) {
				for (OfrRateData ofr : best.getiOfrResults()) {
					rateData.addOfrRateResult(ofr);
				}
			}
		}
		// Reached when every matched plan produced no section result.
		if (rateData.getiOfrResults().isEmpty()) {
			throw new RatingException(ErrorInfo.ERR_NOT_FOUND_SECTION_RULE, "没有定价段适用于该记录");
		}
		return rateData;
	}
}
