package com.zenronix.beijing.billing.account.service;

public interface SumChargeService {

	public boolean sumCharge();

}
