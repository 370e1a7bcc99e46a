/*
 * A record rule read mostly through its getters; getDelimit turns the delimiter text into the
 * single char used for splitting.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_src_file: a record rule of a file type. rule_condition is a script that gives 0 for
 * the lines of this record_serial; record_mode 0 cuts the fields by position, any other value
 * splits them on delimit.
 */
public class UaSrcFile implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public int record_serial;
	public String rule_condition;
	public int record_mode;
	public String delimit;

	public String getRule_condition() {
		return rule_condition;
	}
	public int getRecord_mode() {
		return record_mode;
	}
	/**
	 * Only the first character counts, so "|" and "|;" both give '|'; a null or empty delimit
	 * gives char 0.
	 */
	public char getDelimit() {
		return delimit == null || delimit.isEmpty() ? 0 : delimit.charAt(0);
	}
}
