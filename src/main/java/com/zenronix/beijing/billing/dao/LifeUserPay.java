/*
 * Holds one user-to-payer link keyed by user_pay_id: numeric codes, a priority, a validity date
 * range and two limit values, plus a compact toString for logs. The numeric fields are primitives,
 * so an unset value reads as 0 and cannot be told apart from a real zero. No method reads one
 * field to set another.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Id;

/**
 * @class_name: LifeUserPay
 * @class_function:用户付费关系对象
 *
 */
public final class LifeUserPay implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String user_pay_id;
	private String user_id;
	private String pay_id;
	private long latn_id;
	private String default_tag;
	private int payitem_code;
	private int paybalance_code;
	private int priority;
	/**
	 * java.sql.Date holds a date value, and its toString prints it as yyyy-mm-dd.
	 */
	private Date eff_date;
	private Date exp_date;
	private String limit_type;
	private long limit_valuea;
	private long limit_valueb;
	
	@Id
	public String getUser_pay_id() {
		return user_pay_id;
	}
	public void setUser_pay_id(String user_pay_id) {
		this.user_pay_id = user_pay_id;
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
	
	/**
	 * Writes each field as Label[value] with no separators, in declaration order, for example
	 * UserPayId[1]UserId[2]PayId[3]LatnId[0]... Unset numbers show 0, and unset dates and strings
	 * show null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UserPayId[");
		sb.append(user_pay_id);
		sb.append("]UserId[");
		sb.append(user_id);
		sb.append("]PayId[");
		sb.append(pay_id);
		sb.append("]LatnId[");
		sb.append(latn_id);
		sb.append("]DefaultTag[");
		sb.append(default_tag);
		sb.append("]PayItemCode[");
		sb.append(payitem_code);
		sb.append("]PayBalanceCode[");
		sb.append(paybalance_code);
		sb.append("]Priority[");
		sb.append(priority);
		sb.append("]EffDate[");
		sb.append(eff_date);
		sb.append("]ExpDate[");
		sb.append(exp_date);
		sb.append("]LimitType[");
		sb.append(limit_type);
		sb.append("]LimitVa[");
		sb.append(limit_valuea);
		sb.append("]LimitVb[");
		sb.append(limit_valueb);
		sb.append("]");
		return sb.toString();
	}
	
}
