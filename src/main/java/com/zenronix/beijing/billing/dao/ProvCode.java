/*
 * Serializable pair of area code and city name, both plain strings that start null; the getters
 * and setters use the underscore names as they stand.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: ProvCode
 * @class_function:地市编码对象
 *
 */
public class ProvCode implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String area_code;
	private String city_name;
	
	public String getArea_code() {
		return area_code;
	}
	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
