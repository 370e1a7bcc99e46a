/*
 * Names one field of an output record, placed by field_serial among the fields of its file type
 * and dst_serial; it has public fields only.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_dst_record: one field of an output record, in field_serial order.
 */
public class UaDstRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public int dst_serial;
	public int field_serial;
	public String field_name;
}
