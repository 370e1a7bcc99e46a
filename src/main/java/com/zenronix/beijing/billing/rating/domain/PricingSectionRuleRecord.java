/*
 * Holds one pricing-section rule row: its ID, the ID of the section above it, a priority, a
 * condition ID, lower and upper bounds, and a resource flag and code.
 */
package com.zenronix.beijing.billing.rating.domain;

public class PricingSectionRuleRecord {
	private long pricingSectionId=0;			//定价段ID
	private long upPricingSectionId=0;			//上层资费ID
	private long priority=0;			//优先级
	private int condId=0;			//条件ID
	private long lower=0;			//下限
	private long upper=0;			//上限
	private int refFlag=0;			//和资源关联标识
	private String refResourceCode="";			//资源编码
	
	/**
	 * pricingSectionId, upPricingSectionId and priority are all long and come first in a row, so
	 * passing them in the wrong order still compiles and produces a different tree link or sort
	 * order.
	 */
	public PricingSectionRuleRecord(long pricingSectionId, long upPricingSectionId, long priority, int condId,
			long lower, long upper, int refFlag, String refResourceCode) {
		super();
		this.pricingSectionId = pricingSectionId;
		this.upPricingSectionId = upPricingSectionId;
		this.priority = priority;
		this.condId = condId;
		this.lower = lower;
		this.upper = upper;
		this.refFlag = refFlag;
		this.refResourceCode = refResourceCode;
	}
	/**
	 * Leaves every numeric field at 0 and refResourceCode empty, so setters must fill the record
	 * before use.
	 */
	public PricingSectionRuleRecord() {
		super();
	}
	public long getPricingSectionId() {
		return pricingSectionId;
	}
	public void setPricingSectionId(long pricingSectionId) {
		this.pricingSectionId = pricingSectionId;
	}
	public long getUpPricingSectionId() {
		return upPricingSectionId;
	}
	public void setUpPricingSectionId(long upPricingSectionId) {
		this.upPricingSectionId = upPricingSectionId;
	}
	public long getPriority() {
		return priority;
	}
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public int getCondId() {
		return condId;
	}
	public void setCondId(int condId) {
		this.condId = condId;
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
	public int getRefFlag() {
		return refFlag;
	}
	public void setRefFlag(int refFlag) {
		this.refFlag = refFlag;
	}
	public String getRefResourceCode() {
		return refResourceCode;
	}
	public void setRefResourceCode(String refResourceCode) {
		this.refResourceCode = refResourceCode;
	}
	
}
