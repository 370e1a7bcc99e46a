/*
 * Carries only Status, ErrorCode and ErrorMessage, and prints as QryPromDetailResponse through the
 * inherited toString.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of QryPromDetailService; so far only the fields of BaseResponse.
 */
public class QryPromDetailResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
