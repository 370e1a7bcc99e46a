/*
 * Serializable holder for two long values, para_char1 and fee, with plain accessors; both stay 0
 * until set and nothing checks their range.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class BalanceConsumeResource implements Serializable {
	private static final long serialVersionUID = 1L;
	private long para_char1;
	private long fee;
	public long getPara_char1() {
		return para_char1;
	}
	public void setPara_char1(long para_char1) {
		this.para_char1 = para_char1;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
}
