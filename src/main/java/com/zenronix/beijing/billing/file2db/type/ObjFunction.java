/*
 * Holds one column's type name and date pattern, and setType turns a line's text into the matching
 * JDBC parameter.
 */
package com.zenronix.beijing.billing.file2db.type;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;

/**
 * Binds one field of a record line by the type named in the File2DB configuration: "Date" (parsed
 * with DateFormat), "Long", "Int", anything else as text. A null value binds SQL NULL.
 */
public class ObjFunction {

	private String typeName;
	private String dateFormat;

	public ObjFunction(String typeName, String dateFormat) {
		this.typeName = typeName;
		this.dateFormat = dateFormat;
	}

	/** index is 0-based; the statement's parameter is index + 1. */
	public void setType(PreparedStatement ps, int index, String value) throws Exception {
		if (value == null) {
			ps.setNull(index + 1, Types.NULL);
		} else if ("Date".equals(typeName)) {
			// A new SimpleDateFormat is made on every call because that class is not thread-safe.
			// Text that does not fit the pattern throws ParseException to the caller.
			ps.setTimestamp(index + 1, new Timestamp(new SimpleDateFormat(dateFormat).parse(value).getTime()));
		} else if ("Long".equals(typeName)) {
			// Empty or non-numeric text throws NumberFormatException here. Unlike null, it is not
			// bound as NULL.
			ps.setLong(index + 1, Long.parseLong(value));
		} else if ("Int".equals(typeName)) {
			ps.setInt(index + 1, Integer.parseInt(value));
		} else {
			ps.setString(index + 1, value);
		}
	}
}
