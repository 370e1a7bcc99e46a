/*
 * Holds one user's real-time bill row for an account month and item code, with fee amounts stored
 * as longs. It renders the row either as a pipe-delimited line through dao2Line or as a labelled
 * string through toString.
 */
package com.zenronix.beijing.billing.account.type;

import com.zenronix.beijing.billing.account.core.Dao2File;

import java.io.Serializable;

public final class BilActUserRealTimeBill extends Dao2File implements Serializable {

	private static final long serialVersionUID = 1L;

	private String user_id; // *用户标识,
	private int acct_month; // *账期,
	private int acct_item_code; // *帐目编码,
	private int unit_type_id; // *计量单位,
	private long org_fee; // *原始费用（分）,
	private long fee; // *调账后费用,
	private long discount_fee; // *折扣后费用（分）,
	private long adjust_before; // *调账/调扣前费用（分）,
	private String insert_date; // 记录生成时间,
	private String partition_num; // 分区编号

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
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

	public long getOrg_fee() {
		return org_fee;
	}

	public void setOrg_fee(long org_fee) {
		this.org_fee = org_fee;
	}

	public long getFee() {
		return fee;
	}

	public void setFee(long fee) {
		this.fee = fee;
	}

	public long getDiscount_fee() {
		return discount_fee;
	}

	public void setDiscount_fee(long discount_fee) {
		this.discount_fee = discount_fee;
	}

	public long getAdjust_before() {
		return adjust_before;
	}

	public void setAdjust_before(long adjust_before) {
		this.adjust_before = adjust_before;
	}

	public String getInsert_date() {
		return insert_date;
	}

	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}

	public String getPartition_num() {
		return partition_num;
	}

	public void setPartition_num(String partition_num) {
		this.partition_num = partition_num;
	}

	/**
	 * Writes the ten fields in declaration order, separated by '|', and ends with a newline, so
	 * each record is one line. For example, user U1, month 5, item 10, unit 1 and fees 100, 90,
	 * 80, 100 give U1|5|10|1|100|90|80|100|null|null when insert_date and partition_num are unset.
	 * Reordering the appends changes the column layout of the output.
	 */
	public String dao2Line() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.user_id).append("|").append(this.acct_month).append("|")
				.append(this.acct_item_code).append("|")
				.append(this.unit_type_id).append("|").append(this.org_fee)
				.append("|").append(this.fee).append("|")
				.append(this.discount_fee).append("|")
				.append(this.adjust_before).append("|")
				.append(this.insert_date).append("|")
				.append(this.partition_num).append("\n");
		return sb.toString();
	}

	/**
	 * Unlike dao2Line, this labels each field and adds no trailing newline.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BilActUserRealTimeBill [user_id=").append(this.user_id)
				.append(", acct_month=").append(this.acct_month)
				.append(", acct_item_code=").append(this.acct_item_code)
				.append(", unit_type_id=").append(this.unit_type_id)
				.append(", org_fee=").append(this.org_fee).append(", fee=")
				.append(this.fee).append(", discount_fee=")
				.append(this.discount_fee).append(", adjust_before=")
				.append(this.adjust_before).append(", insert_date=")
				.append(this.insert_date).append(", partition_num=")
				.append(this.partition_num).append("]");
		return sb.toString();
	}

}
