/*
 * Extends BaseResponse with two lists, one of BalanceConsumeData and one of BalanceConsumeResource
 * entries. Each starts as an empty ArrayList, so the getters return a non-null list until a setter
 * replaces it. The two lists are independent, and nothing here keeps their sizes or order in step.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.BalanceConsumeData;
import com.zenronix.beijing.billing.dao.BalanceConsumeResource;

/**
 * Answer of QueryCurrentConsume: this month's fee per acct item and the used amount per balance
 * type of the number's balances.
 */
public class CurrentConsume extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<BalanceConsumeData> BalanceConsumeDataList = new ArrayList<BalanceConsumeData>();
	private List<BalanceConsumeResource> BalanceConsumeResourceList = new ArrayList<BalanceConsumeResource>();

	public List<BalanceConsumeData> getBalanceConsumeDataList() {
		return BalanceConsumeDataList;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes show up in
	 * this answer.
	 */
	public void setBalanceConsumeDataList(List<BalanceConsumeData> balanceConsumeDataList) {
		BalanceConsumeDataList = balanceConsumeDataList;
	}
	public List<BalanceConsumeResource> getBalanceConsumeResourceList() {
		return BalanceConsumeResourceList;
	}
	public void setBalanceConsumeResourceList(List<BalanceConsumeResource> balanceConsumeResourceList) {
		BalanceConsumeResourceList = balanceConsumeResourceList;
	}
}
