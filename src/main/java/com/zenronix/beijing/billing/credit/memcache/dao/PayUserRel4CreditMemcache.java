/*
 * Holds one payer-to-user payment relation as a serializable memory-cache entity: who pays for
 * which user under which pay group, the item and balance codes, split priority, effective window
 * and two limit values. Its cache key comes from setMem_key joining a caller prefix with user_id
 * and pay_id, so those must be set first. clear returns every field to sentinel values for reuse.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Id;

/**
 * 功能：内存实体PayUserRel

 */
public class PayUserRel4CreditMemcache implements Serializable {
	/**
	 * Simple class name, "PayUserRel4CreditMemcache", offered as a key prefix.
	 */
	public static final String KEY_PREFIX=PayUserRel4CreditMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key written by setMem_key or clear; toString omits it.
	 */
	public String mem_key;//缓存键值新增字段
	public String pay_user_id;	//付费用户标识
	public String user_id;		//用户
	public String pay_id;		//付费组id
	public long latn_id;		//本地网
	public String default_tag;	//缺省付费关系标志
	public int payitem_code;		//付费项目
	public int paybalance_code;		//消费限额类型
	public int priority;		//分帐优先级
	public Date eff_date;		//生效日期
	public Date exp_date;		//失效日期
	public String eff_flag;		//生效标志
	public String limit_type;	//产品级别限额方案
	/**
	 * limit_valuea and limit_valueb are long, and clear sets both to -1.
	 */
	public long limit_valuea;	//付费关系限额
	public long limit_valueb;	//分账方付费限额
    @Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * Builds prefix + user_id + pay_id; for prefix "R", user_id "U1" and pay_id "G2" the key is
	 * "RU1G2". A field still null is concatenated as the text "null", so call this after
	 * setUser_id and setPay_id.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		this.mem_key = mem_key+user_id+pay_id;
	}
	public String getPay_user_id() {
		return pay_user_id;
	}

	public void setPay_user_id(String pay_user_id) {
		this.pay_user_id = pay_user_id;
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

	public long getLatn_id() {
		return latn_id;
	}

	public void setLatn_id(long latn_id) {
		this.latn_id = latn_id;
	}

	public String getDefault_tag() {
		return default_tag;
	}

	public void setDefault_tag(String default_tag) {
		this.default_tag = default_tag;
	}

	public int getPayitem_code() {
		return payitem_code;
	}

	public void setPayitem_code(int payitem_code) {
		this.payitem_code = payitem_code;
	}

	public int getPaybalance_code() {
		return paybalance_code;
	}

	public void setPaybalance_code(int paybalance_code) {
		this.paybalance_code = paybalance_code;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Date getEff_date() {
		return eff_date;
	}

	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}

	public Date getExp_date() {
		return exp_date;
	}

	public void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}

	public String getEff_flag() {
		return eff_flag;
	}

	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
	}

	public String getLimit_type() {
		return limit_type;
	}

	public void setLimit_type(String limit_type) {
		this.limit_type = limit_type;
	}

	public long getLimit_valuea() {
		return limit_valuea;
	}

	public void setLimit_valuea(long limit_valuea) {
		this.limit_valuea = limit_valuea;
	}

	public long getLimit_valueb() {
		return limit_valueb;
	}

	public void setLimit_valueb(long limit_valueb) {
		this.limit_valueb = limit_valueb;
	}

	public String toString(){
		return "PayUserRel4Credit ["+
		"pay_user_id="+pay_user_id+
		", user_id="+user_id+
		", pay_id="+pay_id+
		", latn_id="+latn_id+
		", default_tag="+default_tag+
		", payitem_code="+payitem_code+
		", paybalance_code="+paybalance_code+
		", priority="+priority+
		", eff_date="+eff_date+
		", exp_date="+exp_date+
		", eff_flag="+eff_flag+
		", limit_type="+limit_type+
		", limit_valuea="+limit_valuea+
		", limit_valueb="+limit_valueb+
		"]";
	}
	/**
	 * Codes, latn_id, priority and both limits go to -1, strings (including default_tag, eff_flag
	 * and limit_type) to empty, dates to null; mem_key is assigned directly, bypassing the suffix
	 * logic in setMem_key.
	 */
	public void clear() {
		mem_key = "";
		pay_user_id = "";
		user_id = "";
		pay_id = "";
		latn_id = -1;
		default_tag = "";
		payitem_code = -1;
		paybalance_code = -1;
		priority = -1;
		eff_date = null;
		exp_date = null;
		eff_flag = "";
		limit_type = "";
		limit_valuea = -1;
		limit_valueb = -1;
	}
}
