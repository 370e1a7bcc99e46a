/*
 * Rates one plan by walking the shared config. It takes the strategies that match the plan's
 * pricing plan id and the message's event type, then their section links, then each linked section
 * rule. For each section whose lower bound the usage exceeds and whose rate condition holds, it
 * sends the slice of usage to a new TariffCalcImpl. It then discounts the tariff results in place
 * and appends a SectionRateData to the passed OfrRateData. A missing section rule or a nonzero
 * tariff return aborts the whole plan with RatingException.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.Discount;
import com.zenronix.beijing.billing.rating.domain.MeasureDomain;
import com.zenronix.beijing.billing.rating.domain.OfrRateData;
import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.PricingSection;
import com.zenronix.beijing.billing.rating.domain.RateCondCheck;
import com.zenronix.beijing.billing.rating.domain.RateConditionParam;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.RuleEvtPricingStrategy;
import com.zenronix.beijing.billing.rating.domain.RulePricingSection;
import com.zenronix.beijing.billing.rating.domain.RulePricingSectionDisct;
import com.zenronix.beijing.billing.rating.domain.RuleStrategySectRel;
import com.zenronix.beijing.billing.rating.domain.SectionRateData;
import com.zenronix.beijing.billing.rating.domain.TariffResult;
import com.zenronix.beijing.billing.rating.dto.DbConfigDetail;
import com.zenronix.beijing.billing.rating.service.ApplicationContextHelper;
import com.zenronix.beijing.billing.rating.service.ErrorInfo;
import com.zenronix.beijing.billing.rating.service.PricingSectionRate;
import com.zenronix.beijing.billing.rating.service.RatingException;

/**
 * 阶梯式费率计算: rates one plan. The plan's pricing strategies for the event type give its
 * sections; a section whose condition holds rates the part of the usage in its [lower, upper)
 * with its tariff (TariffCalcImpl), then its section discount applies. Made per rating, like
 * TariffCalcImpl; init must come before rateOfr.
 */
public class PricingSectionRateImpl implements PricingSectionRate {
	private RatingMsg ratingMsg;
	private RatingData ratingData;
	/**
	 * Null until init, so calling rateOfr first throws NullPointerException.
	 */
	private DbConfigDetail dbConfig;

	public PricingSectionRateImpl(RatingMsg ratingMsg, RatingData ratingData) {
		this.ratingMsg = ratingMsg;
		this.ratingData = ratingData;
	}

	@Override
	public void init() {
		dbConfig = (DbConfigDetail) ApplicationContextHelper.getBean("dbConfigDetail");
	}

	@Override
	public OfrRateData rateOfr(PlanDisct planDisct, OfrRateData iOfrResult) throws RatingException {
		// The result carries the atom offer id even when no section applies; its section list then
		// stays empty.
		iOfrResult.setnOfrId(planDisct.getnAtomOfrId());
		for (RuleEvtPricingStrategy strategy : dbConfig.getPricingStrategies()) {
			if (strategy.getPricing_plan_id() != planDisct.getnPricingPlanId()
					|| strategy.getEvent_type_id() != ratingMsg.getM_iExtMsg().getM_nEvtTypeId()) {
				continue;
			}
			for (RuleStrategySectRel rel : dbConfig.getStrategySectRels()) {
				if (rel.getStrategy_id() != strategy.getStrategy_id()) {
					continue;
				}
				// Pricing sections are looked up by section id; a link to an id not present is
				// reported as a missing section rule.
				RulePricingSection rule = dbConfig.getPricingSections().get(rel.getPricing_section());
				if (rule == null) {
					throw new RatingException(ErrorInfo.ERR_NOT_FOUND_SECTION_RULE, "找不到定价段[" + rel.getPricing_section() + "]");
				}
				PricingSection section = new PricingSection(rule);
				section.setLnPricingSectionId(rule.getPricing_section_id());
				section.setConditionId(rule.getCond_id());

				RateConditionParam param = new RateConditionParam();
				param.setM_nCondId(rule.getCond_id());
				param.setM_pRatingMsg(ratingMsg);
				param.setM_pRatingData(ratingData);
				RateCondCheck condCheck = new RateCondCheck();
				condCheck.setParam(param);
				long usage = getUsage(section.getStrMeasureDomain());
				// The usage test runs first, so the condition is checked only when usage is above
				// the lower bound; usage equal to lower rates nothing.
				if (usage <= rule.getLower() || !condCheck.check()) {
					continue;
				}
				// The slice inside [lower, upper): with lower 100 and upper 200, usage 250 gives
				// 100 and usage 150 gives 50.
				long dosage = Math.min(usage, rule.getUpper()) - rule.getLower();
				TariffCalcImpl tariffCalc = new TariffCalcImpl(ratingMsg, ratingData);
				tariffCalc.initCalcData(section, dosage, rule.getLower(), 0);
				int nRet = tariffCalc.calcCharge();
				// The nonzero tariff code becomes the exception's code.
				if (nRet != 0) {
					throw new RatingException(nRet, "费率不闭合[" + section.getLnPricingSectionId() + "]");
				}

				SectionRateData result = new SectionRateData();
				result.setLnPricingSectionId(section.getLnPricingSectionId());
				result.setLnAcctItemTypeId(section.getLnAcctItemId());
				result.setStrMeasureDomain(section.getStrMeasureDomain());
				result.getiTariffResults().addAll(tariffCalc.getResult());
				// discount rewrites the tariff results in place before setAttrFromTariffResults
				// reads them.
				discount(section, dosage, result);
				result.setAttrFromTariffResults();
				iOfrResult.addSectionResult(result);
			}
		}
		return iOfrResult;
	}

	/**
	 * The section discount whose [lower, upper) holds the section's dosage: each fee becomes
	 * discount percent of itself, rounded by the section's tail mode.
	 */
	private void discount(PricingSection section, long dosage, SectionRateData result) {
		for (RulePricingSectionDisct row : dbConfig.getPricingSectionDiscts()) {
			Discount disct = new Discount(row);
			// Only the first row with the section's discount id whose [lower, upper) holds the
			// dosage applies; with none, the fees stay as tariffed.
			if (disct.getDiscountId() != section.getLnDiscountId() || dosage < disct.getLower() || dosage >= disct.getUpper()) {
				continue;
			}
			for (TariffResult tariff : result.getiTariffResults()) {
				// dFee 2500000 at discount 80 becomes 2000000. lnFee is the tail-mode rounding of
				// 2000000 / 1000000, and lnUnusedMoney is lnFee * 1000000 minus dFee, the
				// difference the rounding made.
				tariff.setdFee(tariff.getdFee() * disct.getDiscount() / 100);
				tariff.setLnFee(TariffCalcImpl.getIntByTailMode(tariff.getdFee() / 1000000, section.getnTailMode()));
				tariff.setLnUnusedMoney(tariff.getLnFee() * 1000000L - tariff.getdFee());
			}
			return;
		}
	}

	/** The requested usage in the section's measure domain. */
	private long getUsage(String measureDomain) {
		// A non-numeric measure domain throws NumberFormatException. An unknown one gives 0, which
		// never exceeds a lower bound of 0 or more, so that section is skipped.
		switch (Integer.parseInt(measureDomain)) {
		case MeasureDomain.MeasureDomain_Duration:
			return ratingData.getLnReqDuration();
		case MeasureDomain.MeasureDomain_TotalVolume:
			return ratingData.getLnReqTotalVolume();
		case MeasureDomain.MeasureDomain_Times:
			return ratingData.getLnReqTimes();
		case MeasureDomain.MeasureDomain_UpVolume:
			return ratingData.getLnReqUpVolume();
		case MeasureDomain.MeasureDomain_DownVolume:
			return ratingData.getLnReqDownVolume();
		default:
			return 0;
		}
	}
}
