/*
 * One source field, where factor1 and factor2 bound its position when the record is cut by
 * position; getters expose the name and both factors, while the other columns stay public fields
 * only.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_src_record: one field of a source record, by position (factor1..factor2) or by order.
 */
public class UaSrcRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public int record_serial;
	public int field_serial;
	public String field_name;
	public int factor1;
	public int factor2;

	public String getField_name() {
		return field_name;
	}
	public int getFactor1() {
		return factor1;
	}
	public int getFactor2() {
		return factor2;
	}
}
