/*
 * Stores the given refresh-trigger log entity directly through the data service's create.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.LogRefreshTrigger;
import com.zenronix.uda.service.S;

public class RefreshTriggerOps {

	public void insertLogRefreshTrigger(LogRefreshTrigger lrt) {
		S.get(LogRefreshTrigger.class).create(lrt);
	}

}
