/*
 * Carries one stop/open queue row through TableOpers.insertQBlockLogAndDeleteQBlock: the same
 * object feeds the log insert, and its row_id is used for the delete. The block flag and serial
 * number are ints, which are 0 when unset.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 停开机队列(q_block)的一行；row_id为行的物理地址，action_time/source写入日志表log_q_block
 */
public class QBlockCredit implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Handed back unchanged for the delete, so it must hold the value read with the row for the
	 * delete to hit that row.
	 */
	private String row_id;
	private String user_id;
	private String pay_id;
	private int block_flag;
	private String enqueue_date;
	private int serial_num;
	private String action_time;
	private String source;

	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}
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
	public String getEnqueue_date() {
		return enqueue_date;
	}
	public void setEnqueue_date(String enqueue_date) {
		this.enqueue_date = enqueue_date;
	}
	public int getSerial_num() {
		return serial_num;
	}
	public void setSerial_num(int serial_num) {
		this.serial_num = serial_num;
	}
	public String getAction_time() {
		return action_time;
	}
	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Includes row_id, so a logged queue row can be matched to the row that was deleted.
	 */
	public String toString() {
		return "QBlockCredit [row_id=" + row_id + ", user_id=" + user_id + ", pay_id=" + pay_id + ", block_flag=" + block_flag
				+ ", enqueue_date=" + enqueue_date + ", serial_num=" + serial_num + ", action_time=" + action_time + ", source=" + source + "]";
	}
}
