/*
 * Extends BaseResponse with a list of HistoryConsumeData that starts as an empty ArrayList. An
 * answer that never sets the list still returns a non-null, empty one.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.HistoryConsumeData;

/**
 * Answer of QueryHistoryConsume: the billed fee of each month of the range.
 */
public class HistoryConsume extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<HistoryConsumeData> HistoryConsumeDataList = new ArrayList<HistoryConsumeData>();

	public List<HistoryConsumeData> getHistoryConsumeDataList() {
		return HistoryConsumeDataList;
	}
	public void setHistoryConsumeDataList(List<HistoryConsumeData> historyConsumeDataList) {
		HistoryConsumeDataList = historyConsumeDataList;
	}
}
