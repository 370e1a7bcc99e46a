/*
 * Maps a source value to a destination value for one file type and parameter name; it has getters
 * but no setters, so it is filled through its public fields.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of sm_code_map: a code mapped per file type and parameter.
 */
public class SmCodeMap implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public String para_name;
	public String src_value;
	public String dst_value;

	public String getFile_type() {
		return file_type;
	}
	public String getPara_name() {
		return para_name;
	}
	public String getSrc_value() {
		return src_value;
	}
	public String getDst_value() {
		return dst_value;
	}
}
