/*
 * Holds one code-table entry as three Strings: type_code, code_id and macro_code.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: CodeList
 * @class_function:编码对象
 *
 */
public class CodeList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * All three are kept as text, so lookups that match them need String equality and must allow
	 * for null.
	 */
	private String type_code;
	private String code_id;
	private String macro_code;
	
	public String getType_code() {
		return type_code;
	}
	public void setType_code(String type_code) {
		this.type_code = type_code;
	}
	public String getCode_id() {
		return code_id;
	}
	public void setCode_id(String code_id) {
		this.code_id = code_id;
	}
	public String getMacro_code() {
		return macro_code;
	}
	public void setMacro_code(String macro_code) {
		this.macro_code = macro_code;
	}
}
