/*
 * Callers pass the list returned by getInitRLCdr to dealJDN. Both methods declare Exception, so
 * failures reach the caller.
 */
package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dao.CDR100TransferJDN;

import java.util.List;

/**
 * Processes the JDN call records received from RL, a batch at a time.
 */
public interface DealJDNCdrProcess {
	List<CDR100TransferJDN> getInitRLCdr() throws Exception;

	void dealJDN(List<CDR100TransferJDN> cdrs) throws Exception;
}
