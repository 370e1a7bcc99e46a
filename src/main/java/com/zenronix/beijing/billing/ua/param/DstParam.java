/*
 * Groups an output file's row with its field rows: the UaDstFile is fixed at construction, and the
 * record list starts empty and is filled afterwards.
 */
package com.zenronix.beijing.billing.ua.param;

import com.zenronix.beijing.billing.ua.dao.UaDstFile;
import com.zenronix.beijing.billing.ua.dao.UaDstRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * An output file of a file type (ua_dst_file) with its record fields (ua_dst_record).
 */
public class DstParam {
	public final UaDstFile uaDstFile;
	public final List<UaDstRecord> records = new ArrayList<UaDstRecord>();

	public DstParam(UaDstFile uaDstFile) {
		this.uaDstFile = uaDstFile;
	}
}
