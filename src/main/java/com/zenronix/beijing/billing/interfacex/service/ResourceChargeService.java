package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;

/**
 * Declares one charge call from ResourceChargeParaIn to ResourceChargeParaOut that may throw any
 * checked Exception.
 */
public interface ResourceChargeService {
	 
	public  ResourceChargeParaOut charge(ResourceChargeParaIn parain)  throws Exception ; 
	
}
