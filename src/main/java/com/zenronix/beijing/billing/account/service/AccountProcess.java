/*
 * Contract for processing one user ID together with that user's list of BilActAddUp rows; it may
 * throw any Exception.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.dao.BilActAddUp;

import java.util.List;

public interface AccountProcess {
	//concentrated create bill
	public void accountProcess(String userId, List<BilActAddUp> baaus) throws Exception ;
	
}
