/*
 * Callers list the configurations with getAllCallTransferConfig and pass each entry to expert,
 * which may throw for that partner.
 */
package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dao.RuleParameters;

import java.util.List;

/**
 * Exports the call-transfer CDRs of each partner configured in RULE_PARAMETERS.
 */
public interface ExpertCdrForCallTransferPartner {
	List<RuleParameters> getAllCallTransferConfig();

	void expert(RuleParameters tmpPartner) throws Exception;
}
