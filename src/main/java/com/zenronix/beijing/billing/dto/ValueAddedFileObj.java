package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One line of the value-added charge file. The fields are named as the values of
 * ValueAddedFileFormat's listFormat map, which getValue looks up.
 */
public class ValueAddedFileObj implements Serializable{

	private static final long serialVersionUID = 1L;
	private String Sessionid;
	private String MSISDN;
	private String UserEventCode;
	private String ContactChannle;
	private String ValueAddedOrderId;
	private String OrderTime;
	private String ProductId;
	private String ValueAddedName;
	private String FeeType;
	private long ValueAddedChargeFee;
	private String Url;
	private String ServID;
	private String SerialNo;
	private String TariffInfo;
	private String Partition_no;

	/**
	 * Copies every field of the request; ServID, SerialNo, TariffInfo and Partition_no are set
	 * separately.
	 */
	public void fillData(ValueAddedChargeRequest info) {
		Sessionid = info.getSessionid();
		MSISDN = info.getMSISDN();
		UserEventCode = info.getUserEventCode();
		ContactChannle = info.getContactChannle();
		ValueAddedOrderId = info.getValueAddedOrderId();
		OrderTime = info.getOrderTime();
		ProductId = info.getProductId();
		ValueAddedName = info.getValueAddedName();
		FeeType = info.getFeeType();
		ValueAddedChargeFee = info.getValueAddedChargeFee();
		Url = info.getUrl();
	}

	/**
	 * Returns the field of that exact name as text, "" when it is null. An unknown name is a
	 * configuration error and throws IllegalArgumentException.
	 */
	public String getValue(String fieldName) {
		try {
			Object value = ValueAddedFileObj.class.getDeclaredField(fieldName).get(this);
			return value == null ? "" : value.toString();
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new IllegalArgumentException("ValueAddedFileObj has no field[" + fieldName + "]", e);
		}
	}

	public String getSessionid() {
		return Sessionid;
	}
	public void setSessionid(String sessionid) {
		Sessionid = sessionid;
	}
	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
	public String getUserEventCode() {
		return UserEventCode;
	}
	public void setUserEventCode(String userEventCode) {
		UserEventCode = userEventCode;
	}
	public String getContactChannle() {
		return ContactChannle;
	}
	public void setContactChannle(String contactChannle) {
		ContactChannle = contactChannle;
	}
	public String getValueAddedOrderId() {
		return ValueAddedOrderId;
	}
	public void setValueAddedOrderId(String valueAddedOrderId) {
		ValueAddedOrderId = valueAddedOrderId;
	}
	public String getOrderTime() {
		return OrderTime;
	}
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getValueAddedName() {
		return ValueAddedName;
	}
	public void setValueAddedName(String valueAddedName) {
		ValueAddedName = valueAddedName;
	}
	public String getFeeType() {
		return FeeType;
	}
	public void setFeeType(String feeType) {
		FeeType = feeType;
	}
	public long getValueAddedChargeFee() {
		return ValueAddedChargeFee;
	}
	public void setValueAddedChargeFee(long valueAddedChargeFee) {
		ValueAddedChargeFee = valueAddedChargeFee;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getServID() {
		return ServID;
	}
	public void setServID(String servID) {
		ServID = servID;
	}
	public String getSerialNo() {
		return SerialNo;
	}
	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}
	public String getTariffInfo() {
		return TariffInfo;
	}
	public void setTariffInfo(String tariffInfo) {
		TariffInfo = tariffInfo;
	}
	public String getPartition_no() {
		return Partition_no;
	}
	public void setPartition_no(String partition_no) {
		Partition_no = partition_no;
	}
}
