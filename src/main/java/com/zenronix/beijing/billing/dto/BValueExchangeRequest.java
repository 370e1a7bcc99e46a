/*
 * Request bean of a serial, a number, a contact channel and a list of PackageDetailDto. Its
 * toString prints all four, showing each list entry through PackageDetailDto's own toString. The
 * label is fixed text, so an OrderExtraPackageRequest also prints as BValueExchangeRequest.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Request of OrderExtraPackage.doExchange: exchanges B value for the listed packages.
 */
public class BValueExchangeRequest implements Serializable{

	private static final long serialVersionUID = 1L;
	private String Sn;
	private String MSISDN;
	private String ContactChannel;
	/**
	 * Stored by reference and null until set; toString then prints "null" for it.
	 */
	private List<PackageDetailDto> PackageDetailDtoList;

	public String getSn() {
		return Sn;
	}
	public void setSn(String sn) {
		Sn = sn;
	}
	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
	public String getContactChannel() {
		return ContactChannel;
	}
	public void setContactChannel(String contactChannel) {
		ContactChannel = contactChannel;
	}
	public List<PackageDetailDto> getPackageDetailDtoList() {
		return PackageDetailDtoList;
	}
	public void setPackageDetailDtoList(List<PackageDetailDto> packageDetailDtoList) {
		PackageDetailDtoList = packageDetailDtoList;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("BValueExchangeRequest [")
		.append("Sn=").append(Sn).append(", ")
		.append("MSISDN=").append(MSISDN).append(", ")
		.append("ContactChannel=").append(ContactChannel).append(", ")
		.append("PackageDetailDtoList=").append(PackageDetailDtoList)
		.append("]")
		.toString();
	}
}
