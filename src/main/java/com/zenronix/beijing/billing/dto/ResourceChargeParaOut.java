/*
 * Returned by ResourceChargeDbImpl. On the duplicate path the list is never set and stays null.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ResourceChargeService; a Status of "0" means the charge failed. On success the list
 * holds each credited balance with its old and new value.
 */
public class ResourceChargeParaOut extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<ResourceChargeParaOutList> resourceChargeParaOutList;

	public List<ResourceChargeParaOutList> getResourceChargeParaOutList() {
		return resourceChargeParaOutList;
	}
	public void setResourceChargeParaOutList(List<ResourceChargeParaOutList> resourceChargeParaOutList) {
		this.resourceChargeParaOutList = resourceChargeParaOutList;
	}

	@Override
	public String toString() {
		// The list's text follows the inherited text directly with no separator, and it prints
		// null when the list was never set.
		return super.toString() + resourceChargeParaOutList;
	}
}
