/*
 * Links a file type to the file-name pattern that selects its source files, with getters over two
 * public fields.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_start: a file type and the pattern its source file names match.
 */
public class UaStart implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public String pattern;

	public String getFile_type() {
		return file_type;
	}
	public String getPattern() {
		return pattern;
	}
}
