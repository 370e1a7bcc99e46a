/*
 * A caller only has to change the three preset fields to report an error; otherwise the answer
 * reads as a success.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Starts with Status "1" and empty error strings: the success path sets nothing.
 */
public class ValueAddedChargeResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

	public ValueAddedChargeResponse() {
		setStatus("1");
		setErrorCode("");
		setErrorMessage("");
	}
}
