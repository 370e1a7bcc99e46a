/*
 * Serializable parameter row: a domain_code and a para_name name the parameter, with four text
 * values, para_char1 to para_char4, and one integer value, para_num1. toString prints all seven
 * fields in declaration order for logging.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleParameters
 * @class_function:参数规则对象
 *
 */
public class RuleParameters implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int domain_code;
	private String para_name;
	/**
	 * The four para_char slots are generic; this class gives them no meaning, so each caller
	 * decides what a slot holds for its para_name.
	 */
	private String para_char1;
	private String para_char2;
	private String para_char3;
	private String para_char4;
	/**
	 * para_num1 is a primitive int, so an absent number reads 0 and prints para_num1=0.
	 */
	private int para_num1;
	
	public int getDomain_code() {
		return domain_code;
	}
	public void setDomain_code(int domain_code) {
		this.domain_code = domain_code;
	}
	public String getPara_name() {
		return para_name;
	}
	public void setPara_name(String para_name) {
		this.para_name = para_name;
	}
	public String getPara_char1() {
		return para_char1;
	}
	public void setPara_char1(String para_char1) {
		this.para_char1 = para_char1;
	}
	public String getPara_char2() {
		return para_char2;
	}
	public void setPara_char2(String para_char2) {
		this.para_char2 = para_char2;
	}
	public String getPara_char3() {
		return para_char3;
	}
	public void setPara_char3(String para_char3) {
		this.para_char3 = para_char3;
	}
	public String getPara_char4() {
		return para_char4;
	}
	public void setPara_char4(String para_char4) {
		this.para_char4 = para_char4;
	}
	public int getPara_num1() {
		return para_num1;
	}
	public void setPara_num1(int para_num1) {
		this.para_num1 = para_num1;
	}
	@Override
	public String toString() {
		// Null slots print as null, for example para_char4=null.
		return "RuleParameters [domain_code=" + domain_code
				+ ", para_name=" + para_name
				+ ", para_char1=" + para_char1
				+ ", para_char2=" + para_char2
				+ ", para_char3=" + para_char3
				+ ", para_char4=" + para_char4
				+ ", para_num1=" + para_num1 + "]";
	}
}
