package com.zenronix.beijing.billing.rating.domain;

/**
 * Reply to a ratable resource query.
 */
public class RespondRatableQuery {
}
