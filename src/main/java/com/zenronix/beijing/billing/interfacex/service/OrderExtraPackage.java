/*
 * Declares placing an extra-package order and handling a BValueExchangeRequest, each returning a
 * BaseResponse.
 */
package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.BValueExchangeRequest;
import com.zenronix.beijing.billing.dto.BaseResponse;
import com.zenronix.beijing.billing.dto.OrderExtraPackageRequest;

public interface OrderExtraPackage {
	public BaseResponse doOrder(OrderExtraPackageRequest pkgRequest);
	BaseResponse doExchange(BValueExchangeRequest reqInfo);
}
