package com.zenronix.beijing.billing.rating.domain;

public class LifeType {
	/**
	 * These are instance fields, not constants. Reading one needs an object, and any holder can
	 * reassign it.
	 */
	public int LifeType_Day = 0;// day
	public int LifeType_Month = 1;// month
	public int LifeType_HalfYear = 2;// half year
}
