/*
 * Contract with three doSimulation overloads for one user, each returning a boolean and able to
 * throw BasicException; they differ in whether Dao2File item and log objects and a refresh flag
 * are passed.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.account.core.Dao2File;
import com.zenronix.beijing.billing.common.BasicException;

public interface SimulateWriteOffService {
	public boolean doSimulation(String userId, Dao2File d2f_item,
			Dao2File d2f_log, boolean refresh) throws BasicException;
	public boolean doSimulation(String userId, Dao2File d2f_item,
			Dao2File d2f_log) throws BasicException;
	public boolean doSimulation(String userId, boolean refresh) throws BasicException;

}
