/*
 * Pairs a record rule with its fields: the rule is fixed at construction, while the field map
 * starts empty and is filled through the map the getter returns, since there is no setter.
 */
package com.zenronix.beijing.billing.ua.param;

import com.zenronix.beijing.billing.ua.dao.UaSrcFile;
import com.zenronix.beijing.billing.ua.dao.UaSrcRecord;

import java.util.HashMap;

/**
 * A record rule of a file type (ua_src_file) with its fields (ua_src_record), keyed 0..n-1 in
 * field order.
 */
public class SrcParam {
	private final UaSrcFile uaSrcFile;
	private final HashMap<Integer, UaSrcRecord> uaSrcRecordMap = new HashMap<Integer, UaSrcRecord>();

	public SrcParam(UaSrcFile uaSrcFile) {
		this.uaSrcFile = uaSrcFile;
	}

	public UaSrcFile getUaSrcFile() {
		return uaSrcFile;
	}

	/**
	 * Returns the live map, not a copy, so puts by callers change this SrcParam.
	 */
	public HashMap<Integer, UaSrcRecord> getUaSrcRecordMap() {
		return uaSrcRecordMap;
	}
}
