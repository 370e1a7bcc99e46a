package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.CurrentBill;
import com.zenronix.beijing.billing.dto.QueryCurrentBillInfo;

/**
 * Declares one query that turns QueryCurrentBillInfo criteria into a CurrentBill result.
 */
public interface QueryCurrentBill {
	CurrentBill queryCurrentBill(QueryCurrentBillInfo queryCurrentBillInfo);
}
