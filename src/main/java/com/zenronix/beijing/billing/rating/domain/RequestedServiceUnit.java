package com.zenronix.beijing.billing.rating.domain;

/**
 * Requested service unit.
 */
public class RequestedServiceUnit {
}
