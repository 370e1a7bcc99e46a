/*
 * Adds the refunded amount and the state to the three BaseResponse fields. Both are primitives, so
 * they read 0 until set.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of RefundQuery: the refunded amount and state of the refund's log row.
 */
public class RefundQueryResult extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private long Refund;
	private int State;

	public long getRefund() {
		return Refund;
	}
	public void setRefund(long refund) {
		Refund = refund;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}

	@Override
	public String toString() {
		// Appends its two fields after the base output, e.g. "RefundQueryResult [Status=1,
		// ErrorCode=null, ErrorMessage=null] [Refund=500, State=2]".
		return super.toString() + " [Refund=" + Refund + ", State=" + State + "]";
	}

}
