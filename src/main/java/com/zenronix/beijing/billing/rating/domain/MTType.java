/*
 * Two mode codes, 7 and 8, stored as instance fields rather than constants.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * MTType对应的表：term_item表
 *
 */
public class MTType {
	/**
	 * Not static, so an MTType instance is needed to read them. The value 7 is the same number as
	 * MeasureDomain_Money.
	 */
	public int MTType_M = 7;// 金额
	public int MTType_T = 8;// 分时量
}
