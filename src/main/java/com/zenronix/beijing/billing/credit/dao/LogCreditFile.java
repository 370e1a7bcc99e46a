/*
 * Counts the outcome of processing one credit file and is stored through
 * TableOpers.insertLogCreditFile. All counters are plain longs that the caller sets. clear()
 * returns the object to its starting state so one instance can be reused for the next file.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 信控文件处理日志(log_credit_file)：每个文件一行
 */
public class LogCreditFile implements Serializable {
	private static final long serialVersionUID = 1L;
	private String file_name;
	/**
	 * Primitive counters start at 0, so a counter the caller never sets is logged as 0.
	 */
	private long record_count;
	private long record_normal;
	private long open_record;
	private long stop_record;
	private long none_record;
	private long user_notfound;
	private String finish_time;

	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public long getRecord_count() {
		return record_count;
	}
	public void setRecord_count(long record_count) {
		this.record_count = record_count;
	}
	public long getRecord_normal() {
		return record_normal;
	}
	public void setRecord_normal(long record_normal) {
		this.record_normal = record_normal;
	}
	public long getOpen_record() {
		return open_record;
	}
	public void setOpen_record(long open_record) {
		this.open_record = open_record;
	}
	public long getStop_record() {
		return stop_record;
	}
	public void setStop_record(long stop_record) {
		this.stop_record = stop_record;
	}
	public long getNone_record() {
		return none_record;
	}
	public void setNone_record(long none_record) {
		this.none_record = none_record;
	}
	public long getUser_notfound() {
		return user_notfound;
	}
	public void setUser_notfound(long user_notfound) {
		this.user_notfound = user_notfound;
	}
	public String getFinish_time() {
		return finish_time;
	}
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	/**
	 * Call between files when reusing an instance, or the previous file's name, counts and finish
	 * time carry over.
	 */
	public void clear() {
		file_name = null;
		// The chained assignment sets all six counters to 0 in one statement.
		record_count = record_normal = open_record = stop_record = none_record = user_notfound = 0;
		finish_time = null;
	}

	/**
	 * Lists every field, so one log line shows a file's full result.
	 */
	public String toString() {
		return "LogCreditFile [file_name=" + file_name + ", record_count=" + record_count + ", record_normal=" + record_normal + ", open_record="
				+ open_record + ", stop_record=" + stop_record + ", none_record=" + none_record + ", user_notfound=" + user_notfound
				+ ", finish_time=" + finish_time + "]";
	}
}
