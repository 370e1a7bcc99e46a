/*
 * Extends BaseResponse with a list of RemainBalance entries that starts empty and non-null.
 * setRemainBalanceList stores the caller's list itself, so later changes to that list show up in
 * the answer.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.RemainBalance;

/**
 * Answer of QueryRemainResourceList: the remaining amount of each balance type, with its unit name.
 */
public class RemainResource extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<RemainBalance> RemainBalanceList = new ArrayList<RemainBalance>();

	public List<RemainBalance> getRemainBalanceList() {
		return RemainBalanceList;
	}
	public void setRemainBalanceList(List<RemainBalance> remainBalanceList) {
		RemainBalanceList = remainBalanceList;
	}
}
