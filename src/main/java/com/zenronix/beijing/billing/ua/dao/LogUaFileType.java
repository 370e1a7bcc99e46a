/*
 * Mutable record of the processing counts for one file: its type and name, a total split into
 * normal, invalid, error and duplicate counts, a byte offset, two time strings and a completion
 * flag. None of the setters validate anything, so the four category counts are never checked to
 * add up to the total. clear() resets an instance in place so the same object can be filled again.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * 实体类
 * 日志文件记录表
 */
public class LogUaFileType implements Serializable {

	private static long serialVersionUID = 1L;
	
	/**
	 * 文件类型
	 */
	public String file_type;
	
	/**
	 * 文件名称
	 */
	public String raw_file_name;
	
	/**
	 * 总记录数
	 */
	public int record_count;
	
	/**
	 * 正常记录数
	 */
	public int record_normal;
	
	/**
	 * 不合法记录数
	 */
	public int record_invalid;
	
	/**
	 * 错误记录数
	 */
	public int record_error;
	
	/**
	 * 重复记录 数
	 */
	public int record_duplicate;
	
	/**
	 * 断点文件 字节数 
	 */
	public long break_point;
	
	/**
	 * 记录登录
	 */
	public String login_time;
	
	/**
	 * 表记录完成时间
	 */
	public String finish_time;
	
	/**
	 * 表记录完成
	 */
	public int completed;

	/**
	 * Every accessor here is final, so a subclass cannot change how a field is read or written;
	 * the fields are also public, so direct field access skips these methods entirely.
	 */
	public final String getFile_type() {
		return file_type;
	}

	public final void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public final String getRaw_file_name() {
		return raw_file_name;
	}

	public final void setRaw_file_name(String raw_file_name) {
		this.raw_file_name = raw_file_name;
	}

	public final int getRecord_count() {
		return record_count;
	}

	public final void setRecord_count(int record_count) {
		this.record_count = record_count;
	}

	public final int getRecord_normal() {
		return record_normal;
	}

	public final void setRecord_normal(int record_normal) {
		this.record_normal = record_normal;
	}

	public final int getRecord_invalid() {
		return record_invalid;
	}

	public final void setRecord_invalid(int record_invalid) {
		this.record_invalid = record_invalid;
	}

	public final int getRecord_error() {
		return record_error;
	}

	public final void setRecord_error(int record_error) {
		this.record_error = record_error;
	}

	public final int getRecord_duplicate() {
		return record_duplicate;
	}

	public final void setRecord_duplicate(int record_duplicate) {
		this.record_duplicate = record_duplicate;
	}

	public final long getBreak_point() {
		return break_point;
	}

	/**
	 * break_point is a long, so offsets above the int limit of 2147483647 bytes still fit without
	 * overflow.
	 */
	public final void setBreak_point(long break_point) {
		this.break_point = break_point;
	}

	public final String getLogin_time() {
		return login_time;
	}

	public final void setLogin_time(String login_time) {
		this.login_time = login_time;
	}

	public final String getFinish_time() {
		return finish_time;
	}

	public final void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public final int getCompleted() {
		return completed;
	}

	/**
	 * Nothing here limits completed to 0 or 1; any int is stored as given.
	 */
	public final void setCompleted(int completed) {
		this.completed = completed;
	}

	@Override
	public String toString() {
		// Strings that were never set print as null, while after clear() they print as nothing
		// between the equals sign and the following comma.
		return "LogUaFileType [file_type=" + file_type + ", raw_file_name=" + raw_file_name + ", record_count=" + record_count + ", record_normal="
				+ record_normal + ", record_invalid=" + record_invalid + ", record_error=" + record_error + ", record_duplicate=" + record_duplicate
				+ ", break_point=" + break_point + ", login_time=" + login_time + ", finish_time=" + finish_time + ", completed=" + completed + "]";
	}

	/**
	 * Resets every field on this same object: the text fields become empty strings rather than
	 * null, and the counters, the offset and the completion flag all become 0, so nothing carries
	 * over from earlier use.
	 */
	public void clear() {
		this.file_type = "";
		this.raw_file_name = "";
		this.record_count = 0;
		this.record_normal = 0;
		this.record_invalid = 0;
		this.record_error = 0;
		this.record_duplicate = 0;
		this.break_point = 0;
		this.login_time = "";
		this.finish_time = "";
		this.completed = 0;
	}
}
