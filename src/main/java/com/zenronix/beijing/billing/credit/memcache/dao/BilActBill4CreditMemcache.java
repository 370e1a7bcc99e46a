/*
 * Holds one monthly account-item bill row as a serializable object for a memory cache, with public
 * fields plus getter/setter pairs. The cache key is built by setMem_key from a caller prefix and
 * the already-set user_id and pay_id, so those two setters must run first. clear resets every
 * field to sentinel values so an instance can be reused.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Id;

/**
 * 功能：分户账目月账单（入住memcache）

 */
public class BilActBill4CreditMemcache implements Serializable {
	/**
	 * Simple class name, "BilActBill4CreditMemcache", available to callers as a key prefix.
	 */
	public static final String KEY_PREFIX=BilActBill4CreditMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	/**
	 * Composite cache key; among the methods only setMem_key and clear write it, and toString
	 * leaves it out.
	 */
	public String mem_key;//缓存键值新增字段
	public long billing_id;	//账单流水
	public String user_id;					//用户标识
	public String pay_id;					//付费标识
	public int acct_month;					//账期
	public int acct_item_code;				//帐目代码
	public int unit_type_id;				//计费单元
	/**
	 * Amounts fee, write_off_fee, owe_fee and late_fee are long, while invoice_fee below is a
	 * double.
	 */
	public long fee;				//原始费用
	public long write_off_fee;				//平账费用
	public long owe_fee;					//拖欠费用
	public long late_fee;					//滞纳金
	public Date insert_date;				//入账时间
	public Date update_time;					//修改时间
	public int invoice_tag;				//账单标志 保存账单的发票标识
	public double invoice_fee;				//发票金额 保存账单的发票标识
	public Date invoice_time;				//发票生成时间 保存账单中发票时间

    @Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * Appends user_id and pay_id to the given prefix: prefix "K", user_id "U1", pay_id "P7" gives
	 * "KU1P7". Java string concatenation turns a null field into the text "null", so set both ids
	 * before calling this.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		this.mem_key = mem_key+user_id+pay_id;
	}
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

	public long getLate_fee() {
		return late_fee;
	}

	public void setLate_fee(long late_fee) {
		this.late_fee = late_fee;
	}

	public Date getInsert_date() {
		return insert_date;
	}

	public void setInsert_date(Date insert_date) {
		this.insert_date = insert_date;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

	public int getInvoice_tag() {
		return invoice_tag;
	}

	public void setInvoice_tag(int invoice_tag) {
		this.invoice_tag = invoice_tag;
	}

	public double getInvoice_fee() {
		return invoice_fee;
	}

	public void setInvoice_fee(double invoice_fee) {
		this.invoice_fee = invoice_fee;
	}

	public Date getInvoice_time() {
		return invoice_time;
	}

	public void setInvoice_time(Date invoice_time) {
		this.invoice_time = invoice_time;
	}

	public String toString(){
		return "BilActBill4Credit ["+
		"billing_id="+billing_id+
		", user_id="+user_id+
		", pay_id="+pay_id+
		", acct_month="+acct_month+
		", acct_item_code="+acct_item_code+
		", unit_type_id="+unit_type_id+
		", fee="+fee+
		", write_off_fee="+write_off_fee+
		", owe_fee="+owe_fee+
		", late_fee="+late_fee+
		", insert_date="+insert_date+
		", update_time="+update_time+
		", invoice_tag="+invoice_tag+
		", invoice_fee="+invoice_fee+
		", invoice_time="+invoice_time+
		"]";
	}
	/**
	 * Resets for reuse: billing_id and the codes become -1, amounts 0, strings empty and dates
	 * null. mem_key is assigned directly rather than through setMem_key, so no ids are appended.
	 */
	public void clear() {
		mem_key = "";
		billing_id = -1;
		user_id = "";
		pay_id = "";
		acct_month = -1;
		acct_item_code = -1;
		unit_type_id = -1;
		fee = 0;
		write_off_fee = 0;
		owe_fee = 0;
		late_fee = 0;
		insert_date = null;
		update_time = null;
		invoice_tag = -1;
		invoice_fee = 0;
		invoice_time = null;
	}
}
