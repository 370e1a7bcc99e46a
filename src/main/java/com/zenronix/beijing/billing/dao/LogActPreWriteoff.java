/*
 * Holds one pre-writeoff log row, with the fee and balance values before and after a writeoff for
 * one bill item, and can turn itself into a single delimited text line through dao2Line. The class
 * extends Dao2File, and dao2Line reads every field directly. The object must therefore be fully
 * filled before the line is built, since fields never set come out as 0 or null. The field set and
 * the line's column order have to change together.
 */
package com.zenronix.beijing.billing.dao;

import com.zenronix.beijing.billing.account.core.Dao2File;

import java.io.Serializable;

/**
 * @class_name: LogActPreWriteoff
 * @class_function:预销账日志对象
 *
 */
public class LogActPreWriteoff extends Dao2File implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long billing_id;
	private String user_id;
	private String pay_id;
	private int acct_month;
	private int acct_item_code;
	private int unit_type_id;
	private long fee;
	private long balance_id;
	private int balance_type_id;
	private long writeoff_fee;
	private long old_fee;
	private long new_fee;
	private long old_balance;
	private long new_balance;
	private String update_time;
	private String partition_num;
	
	public long getBilling_id() {
		return billing_id;
	}
	public void setBilling_id(long billing_id) {
		this.billing_id = billing_id;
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
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	public int getUnit_type_id() {
		return unit_type_id;
	}
	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getWriteoff_fee() {
		return writeoff_fee;
	}
	public void setWriteoff_fee(long writeoff_fee) {
		this.writeoff_fee = writeoff_fee;
	}
	public long getOld_fee() {
		return old_fee;
	}
	public void setOld_fee(long old_fee) {
		this.old_fee = old_fee;
	}
	public long getNew_fee() {
		return new_fee;
	}
	public void setNew_fee(long new_fee) {
		this.new_fee = new_fee;
	}
	public long getOld_balance() {
		return old_balance;
	}
	public void setOld_balance(long old_balance) {
		this.old_balance = old_balance;
	}
	public long getNew_balance() {
		return new_balance;
	}
	public void setNew_balance(long new_balance) {
		this.new_balance = new_balance;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getPartition_num() {
		return partition_num;
	}
	public void setPartition_num(String partition_num) {
		this.partition_num = partition_num;
	}
	/**
	 * One line of the File2DB load file: the fields in declaration order, separated by "|", with
	 * partition_num last as the month column, then a newline.
	 */
	public String dao2Line() {
		// Appends the fields in declaration order. Int and long fields render in plain decimal,
		// and a null String renders as the four letters null rather than as an empty column.
		StringBuilder sb = new StringBuilder();
		// For example, with only billing_id 5 and fee 100 set, the result is
		// 5|null|null|0|0|0|100|0|0|0|0|0|0|0|null|null followed by a newline: sixteen columns and
		// fifteen separators.
		sb.append(this.billing_id).append("|");
		// Nothing is escaped, so a String field must not itself contain | or a newline; otherwise
		// the line gains extra columns or splits in two.
		sb.append(this.user_id).append("|");
		sb.append(this.pay_id).append("|");
		sb.append(this.acct_month).append("|");
		sb.append(this.acct_item_code).append("|");
		sb.append(this.unit_type_id).append("|");
		sb.append(this.fee).append("|");
		sb.append(this.balance_id).append("|");
		sb.append(this.balance_type_id).append("|");
		sb.append(this.writeoff_fee).append("|");
		sb.append(this.old_fee).append("|");
		sb.append(this.new_fee).append("|");
		sb.append(this.old_balance).append("|");
		sb.append(this.new_balance).append("|");
		sb.append(this.update_time).append("|");
		// Only the last column ends with the newline instead of a separator, so each call yields
		// exactly one complete line and lines can be concatenated as they come.
		sb.append(this.partition_num).append("\n");
		return sb.toString();
	}
}
