package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.CurrentConsume;
import com.zenronix.beijing.billing.dto.CurrentConsumeQueryInfo;

/**
 * Declares one query that maps CurrentConsumeQueryInfo criteria to a CurrentConsume result.
 */
public interface QueryCurrentConsume {
	public CurrentConsume query(CurrentConsumeQueryInfo queryInfo);
}
