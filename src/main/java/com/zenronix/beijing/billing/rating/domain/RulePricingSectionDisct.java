/*
 * Maps one section-discount row: a discount id and sequence number, the percent paid, the usage
 * bounds and a resource code.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_pricing_section_disct: a section discount (percent paid) for usage in [lower, upper).
 */
public class RulePricingSectionDisct {
	/**
	 * A long here, while RulePricingSection stores discount_id as an int, so comparing the two
	 * widens the int.
	 */
	private long discount_id;
	private int discount_sn;
	/**
	 * The percent paid: with discount 80, a fee of 1000 becomes 1000 * 80 / 100 = 800.
	 */
	private int discount;
	private long lower;
	private long upper;
	private String resource_code;

	public long getDiscount_id() {
		return discount_id;
	}

	public void setDiscount_id(long discount_id) {
		this.discount_id = discount_id;
	}

	public int getDiscount_sn() {
		return discount_sn;
	}

	public void setDiscount_sn(int discount_sn) {
		this.discount_sn = discount_sn;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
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

	public String getResource_code() {
		return resource_code;
	}

	public void setResource_code(String resource_code) {
		this.resource_code = resource_code;
	}
}
