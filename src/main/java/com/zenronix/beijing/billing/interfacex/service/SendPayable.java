package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.SendPayableDto;

/**
 * Declares one call that takes a SendPayableDto and reports its outcome as a boolean.
 */
public interface SendPayable {
	boolean query(SendPayableDto requestDto);
}
