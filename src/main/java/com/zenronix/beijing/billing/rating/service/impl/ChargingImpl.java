/*
 * Declares an empty class with no fields or methods.
 */
package com.zenronix.beijing.billing.rating.service.impl;

public class ChargingImpl {
}
