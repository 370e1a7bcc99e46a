/*
 * Plain serializable carrier of one Resource2Account request. Every field is text, so nothing here
 * parses or checks the number, the ids or the days, and toString prints all six fields for
 * logging.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of Resource2Account: the number and the ordered product (user product id) whose
 * resources are bound to its account, with the serial of the request and the validity days
 * (yyyyMMdd) of the resources.
 */
public class Resource2AccountInfo implements Serializable{

	/**
	 * Fixed at 1L, so serialized forms stay compatible as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 1L;
	private String SerialNo;
	private String MSISDN;
	private String ProductId;
	private String UserProductId;
	/**
	 * EffDate and ExpDate are stored as given. Nothing here checks that they have eight digits or
	 * that ExpDate is not before EffDate.
	 */
	private String EffDate;
	private String ExpDate;

	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getUserProductId() {
		return UserProductId;
	}

	public void setUserProductId(String userProductId) {
		UserProductId = userProductId;
	}

	public String getEffDate() {
		return EffDate;
	}

	public void setEffDate(String effDate) {
		EffDate = effDate;
	}

	public String getExpDate() {
		return ExpDate;
	}

	public void setExpDate(String expDate) {
		ExpDate = expDate;
	}

	@Override
	public String toString() {
		return "Resource2AccountInfo [SerialNo=" + SerialNo + ", MSISDN=" + MSISDN + ", ProductId=" + ProductId
				+ ", UserProductId=" + UserProductId + ", EffDate=" + EffDate + ", ExpDate=" + ExpDate + "]";
	}
}
