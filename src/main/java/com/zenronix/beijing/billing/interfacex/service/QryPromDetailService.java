package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dto.QryPromDetailResponse;

/**
 * Declares one lookup taking an order id and user id and returning QryPromDetailResponse.
 */
public interface QryPromDetailService {
	QryPromDetailResponse qryPromDetail(String orderId,String userId);
}
