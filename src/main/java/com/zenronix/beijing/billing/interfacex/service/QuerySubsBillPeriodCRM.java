package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.QuerySubsBillPeriodInfo;
import com.zenronix.beijing.billing.dto.SubsBillPeriod;

/**
 * Same signature as QuerySubsBillPeriod, but a separate type, so implementing one does not satisfy
 * the other.
 */
public interface QuerySubsBillPeriodCRM {
	SubsBillPeriod query(QuerySubsBillPeriodInfo querySubsBillPeriodInfo);
}
