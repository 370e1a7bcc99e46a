/*
 * Serves ResourceChargeService locally by passing each request straight to the injected
 * ResourceChargeDb, which must be set with setResourceChargeDb before charge is called.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;
import com.zenronix.beijing.billing.interfacex.biz.ResourceChargeDb;
import com.zenronix.beijing.billing.interfacex.service.ResourceChargeService;

/**
 * Local resource charge: hands the request to its ResourceChargeDb step.
 */
public class ResourceChargeServiceImpl implements ResourceChargeService {

	private ResourceChargeDb resourceChargeDb;

	@Override
	public ResourceChargeParaOut charge(ResourceChargeParaIn parain) throws Exception {
		// Exceptions from process are not caught here; they reach the caller, and
		// Resource2AccountImpl, for one, answers them as a system error.
		return resourceChargeDb.process(parain);
	}

	public void setResourceChargeDb(ResourceChargeDb resourceChargeDb) {
		this.resourceChargeDb = resourceChargeDb;
	}
}
