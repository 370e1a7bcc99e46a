package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.QuerySubsBillPeriodInfo;
import com.zenronix.beijing.billing.dto.SubsBillPeriod;

/**
 * Declares one query that takes QuerySubsBillPeriodInfo criteria and returns a SubsBillPeriod.
 */
public interface QuerySubsBillPeriod {
	SubsBillPeriod query(QuerySubsBillPeriodInfo querySubsBillPeriodInfo);
}
