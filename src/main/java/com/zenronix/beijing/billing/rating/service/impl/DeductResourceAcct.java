package com.zenronix.beijing.billing.rating.service.impl;

/**
 * Resource deduction. Only an unused field of RatingImpl names this type.
 */
public class DeductResourceAcct {
}
