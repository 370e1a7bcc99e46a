/*
 * Describes one output file of a file type as public fields without accessors; dst_serial numbers
 * the outputs of a file type, the same field UaDstRecord carries.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_dst_file: an output file of a file type (folder, name prefix, field delimiter) and the medial field/value a record needs to go there (none: every record).
 */
public class UaDstFile implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public int dst_serial;
	public String dst_dir;
	public String file_prefix;
	public String delimit;
	public String match_field;
	public String match_value;
}
