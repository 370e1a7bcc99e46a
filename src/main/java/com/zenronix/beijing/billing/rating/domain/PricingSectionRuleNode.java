package com.zenronix.beijing.billing.rating.domain;

/**
 * Node of the pricing section rule tree.
 */
public class PricingSectionRuleNode {
}
