/*
 * Serializable bean for one bill row keyed by billing id, user, payer, account month, account item
 * and unit type. Beside the fee it holds the amounts that modify it (discount, adjustments before
 * and after, write-off, owed, prepaid and late fees), owing and invoice tags, the invoice amount
 * and invoice time, and insert and update times. It only has getters and setters and does no
 * arithmetic, so nothing here keeps these amounts consistent with each other.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BilActBill
 * @class_function:账单对象
 *
 */
public class BilActBill implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long billing_id;
	private String user_id;
	private String pay_id;
	private int acct_month;
	private int acct_item_code;
	private int unit_type_id;
	/**
	 * Every money field is a long, so amounts have no fractional part.
	 */
	private long fee;
	private long discount_fee;
	private long adjust_before;
	private long adjust_after;
	private long write_off_fee;
	private long owe_fee;
	/**
	 * owe_tag and invoice_tag are int markers next to owe_fee and invoice_fee; their allowed
	 * values are not defined in this class.
	 */
	private int owe_tag;
	private int invoice_tag;
	private long invoice_fee;
	/**
	 * invoice_time, insert_date and update_time are strings, not Date objects, so their format is
	 * whatever the code that fills them uses.
	 */
	private String invoice_time;
	private long pre_fee;
	private long late_fee;
	private String insert_date;
	private String update_time;
	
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
	public long getAdjust_after() {
		return adjust_after;
	}
	public void setAdjust_after(long adjust_after) {
		this.adjust_after = adjust_after;
	}
	public long getWrite_off_fee() {
		return write_off_fee;
	}
	public void setWrite_off_fee(long write_off_fee) {
		this.write_off_fee = write_off_fee;
	}
	public long getOwe_fee() {
		return owe_fee;
	}
	public void setOwe_fee(long owe_fee) {
		this.owe_fee = owe_fee;
	}
	public int getOwe_tag() {
		return owe_tag;
	}
	public void setOwe_tag(int owe_tag) {
		this.owe_tag = owe_tag;
	}
	public int getInvoice_tag() {
		return invoice_tag;
	}
	public void setInvoice_tag(int invoice_tag) {
		this.invoice_tag = invoice_tag;
	}
	public long getInvoice_fee() {
		return invoice_fee;
	}
	public void setInvoice_fee(long invoice_fee) {
		this.invoice_fee = invoice_fee;
	}
	public String getInvoice_time() {
		return invoice_time;
	}
	public void setInvoice_time(String invoice_time) {
		this.invoice_time = invoice_time;
	}
	public long getPre_fee() {
		return pre_fee;
	}
	public void setPre_fee(long pre_fee) {
		this.pre_fee = pre_fee;
	}
	public long getLate_fee() {
		return late_fee;
	}
	public void setLate_fee(long late_fee) {
		this.late_fee = late_fee;
	}
	public String getInsert_date() {
		return insert_date;
	}
	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
