package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Starts with Status "1", so the status is never null; a failed recharge sets "0".
 */
public class RechargeResult extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * ErrorCode and ErrorMessage keep their null defaults, while Status starts as "1".
	 */
	public RechargeResult() {
		setStatus("1");
	}
}
