/*
 * A data holder with getters, setters and a toString that lists every field.
 * BranchDbImpl.insLogQblock writes one row per instance. Nothing is validated; values pass through
 * as set.
 */
package com.zenronix.beijing.billing.branch.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * q_block的日志行(log_q_block)
 */
public class LogQBlock implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String pay_id;
	/**
	 * block_flag and serial_num are plain ints, so unset values are 0, not null.
	 */
	private int block_flag;
	private int serial_num;
	/**
	 * java.sql.Date, per the import, not java.util.Date.
	 */
	private Date enqueue_date;
	/**
	 * A free string; no values are enforced here.
	 */
	private String source;

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public int getBlock_flag() {
		return block_flag;
	}
	public void setBlock_flag(int block_flag) {
		this.block_flag = block_flag;
	}
	public int getSerial_num() {
		return serial_num;
	}
	public void setSerial_num(int serial_num) {
		this.serial_num = serial_num;
	}
	public Date getEnqueue_date() {
		return enqueue_date;
	}
	public void setEnqueue_date(Date enqueue_date) {
		this.enqueue_date = enqueue_date;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

	public String toString() {
		return "LogQBlock [user_id=" + user_id + ", pay_id=" + pay_id + ", block_flag=" + block_flag + ", serial_num=" + serial_num
				+ ", enqueue_date=" + enqueue_date + ", source=" + source + "]";
	}
}
