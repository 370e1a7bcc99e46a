/*
 * Holds two int flags, one for a tariff change and one for direct billing of detail records, both
 * 0 until set.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RBConf {
	private int tariffChangeFlag=0;			//定价计划变化标志
	private int directRatableFlag=0;			//详单即时成帐标志
	
	public int getTariffChangeFlag() {
		return tariffChangeFlag;
	}
	public void setTariffChangeFlag(int tariffChangeFlag) {
		this.tariffChangeFlag = tariffChangeFlag;
	}
	public int getDirectRatableFlag() {
		return directRatableFlag;
	}
	public void setDirectRatableFlag(int directRatableFlag) {
		this.directRatableFlag = directRatableFlag;
	}

}
