/*
 * Serializable pair of int totals, a row count and a money amount, both 0 until set, with only
 * getters and setters.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

public class VoiceCdr implements Serializable{
	private static final long serialVersionUID = 1L;
	private int totalRows;
	private int totalMoney;
	public int getTotalRows() {
		return totalRows;
	}
	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
	public int getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}
}
