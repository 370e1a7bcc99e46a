/*
 * Holds one failed source record with its error code and position, as a plain bean whose public
 * fields and accessors reach the same values; clear() lets one instance be refilled for the next
 * failed record.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of err_ua_file_type: a source record that failed, with its error code; row_id identifies
 * the stored row.
 */
public class ErrUaFileType implements Serializable {
	private static final long serialVersionUID = 1L;
	public String raw_file_name;
	public int error_code;
	public int error_pos;
	public String record;
	public int redo_flag;
	public String file_type;
	/**
	 * The only private field, so unlike the other columns row_id can be set only through its
	 * accessors.
	 */
	private String row_id;

	public String getRaw_file_name() {
		return raw_file_name;
	}
	public void setRaw_file_name(String raw_file_name) {
		this.raw_file_name = raw_file_name;
	}
	public int getError_code() {
		return error_code;
	}
	public void setError_code(int error_code) {
		this.error_code = error_code;
	}
	public int getError_pos() {
		return error_pos;
	}
	public void setError_pos(int error_pos) {
		this.error_pos = error_pos;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public int getRedo_flag() {
		return redo_flag;
	}
	public void setRedo_flag(int redo_flag) {
		this.redo_flag = redo_flag;
	}
	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}

	/**
	 * Resets every field, file_type included though it has no accessor, so nothing of the previous
	 * record carries into the next one written with the same object.
	 */
	public void clear() {
		raw_file_name = null;
		error_code = 0;
		error_pos = 0;
		record = null;
		redo_flag = 0;
		file_type = null;
		row_id = null;
	}
}
