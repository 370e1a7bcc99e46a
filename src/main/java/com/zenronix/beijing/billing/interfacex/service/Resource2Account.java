package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.Resource2AccountInfo;
import com.zenronix.beijing.billing.dto.Resource2AccountResult;

/**
 * Declares one operation that processes a Resource2AccountInfo request and returns a
 * Resource2AccountResult.
 */
public interface Resource2Account {
	public Resource2AccountResult doRes2Acct(Resource2AccountInfo res2AcctRequest);
}
