/*
 * Holds three string fields, each null until its setter runs; values are stored as given, with no
 * check on value_type.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of code_record_type: where a condition item's value comes from and its type ("c" text).
 */
public class CodeRecordType {
	private String item_code;
	private String source_type;
	private String value_type;

	public String getItem_code() {
		return item_code;
	}

	public void setItem_code(String item_code) {
		this.item_code = item_code;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public String getValue_type() {
		return value_type;
	}

	public void setValue_type(String value_type) {
		this.value_type = value_type;
	}
}
