package com.zenronix.beijing.billing.rating.domain;

/**
 *	<b><code> BalanceInfo</code></b>
 *	<ul>
 *		<b><code>
 * 		余额信息 
 *		</code></b>
 *	</ul>
 */
public class BalanceInfo {

	/**
	 * Public fields with no accessors. Callers read and write them directly, and all start at 0.
	 */
	public int nAcctItemTypeID;
	public int nUnitTypeId;
	public long lnAmount;
	
}
