package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.HistoryConsume;
import com.zenronix.beijing.billing.dto.QueryHistoryConsumeInfo;

/**
 * Declares one method that takes QueryHistoryConsumeInfo criteria and returns a HistoryConsume
 * result.
 */
public interface QueryHistoryConsume {
	HistoryConsume queryHistoryConsume(QueryHistoryConsumeInfo queryHistoryConsumeInfo);
}
