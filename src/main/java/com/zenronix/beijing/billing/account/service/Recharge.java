/*
 * Contract with two entry points that take a RechargeInfo and return a RechargeResult, plus a
 * refresh call keyed by a mod value, a transaction id and an effective-date string.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.dto.RechargeInfo;
import com.zenronix.beijing.billing.dto.RechargeResult;

public interface Recharge {
	public RechargeResult recharge(RechargeInfo r);

	public void refresh(int mod, String tmpTransation_id, String eff_date);

	public RechargeResult rechargeOutIntf(RechargeInfo r);	

}
