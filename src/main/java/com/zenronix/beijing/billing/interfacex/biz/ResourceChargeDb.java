/*
 * Contract for one processing step that turns a ResourceChargeParaIn into a ResourceChargeParaOut
 * and may throw any exception.
 */
package com.zenronix.beijing.billing.interfacex.biz;

import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;

public abstract interface ResourceChargeDb {
	public abstract ResourceChargeParaOut process(ResourceChargeParaIn paramResourceChargeParaIn) throws Exception;
}
