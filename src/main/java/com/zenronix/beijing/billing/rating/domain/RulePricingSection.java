/*
 * Maps one pricing section row: the tariff, discount, condition and account item type it points
 * to, plus its measure domain, tail mode, section type and usage bounds. No method tests an amount
 * against the bounds or evaluates the condition.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_pricing_section: one section of a pricing strategy, with its usage range [lower, upper) and condition.
 */
public class RulePricingSection {
	/**
	 * DbConfigDetail.init keys its pricingSections map by this id, so when two rows share an id,
	 * only the one read last is kept.
	 */
	private long pricing_section_id;
	private String measure_domain;
	private int tail_mod;
	private int acct_item_type;
	private int discount_id;
	private int tariff_id;
	private int tariff_type;
	private int section_type;
	/**
	 * An int, like the Integer keys of DbConfigDetail's condMap, where RuleRateCondition rows are
	 * grouped by their cond_id.
	 */
	private int cond_id;
	/**
	 * The bounds are plain longs with no check that lower is below upper. Under the half-open
	 * range, lower 0 and upper 100 take usage 0 through 99, and 100 falls outside.
	 */
	private long lower;
	private long upper;

	public long getPricing_section_id() {
		return pricing_section_id;
	}

	public void setPricing_section_id(long pricing_section_id) {
		this.pricing_section_id = pricing_section_id;
	}

	public String getMeasure_domain() {
		return measure_domain;
	}

	public void setMeasure_domain(String measure_domain) {
		this.measure_domain = measure_domain;
	}

	public int getTail_mod() {
		return tail_mod;
	}

	public void setTail_mod(int tail_mod) {
		this.tail_mod = tail_mod;
	}

	public int getAcct_item_type() {
		return acct_item_type;
	}

	public void setAcct_item_type(int acct_item_type) {
		this.acct_item_type = acct_item_type;
	}

	public int getDiscount_id() {
		return discount_id;
	}

	public void setDiscount_id(int discount_id) {
		this.discount_id = discount_id;
	}

	public int getTariff_id() {
		return tariff_id;
	}

	public void setTariff_id(int tariff_id) {
		this.tariff_id = tariff_id;
	}

	public int getTariff_type() {
		return tariff_type;
	}

	public void setTariff_type(int tariff_type) {
		this.tariff_type = tariff_type;
	}

	public int getSection_type() {
		return section_type;
	}

	public void setSection_type(int section_type) {
		this.section_type = section_type;
	}

	public int getCond_id() {
		return cond_id;
	}

	public void setCond_id(int cond_id) {
		this.cond_id = cond_id;
	}

	public long getLower() {
		return lower;
	}

	public void setLower(long lower) {
		this.lower = lower;
	}

	public long getUpper() {
		return upper;
	}

	public void setUpper(long upper) {
		this.upper = upper;
	}
}
