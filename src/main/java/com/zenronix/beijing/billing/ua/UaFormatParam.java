/*
 * Static loaders that query the ua_* tables through S.get(class).query and arrange the rows into
 * maps keyed by file type. Every per-type table is read with the queryByFileType condition
 * filtered on file_type, once per UaStart row. Each call builds fresh maps.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.ua.dao.UaDstFile;
import com.zenronix.beijing.billing.ua.dao.UaDstRecord;
import com.zenronix.beijing.billing.ua.dao.UaMedial;
import com.zenronix.beijing.billing.ua.dao.UaParaDefault;
import com.zenronix.beijing.billing.ua.dao.UaSrcFile;
import com.zenronix.beijing.billing.ua.dao.UaSrcRecord;
import com.zenronix.beijing.billing.ua.dao.UaStart;
import com.zenronix.beijing.billing.ua.param.DstParam;
import com.zenronix.beijing.billing.ua.param.ProcessParam;
import com.zenronix.beijing.billing.ua.param.SrcParam;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the configuration of the file types from the ua_* tables.
 */
public class UaFormatParam {

	private static <T> List<T> byFileType(Class<T> c, String fileType) {
		return S.get(c).query(Condition.build("queryByFileType").filter("file_type", fileType));
	}

	public static List<UaStart> getUaStartAll() {
		return S.get(UaStart.class).query(Condition.build("queryAll"));
	}

	/** file type -> record_serial -> record rule with its fields keyed 0..n-1. */
	public static HashMap<String, HashMap<Integer, SrcParam>> getSrcParam(List<UaStart> uaStart) {
		HashMap<String, HashMap<Integer, SrcParam>> ret = new HashMap<String, HashMap<Integer, SrcParam>>();
		for (UaStart us : uaStart) {
			HashMap<Integer, SrcParam> m = new HashMap<Integer, SrcParam>();
			for (UaSrcFile f : byFileType(UaSrcFile.class, us.file_type)) {
				// A repeated record_serial keeps the last row.
				m.put(f.record_serial, new SrcParam(f));
			}
			for (UaSrcRecord r : byFileType(UaSrcRecord.class, us.file_type)) {
				// Each ua_src_record needs a ua_src_file row with the same record_serial for its
				// file type. Fields are keyed by arrival order, so the first row for a serial gets
				// 0 and the next gets 1.
				HashMap<Integer, UaSrcRecord> fields = m.get(r.record_serial).getUaSrcRecordMap();
				fields.put(fields.size(), r);
			}
			ret.put(us.file_type, m);
		}
		return ret;
	}

	public static HashMap<String, List<ProcessParam>> getProcessParam(HashMap<String, HashMap<Integer, SrcParam>> srcParam) {
		HashMap<String, List<ProcessParam>> ret = new HashMap<String, List<ProcessParam>>();
		for (String fileType : srcParam.keySet()) {
			// Only file types present in srcParam are queried.
			ret.put(fileType, byFileType(ProcessParam.class, fileType));
		}
		return ret;
	}

	/** file type -> medial field name -> "". */
	public static HashMap<String, HashMap<String, String>> getMedialParam(List<UaStart> uaStart) {
		HashMap<String, HashMap<String, String>> ret = new HashMap<String, HashMap<String, String>>();
		for (UaStart us : uaStart) {
			// LinkedHashMap keeps the ua_medial field order, and every value starts as an empty
			// string.
			HashMap<String, String> m = new LinkedHashMap<String, String>();
			for (UaMedial md : byFileType(UaMedial.class, us.file_type)) {
				m.put(md.getField_name(), "");
			}
			ret.put(us.file_type, m);
		}
		return ret;
	}

	/** file type + "." + dst_serial -> output file with its fields. */
	public static LinkedHashMap<String, DstParam> getDstParam(List<UaStart> uaStart) {
		LinkedHashMap<String, DstParam> ret = new LinkedHashMap<String, DstParam>();
		for (UaStart us : uaStart) {
			for (UaDstFile f : byFileType(UaDstFile.class, us.file_type)) {
				// Keys such as FT.2 join the file type and dst_serial, and insertion order fixes
				// the order in which Distributer tries the outputs.
				ret.put(us.file_type + "." + f.dst_serial, new DstParam(f));
			}
			for (UaDstRecord r : byFileType(UaDstRecord.class, us.file_type)) {
				// Each ua_dst_record needs a ua_dst_file row with its file type and dst_serial.
				// Fields keep query order.
				ret.get(us.file_type + "." + r.dst_serial).records.add(r);
			}
		}
		return ret;
	}

	public static HashMap<String, String> getDefaultParam(List<UaStart> uaStart) {
		HashMap<String, String> ret = new HashMap<String, String>();
		// uaStart is not read here: all ua_para_default rows are loaded, and a repeated para_name
		// keeps its last value.
		for (UaParaDefault d : S.get(UaParaDefault.class).query(Condition.empty())) {
			ret.put(d.getPara_name(), d.getDefault_value());
		}
		return ret;
	}

	/** file type -> its row of a table with one row per file type (ua_dst_cdr, ua_dst_qtable). */
	public static <T> LinkedHashMap<String, T> getScriptParam(Class<T> c, List<UaStart> uaStart) {
		LinkedHashMap<String, T> ret = new LinkedHashMap<String, T>();
		for (UaStart us : uaStart) {
			for (T row : byFileType(c, us.file_type)) {
				// Several rows for one file type leave the last one, and a file type with no row
				// gets no key.
				ret.put(us.file_type, row);
			}
		}
		return ret;
	}
}
