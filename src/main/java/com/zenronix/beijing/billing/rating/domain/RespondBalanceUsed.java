package com.zenronix.beijing.billing.rating.domain;

/**
 * Reply of the used balance.
 */
public class RespondBalanceUsed {
}
