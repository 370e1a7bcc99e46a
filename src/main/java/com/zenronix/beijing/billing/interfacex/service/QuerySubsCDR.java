package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.QuerySubsCDRInfo;
import com.zenronix.beijing.billing.dto.SubsCDR;

/**
 * Declares one query that maps QuerySubsCDRInfo criteria to a SubsCDR result.
 */
public interface QuerySubsCDR {
	SubsCDR query(QuerySubsCDRInfo querySubsCDRInfo);
}
