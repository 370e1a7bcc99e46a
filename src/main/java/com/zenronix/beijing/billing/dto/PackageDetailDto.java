/*
 * Serializable bean of one package: type code, quantity and validity dates. They are stored as
 * set, without checking that the type is 1, 2 or 3 or that the dates parse. Its toString is what
 * BValueExchangeRequest's toString shows for each list entry.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One package of a B-value exchange. PackageType 1 is voice, 2 GGSN and 3 SMS; the dates are
 * yyyyMMdd.
 */
public class PackageDetailDto implements Serializable{

	private static final long serialVersionUID = 1L;
	private long PackageType;
	private long Quantity;
	private String EffDate;
	/**
	 * Kept as text and never compared with EffDate here, so an end date before the start date is
	 * not caught by this class.
	 */
	private String ExpDate;

	public long getPackageType() {
		return PackageType;
	}
	public void setPackageType(long packageType) {
		PackageType = packageType;
	}
	public long getQuantity() {
		return Quantity;
	}
	public void setQuantity(long quantity) {
		Quantity = quantity;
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
		return new StringBuilder()
		.append("PackageDetailDto [")
		.append("PackageType=").append(PackageType).append(", ")
		.append("Quantity=").append(Quantity).append(", ")
		.append("EffDate=").append(EffDate).append(", ")
		.append("ExpDate=").append(ExpDate)
		.append("]")
		.toString();
	}
}
