/*
 * Serializable carrier of one ResourceAdjust request. Getters and setters only copy values, and
 * toString lists every field for logs.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of ResourceAdjust: adjusts the resource balance of one balance type of a number by a
 * signed value. A session id is handled once per channel.
 */
public class ResourceAdjustRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String SessionId;
	private String ChannelNo;
	private String MSISDN;
	/**
	 * Kept as int here, whereas ResourceChargeParaInList holds its balance type id as long.
	 */
	private int BalanceTypeId;
	/**
	 * The sign gives the direction: 500 raises the balance by 500 and -500 lowers it by 500. No
	 * range is checked here.
	 */
	private long AdjustValue;

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getChannelNo() {
		return ChannelNo;
	}

	public void setChannelNo(String channelNo) {
		ChannelNo = channelNo;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public int getBalanceTypeId() {
		return BalanceTypeId;
	}

	public void setBalanceTypeId(int balanceTypeId) {
		BalanceTypeId = balanceTypeId;
	}

	public long getAdjustValue() {
		return AdjustValue;
	}

	public void setAdjustValue(long adjustValue) {
		AdjustValue = adjustValue;
	}

	@Override
	public String toString() {
		return "ResourceAdjustRequest [SessionId=" + SessionId + ", ChannelNo=" + ChannelNo + ", MSISDN=" + MSISDN
				+ ", BalanceTypeId=" + BalanceTypeId + ", AdjustValue=" + AdjustValue + "]";
	}
}
