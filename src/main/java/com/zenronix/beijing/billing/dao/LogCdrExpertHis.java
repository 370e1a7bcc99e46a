/*
 * Records one export run for a group, with start and end times, process time, next time, file
 * name, a flag, a note and a source, all kept as Strings with plain accessors.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: LogCdrExpertHis
 * @class_function:话单导出历史对象，一条记录由group_id与expert_end_time确定
 *
 */
public class LogCdrExpertHis implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String group_id;
	private String process_time;
	private String expert_start_time;
	private String expert_end_time;
	private String islastdeal;
	private String next_time;
	private String filename;
	private String note;
	private String cdr_source;
	
	@Id
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	public String getProcess_time() {
		return process_time;
	}
	public void setProcess_time(String process_time) {
		this.process_time = process_time;
	}
	public String getExpert_start_time() {
		return expert_start_time;
	}
	public void setExpert_start_time(String expert_start_time) {
		this.expert_start_time = expert_start_time;
	}
	/**
	 * Kept as text, so identity matches on the exact string; two different renderings of the same
	 * moment count as different records.
	 */
	@Id
	public String getExpert_end_time() {
		return expert_end_time;
	}
	public void setExpert_end_time(String expert_end_time) {
		this.expert_end_time = expert_end_time;
	}
	public String getIslastdeal() {
		return islastdeal;
	}
	public void setIslastdeal(String islastdeal) {
		this.islastdeal = islastdeal;
	}
	public String getNext_time() {
		return next_time;
	}
	public void setNext_time(String next_time) {
		this.next_time = next_time;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getCdr_source() {
		return cdr_source;
	}
	public void setCdr_source(String cdr_source) {
		this.cdr_source = cdr_source;
	}
}
