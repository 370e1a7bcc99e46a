/*
 * Holds one payer-to-user link keyed by pay_user_id, plus a compact toString for logs. It has the
 * same codes, priority, dates and limits as LifeUserPay, plus an eff_flag status field, and unlike
 * LifeUserPay the class is not final. Nothing here checks that eff_date comes before exp_date or
 * interprets eff_flag.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Id;

/**
 * @class_name: PayUserRel
 * @class_function:付费关系对象
 *
 */
public class PayUserRel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String pay_user_id;
	private String user_id;
	private String pay_id;
	/**
	 * latn_id, the three int codes and both limit values are primitives, so an unset value reads
	 * as 0 and cannot be told apart from a stored zero.
	 */
	private long latn_id;
	private String default_tag;
	private int payitem_code;
	private int paybalance_code;
	private int priority;
	private Date eff_date;
	private Date exp_date;
	/**
	 * Kept as a String, with no fixed set of values enforced by this class.
	 */
	private String eff_flag;
	private String limit_type;
	private long limit_valuea;
	private long limit_valueb;
	
	@Id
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
	/**
	 * Writes each field as Label[value] with no separators, in declaration order, with EffFlag
	 * between ExpDate and LimitType. For example:
	 * PayUserId[9]UserId[null]PayId[null]LatnId[0]...EffFlag[null]LimitType[null]LimitVa[0]LimitVb[0].
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PayUserId[");
		sb.append(pay_user_id);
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
		sb.append("]EffFlag[");
		sb.append(eff_flag);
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
