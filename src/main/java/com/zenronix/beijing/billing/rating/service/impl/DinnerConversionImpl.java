package com.zenronix.beijing.billing.rating.service.impl;

/**
 * Package conversion. Only an unused field of RatingImpl names this type; nothing converts
 * packages in this port.
 */
public class DinnerConversionImpl {
}
