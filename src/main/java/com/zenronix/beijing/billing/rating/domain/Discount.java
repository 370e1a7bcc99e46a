/*
 * Plain data holder for one tier of a tiered discount, filled either field by field through
 * setters or in one step from a RulePricingSectionDisct row. The lower and upper bounds are kept
 * as given, with no check that lower is below upper.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * 阶梯优惠 优惠对象
 *
 */
public class Discount {
	private long discountId;	/*rule_pricing_sectiondisct.discount_id*/
	private int  discountSn;	
	private int  discount;		/*rule_pricing_sectiondisct.discount*/
	private long lower;			/*rule_pricing_sectiondisct.lower*/
	private long upper;			/*rule_pricing_sectiondisct.upper*/
	/**
	 * Starts at 0, and neither constructor changes it, so only setRatableFlag gives it another
	 * value.
	 */
	private int  ratableFlag = 0;	
	private String resourceCode;/*rule_pricing_sectiondisct.resource_code*/	

	public Discount() {
		super();
	}

	/**
	 * Copies six fields from the row: id, sequence number, discount, both bounds and resource
	 * code. A null row throws NullPointerException on the first getter call.
	 */
	public Discount(RulePricingSectionDisct disct) {
		super();
		this.discountId = disct.getDiscount_id();
		this.discountSn = disct.getDiscount_sn();
		this.discount = disct.getDiscount();
		this.lower = disct.getLower();
		this.upper = disct.getUpper();
		this.resourceCode = disct.getResource_code();
	}

	public long getDiscountId() {
		return discountId;
	}

	public void setDiscountId(long discountId) {
		this.discountId = discountId;
	}

	public int getDiscountSn() {
		return discountSn;
	}

	public void setDiscountSn(int discountSn) {
		this.discountSn = discountSn;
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

	public int getRatableFlag() {
		return ratableFlag;
	}

	public void setRatableFlag(int ratableFlag) {
		this.ratableFlag = ratableFlag;
	}

	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}
}
