/*
 * Plain holder of one plan instance: the ids start at 0 and the effective date as an empty string,
 * and setters store values unchecked.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * One pricing plan instance of the user (offer instance, atom offer, pricing plan, effective date yyyyMMddHHmmss).
 */
public class PlanDisct {
	private int nAtomOfrId;
	/**
	 * The offer instance id is a long, unlike the other ids, which are ints.
	 */
	private long lnOfrInstId;
	private int nOfrInstLatnId;
	/**
	 * The date is kept as a string, and no format is enforced here.
	 */
	private String strEffDate = "";
	private int nPricingPlanId;

	public int getnAtomOfrId() {
		return nAtomOfrId;
	}

	public void setnAtomOfrId(int nAtomOfrId) {
		this.nAtomOfrId = nAtomOfrId;
	}

	public long getLnOfrInstId() {
		return lnOfrInstId;
	}

	public void setLnOfrInstId(long lnOfrInstId) {
		this.lnOfrInstId = lnOfrInstId;
	}

	public int getnOfrInstLatnId() {
		return nOfrInstLatnId;
	}

	public void setnOfrInstLatnId(int nOfrInstLatnId) {
		this.nOfrInstLatnId = nOfrInstLatnId;
	}

	public String getStrEffDate() {
		return strEffDate;
	}

	public void setStrEffDate(String strEffDate) {
		this.strEffDate = strEffDate;
	}

	public int getnPricingPlanId() {
		return nPricingPlanId;
	}

	public void setnPricingPlanId(int nPricingPlanId) {
		this.nPricingPlanId = nPricingPlanId;
	}
}
