/*
 * Serializable bean of one payment: number, serial, detail text, callback url and pay time, all
 * strings stored as given. toString prints all five, so the detail and the callback url appear in
 * any log line that prints the object.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * A payment to a number: RechargeDetail lists "rechargeType:amount" items in cents, separated by
 * ";" (e.g. "1:1000;2:250"), the same text the callback queue carries.
 */
public class RechargeInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;
	private String SerialNo;
	/**
	 * Held as raw text, and splitting on ";" and ":" is left to the readers. With the example
	 * "1:1000;2:250", the items add up to 1000 + 250 = 1250 cents.
	 */
	private String RechargeDetail;
	private String CallbackUrl;
	private String PayTime;

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public String getRechargeDetail() {
		return RechargeDetail;
	}

	public void setRechargeDetail(String rechargeDetail) {
		RechargeDetail = rechargeDetail;
	}

	public String getCallbackUrl() {
		return CallbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		CallbackUrl = callbackUrl;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String payTime) {
		PayTime = payTime;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("RechargeInfo [")
		.append("MSISDN=").append(MSISDN)
		.append(", SerialNo=").append(SerialNo)
		.append(", RechargeDetail=").append(RechargeDetail)
		.append(", CallbackUrl=").append(CallbackUrl)
		.append(", PayTime=").append(PayTime)
		.append("]")
		.toString();
	}
}
