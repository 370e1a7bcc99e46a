/*
 * Two public string fields with no accessors, read and written directly, both starting empty
 * rather than null.
 */
package com.zenronix.beijing.billing.rating.domain;

public class Country {
	
	public String strAreaCode ="";     //国家或地区编码
	public String strAreaCodeType="";  //国家或地区编码类型
	
}
