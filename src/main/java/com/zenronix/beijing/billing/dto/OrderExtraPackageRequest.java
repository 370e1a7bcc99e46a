/*
 * Adds nothing to BValueExchangeRequest, so an instance can be passed wherever that type is
 * expected.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of OrderExtraPackage.doOrder: the fields of a B-value exchange (serial, number, channel,
 * packages), since doOrder runs the same flow.
 */
public class OrderExtraPackageRequest extends BValueExchangeRequest implements Serializable{

	private static final long serialVersionUID = 1L;
}
