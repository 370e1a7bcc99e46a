/*
 * Holds a user's accept date and basic state as strings that start empty, so the getters return
 * non-null until a setter is given null.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Service state of the user.
 */
public class ServInfo {
	private String strAcceptDate = "";
	private String strBasicState = "";

	public String getStrAcceptDate() {
		return strAcceptDate;
	}

	public void setStrAcceptDate(String strAcceptDate) {
		this.strAcceptDate = strAcceptDate;
	}

	public String getStrBasicState() {
		return strBasicState;
	}

	public void setStrBasicState(String strBasicState) {
		this.strBasicState = strBasicState;
	}
}
