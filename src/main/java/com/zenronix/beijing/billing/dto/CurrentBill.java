/*
 * Extends BaseResponse with a list of CurrentBillDto. The list starts as an empty ArrayList, so a
 * fresh answer carries an empty list rather than null.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.CurrentBillDto;

/**
 * Answer of QueryCurrentBill: the current month's bill items of the number.
 */
public class CurrentBill extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<CurrentBillDto> CurrentBillDtoList = new ArrayList<CurrentBillDto>();

	public List<CurrentBillDto> getCurrentBillDtoList() {
		return CurrentBillDtoList;
	}
	/**
	 * Passing null replaces the empty default, after which the getter returns null.
	 */
	public void setCurrentBillDtoList(List<CurrentBillDto> currentBillDtoList) {
		CurrentBillDtoList = currentBillDtoList;
	}
}
