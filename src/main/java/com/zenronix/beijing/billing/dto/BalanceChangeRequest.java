/*
 * Carries one user's identifiers (user id, device number, pay id, local net), two serial numbers,
 * an operation type and time, and the list of BalanceChangeInfo entries. It has no toString and no
 * checks, and every value is stored exactly as given.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One user's balance changes of a resource-to-account run. OperTime is yyyyMMddHHmmss.
 */
public class BalanceChangeRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String UserId;
	private String DeviceNumber;
	private String PayId;
	/**
	 * SerialNo and OuterSerialNo are independent fields; nothing here links or compares them.
	 */
	private String SerialNo;
	private String OperType;
	private String LocalNet;
	private String OperTime;
	private String OuterSerialNo;
	/**
	 * Unlike the other fields, this name starts in lowercase. It stays null until set, and the
	 * setter keeps the caller's list itself rather than a copy.
	 */
	private List<BalanceChangeInfo> balanceChangeInfo;

	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getDeviceNumber() {
		return DeviceNumber;
	}
	public void setDeviceNumber(String deviceNumber) {
		DeviceNumber = deviceNumber;
	}
	public String getPayId() {
		return PayId;
	}
	public void setPayId(String payId) {
		PayId = payId;
	}
	public String getSerialNo() {
		return SerialNo;
	}
	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}
	public String getOperType() {
		return OperType;
	}
	public void setOperType(String operType) {
		OperType = operType;
	}
	public String getLocalNet() {
		return LocalNet;
	}
	public void setLocalNet(String localNet) {
		LocalNet = localNet;
	}
	public String getOperTime() {
		return OperTime;
	}
	public void setOperTime(String operTime) {
		OperTime = operTime;
	}
	public String getOuterSerialNo() {
		return OuterSerialNo;
	}
	public void setOuterSerialNo(String outerSerialNo) {
		OuterSerialNo = outerSerialNo;
	}
	public List<BalanceChangeInfo> getBalanceChangeInfo() {
		return balanceChangeInfo;
	}
	public void setBalanceChangeInfo(List<BalanceChangeInfo> balanceChangeInfo) {
		this.balanceChangeInfo = balanceChangeInfo;
	}
}
