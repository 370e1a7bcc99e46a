/*
 * Serializable result type that adds no fields to BaseResponse.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

public class RetryCycleRentResult extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
