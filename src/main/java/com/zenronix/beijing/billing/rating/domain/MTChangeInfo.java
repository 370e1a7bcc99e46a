/*
 * Mutable holder for one measure-to-money conversion: a mode, a count and two money amounts, all
 * public fields.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * RULE_MEASURETOMONEY, 对应的类
 *
 */
public class MTChangeInfo {
	public int nMTMode;// MTType
	public int nMTCount;
	public long lnMTChangeMoney;
	public long lnExMoney;

	/**
	 * Package-private, so only classes in this package can create one. The mode -1 matches neither
	 * MTType code.
	 */
	MTChangeInfo() {
		nMTMode = -1;
		nMTCount = 0;
		lnMTChangeMoney = 0;
		lnExMoney = 0;
	}
}
