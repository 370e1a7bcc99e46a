/*
 * Loads every rating rule table into memory through DbUtil in init and hands it out through
 * getters. Tariffs, strategies, strategy-section links, section discounts and offer groups stay as
 * the lists DbUtil returns. Record types, conditions, sections and group fav modes are indexed by
 * item code, condition id, section id and offer group. Getters called before init see the empty
 * starting collections.
 */
package com.zenronix.beijing.billing.rating.dto;

import com.zenronix.beijing.billing.rating.domain.CodeRecordType;
import com.zenronix.beijing.billing.rating.domain.RuleEvtPricingStrategy;
import com.zenronix.beijing.billing.rating.domain.RuleGroupFavMode;
import com.zenronix.beijing.billing.rating.domain.RuleOfrGroup;
import com.zenronix.beijing.billing.rating.domain.RulePricingSection;
import com.zenronix.beijing.billing.rating.domain.RulePricingSectionDisct;
import com.zenronix.beijing.billing.rating.domain.RuleRateCondition;
import com.zenronix.beijing.billing.rating.domain.RuleStrategySectRel;
import com.zenronix.beijing.billing.rating.domain.RuleTariff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The rating rules, read once when the service starts (init-method init of bean dbConfigDetail):
 * tariffs, conditions, pricing strategies and sections, section discounts and offer groups.
 */
public class DbConfigDetail {
	/**
	 * Filled by Spring field injection. init calls it first, so calling init before injection
	 * fails with NullPointerException.
	 */
	@Autowired
	private DbUtil dbUtil;

	private List<RuleTariff> allRuleTariff = new ArrayList<RuleTariff>();
	/**
	 * When an item code repeats, only the row read last is kept.
	 */
	private Map<String, CodeRecordType> codeRecordMap = new HashMap<String, CodeRecordType>();
	private Map<Integer, List<RuleRateCondition>> condMap = new HashMap<Integer, List<RuleRateCondition>>();
	private List<RuleEvtPricingStrategy> pricingStrategies = new ArrayList<RuleEvtPricingStrategy>();
	private List<RuleStrategySectRel> strategySectRels = new ArrayList<RuleStrategySectRel>();
	private Map<Long, RulePricingSection> pricingSections = new HashMap<Long, RulePricingSection>();
	private List<RulePricingSectionDisct> pricingSectionDiscts = new ArrayList<RulePricingSectionDisct>();
	private List<RuleOfrGroup> ofrGroups = new ArrayList<RuleOfrGroup>();
	/**
	 * Keyed by getOfr_Group; a repeated group keeps the last mode read.
	 */
	private Map<Integer, RuleGroupFavMode> groupFavModes = new HashMap<Integer, RuleGroupFavMode>();

	/**
	 * Each call reads every table again. A second call appends every condition row again to its
	 * existing list, doubling it, while the lists are replaced and the other maps overwrite their
	 * keys.
	 */
	public void init() {
		allRuleTariff = dbUtil.getAllTariff();
		for (CodeRecordType c : dbUtil.getAllCodeRecordType()) {
			codeRecordMap.put(c.getItem_code(), c);
		}
		// Rows come by condition id and group id, so each list keeps the group order.
		for (RuleRateCondition c : dbUtil.getAllRateCondition()) {
			// computeIfAbsent creates a list the first time a cond_id appears. For example, rows
			// with (cond_id, group_id) of (5,1), (5,2) and (7,1) give key 5 a two-row list and key
			// 7 a one-row list.
			condMap.computeIfAbsent(c.getCond_id(), k -> new ArrayList<RuleRateCondition>()).add(c);
		}
		pricingStrategies = dbUtil.getAllPricingStrategy();
		strategySectRels = dbUtil.getAllStrategySectRel();
		for (RulePricingSection s : dbUtil.getAllPricingSection()) {
			pricingSections.put(s.getPricing_section_id(), s);
		}
		pricingSectionDiscts = dbUtil.getAllPricingSectionDisct();
		ofrGroups = dbUtil.getAllOfrGroup();
		for (RuleGroupFavMode m : dbUtil.getAllGroupFavMode()) {
			groupFavModes.put(m.getOfr_Group(), m);
		}
	}

	/**
	 * The getters hand out the live collections, so a caller's change alters the rules that every
	 * other reader sees.
	 */
	public List<RuleTariff> getAllRuleTariff() {
		return allRuleTariff;
	}

	public Map<String, CodeRecordType> getCodeRecordMap() {
		return codeRecordMap;
	}

	public Map<Integer, List<RuleRateCondition>> getCondMap() {
		return condMap;
	}

	public List<RuleEvtPricingStrategy> getPricingStrategies() {
		return pricingStrategies;
	}

	public List<RuleStrategySectRel> getStrategySectRels() {
		return strategySectRels;
	}

	public Map<Long, RulePricingSection> getPricingSections() {
		return pricingSections;
	}

	public List<RulePricingSectionDisct> getPricingSectionDiscts() {
		return pricingSectionDiscts;
	}

	public List<RuleOfrGroup> getOfrGroups() {
		return ofrGroups;
	}

	public Map<Integer, RuleGroupFavMode> getGroupFavModes() {
		return groupFavModes;
	}
}
