/*
 * Caches one real-time bill item per user and payer pair. The framework annotations mark
 * getMem_key as the identity and setMem_key as the key setter, which appends the current user_id
 * and pay_id to the prefix it is given. The order in which fields are filled therefore decides the
 * key. Some fields have setters but no getters, and all fields are public.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * 功能：实时账单（入住memcache），键为KEY_PREFIX+user_id+pay_id
 */
public class BilActRealTimeBill4CreditMemcache implements Serializable {
	/**
	 * Also the prefix of the subclass BilActRealTimeBill4Credit, so both share one key space.
	 */
	public static final String KEY_PREFIX=BilActRealTimeBill4CreditMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public String mem_key;//缓存键值新增字段
	public String user_id;					//用户标识
	public String pay_id;					//付费标识
	public int acct_month;					//账期
	public String partition_num;			//分区
	public int acct_item_code;				//帐目代码
	public int unit_type_id;				//计费单元
	public long fee;						//费用
	public long non_deduct_fee;				//未销账费用
	public String insert_date;				//入账时间

	@Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * With user_id "1001" and pay_id "2002" set, setMem_key(KEY_PREFIX) gives
	 * BilActRealTimeBill4CreditMemcache10012002. Called before them, it gives
	 * BilActRealTimeBill4CreditMemcachenullnull. Passing an already built key appends both ids a
	 * second time.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		// Set user_id and pay_id first: they are appended at call time.
		this.mem_key = mem_key+user_id+pay_id;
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
	/**
	 * acct_month, partition_num, fee and insert_date have setters only; they are read through the
	 * public fields or seen in toString.
	 */
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public void setPartition_num(String partition_num) {
		this.partition_num = partition_num;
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
	public void setFee(long fee) {
		this.fee = fee;
	}
	public long getNon_deduct_fee() {
		return non_deduct_fee;
	}
	public void setNon_deduct_fee(long non_deduct_fee) {
		this.non_deduct_fee = non_deduct_fee;
	}
	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}

	/**
	 * Leaves out mem_key and uses the label BilActRealTimeBill4Credit, so log lines show the
	 * item's contents but not its cache key.
	 */
	public String toString(){
		return "BilActRealTimeBill4Credit ["+
		"user_id="+user_id+
		", pay_id="+pay_id+
		", acct_month="+acct_month+
		", partition_num="+partition_num+
		", acct_item_code="+acct_item_code+
		", unit_type_id="+unit_type_id+
		", fee="+fee+
		", non_deduct_fee="+non_deduct_fee+
		", insert_date="+insert_date+
		"]";
	}
}
