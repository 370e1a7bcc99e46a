/*
 * Holds one field definition for a file layout: the file type it belongs to, the field's serial
 * position and length, and its name, with public fields, plain get/set pairs and a toString that
 * prints all four.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

public class UaMedial implements Serializable {

	/**
	 * 文件字段信息配置
	 */
	private static final long serialVersionUID = 1L;
	public String file_type;
	/**
	 * field_serial and field_length are ints that default to 0 and are stored without any range
	 * check.
	 */
	public int field_serial;
	public int field_length;
	public String field_name;

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public int getField_serial() {
		return field_serial;
	}

	public void setField_serial(int field_serial) {
		this.field_serial = field_serial;
	}

	public int getField_length() {
		return field_length;
	}

	public void setField_length(int field_length) {
		this.field_length = field_length;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	@Override
	public String toString() {
		return "UaMedial [file_type=" + file_type + ", field_serial=" + field_serial + ", field_length="
				+ field_length + ", field_name=" + field_name + "]";
	}

}
