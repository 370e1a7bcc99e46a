/*
 * Files are found or created in open(), filled by writePreRecords, flushed by write() and finished
 * by close(), and all four share the distribute map. close() does not flush, so records buffered
 * since the last write() must be written before it or they are not in the file.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.ua.dao.UaDstFile;
import com.zenronix.beijing.billing.ua.dao.UaDstRecord;
import com.zenronix.beijing.billing.ua.param.DstParam;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * Writes the output records of a source file. Each ua_dst_file of the file type whose match field
 * has its match value (or that has none) gets one record: the ua_dst_record fields, taken from
 * the cdr fields or else the medial fields, joined by its delimiter. Records are buffered until
 * write(); a file is written as dst_dir/name.tmp and renamed to its name by close().
 */
public class Distributer {
	private static final Logger L = Logger.getLogger(Distributer.class);

	private final LinkedHashMap<String, DstParam> dstParamAll;
	/** Open output files, keyed dst_dir + separator + file name. */
	private final LinkedHashMap<String, DistributerFile> distribute = new LinkedHashMap<String, DistributerFile>();

	public Distributer(LinkedHashMap<String, DstParam> dstParamAll) {
		this.dstParamAll = dstParamAll;
	}

	public class DistributerFile {
		public String rawFileName;
		public String distDir;
		public String filePrefix;
		public String fileName;
		public long record_count;
		public long breakPoint;
		/** true until the file's log_ua_file_type_list row is inserted. */
		public boolean insertOrUpdate = true;
		public RandomAccessFile out;
		private final StringBuilder buffer = new StringBuilder();
		private int buffered;
	}

	/**
	 * Buffers the record for every output file of the type it matches; -900006 when it matches
	 * none.
	 */
	public int writePreRecords(String fileType, MapWrapper medial, String line, MapWrapper cdrMedial,
			String systemTime, String rawFileName, boolean recycle) throws IOException {
		int n = 0;
		for (DstParam dp : dstParamAll.values()) {
			UaDstFile f = dp.uaDstFile;
			// A null or empty match_field makes this output take every record of the type.
			// Otherwise the field's value must equal match_value.
			if (!f.file_type.equals(fileType) || (f.match_field != null && !f.match_field.isEmpty()
					&& !value(f.match_field, medial, cdrMedial).equals(f.match_value))) {
				continue;
			}
			DistributerFile df = open(f, rawFileName, systemTime, recycle);
			for (int i = 0; i < dp.records.size(); i++) {
				UaDstRecord r = dp.records.get(i);
				// The delimiter goes between fields only, so n fields give n-1 delimiters and no
				// trailing one.
				if (i > 0) {
					df.buffer.append(f.delimit);
				}
				df.buffer.append(value(r.field_name, medial, cdrMedial));
			}
			df.buffer.append('\n');
			df.buffered++;
			n++;
		}
		// n counts matching outputs, not fields. Zero matches returns -900006 and buffers nothing.
		return n == 0 ? -900006 : 0;
	}

	private static String value(String field, MapWrapper medial, MapWrapper cdrMedial) {
		String v = cdrMedial.get(field);
		return v.isEmpty() ? medial.get(field) : v;
	}

	/** The open file of this source file in the dst_dir, or a new one: prefix + time + source name. */
	private DistributerFile open(UaDstFile f, String rawFileName, String systemTime, boolean recycle)
			throws IOException {
		// Outputs are matched on source name, folder and prefix, so two outputs with the same
		// dst_dir and file_prefix write into one file for a given source.
		for (DistributerFile df : distribute.values()) {
			if (df.rawFileName.equals(rawFileName) && df.distDir.equals(f.dst_dir)
					&& df.filePrefix.equals(f.file_prefix)) {
				return df;
			}
		}
		DistributerFile df = new DistributerFile();
		df.rawFileName = rawFileName;
		df.distDir = f.dst_dir;
		df.filePrefix = f.file_prefix;
		// Example: prefix P, systemTime 123, source a.dat and recycle give PR123_a.dat, which is
		// written first as PR123_a.dat.tmp.
		df.fileName = f.file_prefix + (recycle ? "R" : "") + systemTime + "_" + rawFileName;
		String path = df.distDir + File.separator + df.fileName;
		df.out = new RandomAccessFile(path + ".tmp", "rw");
		// Truncates a .tmp left from an earlier run, so the new file starts empty.
		df.out.setLength(0);
		distribute.put(path, df);
		return df;
	}

	/** Writes the buffered records and moves each file's break point and count on. */
	public void write() throws IOException {
		for (DistributerFile df : distribute.values()) {
			if (df.buffered > 0) {
				df.out.write(df.buffer.toString().getBytes(StandardCharsets.UTF_8));
				// breakPoint is the byte offset just past the last written record, so it always
				// sits on a line boundary.
				df.breakPoint = df.out.getFilePointer();
				df.record_count += df.buffered;
				df.buffer.setLength(0);
				df.buffered = 0;
			}
		}
	}

	public LinkedHashMap<String, DistributerFile> getDistribute() {
		return distribute;
	}

	/** Closes the open files (one source file's) and renames each .tmp to its name. */
	public void close(String fileType) throws IOException {
		// Every open file is closed whatever fileType is; fileType is used for the log line only.
		for (Iterator<DistributerFile> it = distribute.values().iterator(); it.hasNext();) {
			DistributerFile df = it.next();
			df.out.close();
			String path = df.distDir + File.separator + df.fileName;
			// Replaces an existing file of the final name.
			Files.move(Paths.get(path + ".tmp"), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
			L.info("close distribute file " + path + ", file_type=" + fileType + ", records=" + df.record_count);
			it.remove();
		}
	}
}
