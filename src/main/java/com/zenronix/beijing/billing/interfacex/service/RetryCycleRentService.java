package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.RetryCycleRentInfo;
import com.zenronix.beijing.billing.dto.RetryCycleRentResult;

/**
 * Declares a retry from RetryCycleRentInfo to RetryCycleRentResult, plus a refresh taking an int,
 * a province code and notaccstrategy.
 */
public interface RetryCycleRentService {
 public RetryCycleRentResult doRetryCycleRent(RetryCycleRentInfo requestInfo);
	public void refresh(int i, String provinceCode,
			String notaccstrategy);
}
