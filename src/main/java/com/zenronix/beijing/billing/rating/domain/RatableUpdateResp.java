package com.zenronix.beijing.billing.rating.domain;

/**
 * Reply to a ratable resource update.
 */
public class RatableUpdateResp {
}
