package com.zenronix.beijing.billing.branch.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * One queued block record read from the QBlock table. The service copies its fields into a log
 * row, then physically deletes the record.
 */
public class QBlock4Branch implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pay_id;
	private String user_id;
	private int block_flag;
	/**
	 * Uses java.sql.Date, so the value maps directly to a SQL DATE column.
	 */
	private Date enqueue_date;
	private int serial_num;
	/**
	 * In the shown service this is only read for the debug line before the delete.
	 */
	private String row_id;
	
	
	
	/**
	 * @return the row_id
	 */
	public String getRow_id() {
		return row_id;
	}
	/**
	 * @param rowId the row_id to set
	 */
	public void setRow_id(String rowId) {
		row_id = rowId;
	}
	/**
	 * @return the pay_id
	 */
	public String getPay_id() {
		return pay_id;
	}
	/**
	 * @param pay_id the pay_id to set
	 */
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	/**
	 * @return the block_flag
	 */
	public int getBlock_flag() {
		return block_flag;
	}
	/**
	 * @param block_flag the block_flag to set
	 */
	public void setBlock_flag(int block_flag) {
		this.block_flag = block_flag;
	}
	/**
	 * @return the enqueue_date
	 */
	public Date getEnqueue_date() {
		return enqueue_date;
	}
	/**
	 * @param enqueue_date the enqueue_date to set
	 */
	public void setEnqueue_date(Date enqueue_date) {
		this.enqueue_date = enqueue_date;
	}
	/**
	 * @return the serial_num
	 */
	public int getSerial_num() {
		return serial_num;
	}
	/**
	 * @param serial_num the serial_num to set
	 */
	public void setSerial_num(int serial_num) {
		this.serial_num = serial_num;
	}
	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	



}
