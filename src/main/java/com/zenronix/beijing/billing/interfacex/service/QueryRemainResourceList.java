package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.RemainResource;
import com.zenronix.beijing.billing.dto.RemainResourceQueryInfo;

public interface QueryRemainResourceList {
	/**
	 * Declares one query that maps RemainResourceQueryInfo criteria to a RemainResource result.
	 */
	RemainResource query(RemainResourceQueryInfo remianResourceQueryInfo);
}
