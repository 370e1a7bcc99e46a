/*
 * Serializable bean for one system parameter row: a group, key and value, each with a description,
 * plus begin and end times, a number and a priority. It holds no logic beyond getters, setters and
 * a toString, so any checks on these values happen wherever the rows are read or used.
 */
package com.zenronix.beijing.billing.sms.dao;

import java.io.Serializable;

public class HlpSystemParameter implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String para_group; // 参数组

	private String para_group_desc; // 参数组描述

	private String para_key; // 参数名称

	private String para_key_desc; // 参数名称描述

	private String para_value; // 参数值

	private String para_value_desc; // 参数值描述

	/**
	 * The times are primitive longs, so an unset time reads as 0, and nothing here checks that
	 * begin comes before end.
	 */
	private long begin_time; // 开始时间

	private long end_time; // 结束时间

	private String para_number; // 参数号码

	/**
	 * A primitive long, so an unset priority reads as 0.
	 */
	private long para_priority; // 优先级别

	public String getPara_key() {
		return para_key;
	}

	public void setPara_key(String para_key) {
		this.para_key = para_key;
	}

	public String getPara_value() {
		return para_value;
	}

	public void setPara_value(String para_value) {
		this.para_value = para_value;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public String getPara_number() {
		return para_number;
	}

	public void setPara_number(String para_number) {
		this.para_number = para_number;
	}

	public long getPara_priority() {
		return para_priority;
	}

	public void setPara_priority(long para_priority) {
		this.para_priority = para_priority;
	}

	public String getPara_group() {
		return para_group;
	}

	public void setPara_group(String para_group) {
		this.para_group = para_group;
	}

	public String getPara_group_desc() {
		return para_group_desc;
	}

	public void setPara_group_desc(String para_group_desc) {
		this.para_group_desc = para_group_desc;
	}

	public String getPara_key_desc() {
		return para_key_desc;
	}

	public void setPara_key_desc(String para_key_desc) {
		this.para_key_desc = para_key_desc;
	}

	public String getPara_value_desc() {
		return para_value_desc;
	}

	public void setPara_value_desc(String para_value_desc) {
		this.para_value_desc = para_value_desc;
	}

	@Override
	public String toString() {
		// Only key, value, both times, number and priority are printed; the group and the three
		// description fields are left out, and null strings print as "null".
		return new StringBuilder("HlpSystemParameter [para_key=").append(para_key)
				.append(", para_value=").append(para_value).append(
						", begin_time=").append(begin_time).append(
						", end_time=").append(end_time).append(
						", para_number=").append(para_number).append(
						", para_priority=").append(para_priority).append("]")
				.toString();
	}

}
