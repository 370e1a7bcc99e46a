/*
 * check ignores both its resource code and its parameter and returns the constant 0 on every call,
 * null arguments included.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Condition test of a ratable resource (sibling of RateCondCheck). Its only caller,
 * ChargingUpdateAbstract, has no subclass and never sets its RatableCondCheck, and no ratable
 * conditions are configured in this port, so every resource passes (0; below 0 = not satisfied).
 */
public class RatableCondCheck {
	public int check(String resourceCode, RatableCondInParam param) {
		return 0;
	}
}
