/*
 * Bean for one special-number entry: the number, its area code, style and billing state as
 * strings, plus latn, area and partner ids. Setters store values unchecked, and the string fields
 * stay null until set.
 */
package com.zenronix.beijing.billing.rating.domain;

public class CodeSpecialNbr {
	
	private String special_nbr;

	/**
	 * latn_id is a long while area_id and partner_id are ints, so copying latn_id into either
	 * needs a narrowing cast.
	 */
	private long latn_id;

	private String area_code;

	private String special_style;

	private String billing_state;

	private int area_id;

	private int partner_id;

	public String getSpecial_nbr() {
		return special_nbr;
	}

	public void setSpecial_nbr(String special_nbr) {
		this.special_nbr = special_nbr;
	}

	public long getLatn_id() {
		return latn_id;
	}

	public void setLatn_id(long latn_id) {
		this.latn_id = latn_id;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getSpecial_style() {
		return special_style;
	}

	public void setSpecial_style(String special_style) {
		this.special_style = special_style;
	}

	public String getBilling_state() {
		return billing_state;
	}

	public void setBilling_state(String billing_state) {
		this.billing_state = billing_state;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public int getPartner_id() {
		return partner_id;
	}

	public void setPartner_id(int partner_id) {
		this.partner_id = partner_id;
	}

}
