/*
 * Serializable request for a value-added service charge: session id, phone number, order event
 * code, contact channel, order id, order time, product id, service name, fee type, a long fee and
 * a callback URL. It can be built empty and filled through setters, or in one step with the
 * eleven-argument constructor. toString writes each field as Name[value] joined by commas for
 * logging.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

public class ValueAddedChargeRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String Sessionid    			;//会话标识
	private String MSISDN       			;//手机号码
	private String UserEventCode			;//用户订购类型
	private String ContactChannle			;//外部接触渠道
	private String ValueAddedOrderId		;//增值产品订单Id
	private String OrderTime				;//订购时间
	private String ProductId				;//产品Id
	private String ValueAddedName			;//增值业务名称
	private String FeeType					;//费用类型
	/**
	 * The fee is a long with no unit conversion or range check here; it stays 0 when the empty
	 * constructor is used and no setter is called.
	 */
	private long  ValueAddedChargeFee	;//增值费用
	private String Url						;//回调地址
	
	/**
	 * Leaves every String null and the fee 0, so the object can be created first and filled
	 * through setters.
	 */
	public ValueAddedChargeRequest(){
		
	}
	
	/**
	 * Arguments are positional and ten of the eleven are Strings, so swapping two of them still
	 * compiles; the order is session, number, event, channel, order id, order time, product id,
	 * name, fee type, fee, url, the same as the field order.
	 */
	public ValueAddedChargeRequest(String sessionId,
			String nbr,
			String event,
			String channle,
			String orderId,
			String orderTime,
			String productId,
			String valueAddedName,
			String feeType,
			long fee,
			String url){
		this.Sessionid   						=sessionId;
		this.MSISDN      						=nbr;
		this.UserEventCode						=event;
		this.ContactChannle						=channle;
		this.ValueAddedOrderId					=orderId;
		this.OrderTime							=orderTime;
		this.ProductId							=productId;
		this.ValueAddedName						=valueAddedName;
		this.FeeType							=feeType;
		this.ValueAddedChargeFee				=fee;
		this.Url								=url;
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

	/**
	 * The last entry has no trailing comma, and a null field prints as null inside its brackets;
	 * with only Sessionid set to "s1" the output begins
	 * Sessionid[s1],MSISDN[null],UserEventCode[null].
	 */
	@Override
	public String toString() {
		String ret=new StringBuilder()
		.append("Sessionid[").append(Sessionid).append("],")
		.append("MSISDN[").append(MSISDN).append("],")
		.append("UserEventCode[").append(UserEventCode).append("],")
		.append("ContactChannle[").append(ContactChannle).append("],")
		.append("ValueAddedOrderId[").append(ValueAddedOrderId).append("],")
		.append("OrderTime[").append(OrderTime).append("],")
		.append("ProductId[").append(ProductId).append("],")
		.append("ValueAddedName[").append(ValueAddedName).append("],")
		.append("FeeType[").append(FeeType).append("],")
		.append("ValueAddedChargeFee[").append(ValueAddedChargeFee).append("],")
		.append("Url[").append(Url)
		.append("]")
		.toString();
		return ret;
	}
}
