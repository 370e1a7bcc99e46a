/*
 * Serializable holder with the same five fields and accessors as QBlock (pay id, user id, int
 * flag, enqueue date and serial number), all set and read without any checks.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

public class QBlockUrge  implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String pay_id;
	private String user_id;
	private int block_flag;
	/**
	 * The setter stores the given java.sql.Date reference itself, so changing that object later
	 * also changes this field.
	 */
	private Date enqueue_date;
	private int serial_num;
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
	public Date getEnqueue_date() {
		return enqueue_date;
	}
	public void setEnqueue_date(Date enqueue_date) {
		this.enqueue_date = enqueue_date;
	}
	public int getSerial_num() {
		return serial_num;
	}
	public void setSerial_num(int serial_num) {
		this.serial_num = serial_num;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
}
