/*
 * Answer of a bill period query: a BaseResponse that defaults to success, plus a list of bill
 * cycles that toString prints in full.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts like SubsCDR: Status "1", empty error strings and an empty list, because the success
 * path only sets the list.
 */
public class SubsBillPeriod extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty rather than null, so an answer whose list is never set still serializes and
	 * prints an empty list. The setter can still replace it with null.
	 */
	private List<BillCycleDto> BillCycleDtoList = new ArrayList<BillCycleDto>();

	public SubsBillPeriod() {
		setStatus("1");
		setErrorCode("");
		setErrorMessage("");
	}

	public List<BillCycleDto> getBillCycleDtoList() {
		return BillCycleDtoList;
	}
	public void setBillCycleDtoList(List<BillCycleDto> billCycleDtoList) {
		BillCycleDtoList = billCycleDtoList;
	}

	@Override
	public String toString() {
		// Built from the getters because the status fields live in BaseResponse.
		return new StringBuilder()
		.append("SubsBillPeriod [")
		.append("Status=").append(getStatus()).append(", ")
		.append("ErrorCode=").append(getErrorCode()).append(", ")
		.append("ErrorMessage=").append(getErrorMessage()).append(", ")
		.append("BillCycleDtoList=").append(BillCycleDtoList)
		.append("]")
		.toString();
	}
}
