/*
 * Serializable input of the resource charge. ResourceChargeDbImpl walks its list in order and
 * credits each entry to the account named by PayId.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Request of ResourceChargeService: the balances to credit on one pay account.
 */
public class ResourceChargeParaIn implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * SN together with OperateType forms the key that ResourceChargeDbImpl checks against the
	 * balance adjust log, so sending the same pair again is refused.
	 */
	private String SN;
	private String PayId;
	private String OperateType;
	private List<ResourceChargeParaInList> resourceChargeParaInList;

	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getPayId() {
		return PayId;
	}
	public void setPayId(String payId) {
		PayId = payId;
	}
	public String getOperateType() {
		return OperateType;
	}
	public void setOperateType(String operateType) {
		OperateType = operateType;
	}
	public List<ResourceChargeParaInList> getResourceChargeParaInList() {
		return resourceChargeParaInList;
	}
	public void setResourceChargeParaInList(List<ResourceChargeParaInList> resourceChargeParaInList) {
		this.resourceChargeParaInList = resourceChargeParaInList;
	}
}
