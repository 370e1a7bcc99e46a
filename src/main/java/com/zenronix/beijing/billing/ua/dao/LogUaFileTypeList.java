/*
 * Records one output file made from a source file, with how many records it holds and its break
 * point, in public fields with matching accessors; clear() empties an instance for reuse on the
 * next output file.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of log_ua_file_type_list: an output file written from a source file, with its record count
 * and break point.
 */
public class LogUaFileTypeList implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public String raw_file_name;
	public String dst_dir;
	public String file_name;
	/**
	 * record_count and break_point are long, so counts above the int limit of about 2.1 billion
	 * still fit.
	 */
	public long record_count;
	public long break_point;

	public String getFile_type() {
		return file_type;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public String getRaw_file_name() {
		return raw_file_name;
	}
	public void setRaw_file_name(String raw_file_name) {
		this.raw_file_name = raw_file_name;
	}
	public String getDst_dir() {
		return dst_dir;
	}
	public void setDst_dir(String dst_dir) {
		this.dst_dir = dst_dir;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public long getRecord_count() {
		return record_count;
	}
	public void setRecord_count(long record_count) {
		this.record_count = record_count;
	}
	public long getBreak_point() {
		return break_point;
	}
	public void setBreak_point(long break_point) {
		this.break_point = break_point;
	}

	/**
	 * Sets the strings to null and both counters to 0, so a reused instance starts counting from
	 * zero rather than adding to the last file's total.
	 */
	public void clear() {
		file_type = null;
		raw_file_name = null;
		dst_dir = null;
		file_name = null;
		record_count = 0;
		break_point = 0;
	}
}
