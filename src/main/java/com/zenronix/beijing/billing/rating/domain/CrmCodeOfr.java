/*
 * Pairs an offer id with an offer mode type, both held as strings and null until set.
 */
package com.zenronix.beijing.billing.rating.domain;

public class CrmCodeOfr {
	
	private String ofr_id;

	private String ofr_mode_type;

	public String getOfr_id() {
		return ofr_id;
	}

	public void setOfr_id(String ofr_id) {
		this.ofr_id = ofr_id;
	}

	public String getOfr_mode_type() {
		return ofr_mode_type;
	}

	public void setOfr_mode_type(String ofr_mode_type) {
		this.ofr_mode_type = ofr_mode_type;
	}

}
