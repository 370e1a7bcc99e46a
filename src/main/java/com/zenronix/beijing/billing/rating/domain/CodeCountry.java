/*
 * Carries an area code, its type and a state as three strings, each null until set; the accessors
 * store and return references with no checks or conversion.
 */
package com.zenronix.beijing.billing.rating.domain;

public class CodeCountry {

	private String area_code;

	private String area_code_type;

	private String state;

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getArea_code_type() {
		return area_code_type;
	}

	public void setArea_code_type(String area_code_type) {
		this.area_code_type = area_code_type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
