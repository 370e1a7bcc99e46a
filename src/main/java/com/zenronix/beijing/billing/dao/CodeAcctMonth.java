/*
 * Describes one accounting month: acct_month as an int, partition_no, use_tag, act_tag, and two
 * effective/expiry date pairs prefixed act_ and bil_. The dates are stored as given. Nothing
 * checks that an effective date precedes its expiry or that the act_ and bil_ ranges relate.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * @class_name: CodeAcctMonth
 * @class_function:账期对象
 *
 */
public class CodeAcctMonth implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * acct_month is an int whose encoding is set by whoever fills it; it reads 0 if never set.
	 */
	private int acct_month;
	private String partition_no;
	private String use_tag;
	private String act_tag;
	private Date act_eff_date;
	private Date act_exp_date;
	private Date bil_eff_date;
	private Date bil_exp_date;
	
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public String getPartition_no() {
		return partition_no;
	}
	public void setPartition_no(String partition_no) {
		this.partition_no = partition_no;
	}
	public String getUse_tag() {
		return use_tag;
	}
	public void setUse_tag(String use_tag) {
		this.use_tag = use_tag;
	}
	public String getAct_tag() {
		return act_tag;
	}
	public void setAct_tag(String act_tag) {
		this.act_tag = act_tag;
	}
	public Date getAct_eff_date() {
		return act_eff_date;
	}
	public void setAct_eff_date(Date act_eff_date) {
		this.act_eff_date = act_eff_date;
	}
	public Date getAct_exp_date() {
		return act_exp_date;
	}
	public void setAct_exp_date(Date act_exp_date) {
		this.act_exp_date = act_exp_date;
	}
	public Date getBil_eff_date() {
		return bil_eff_date;
	}
	public void setBil_eff_date(Date bil_eff_date) {
		this.bil_eff_date = bil_eff_date;
	}
	public Date getBil_exp_date() {
		return bil_exp_date;
	}
	public void setBil_exp_date(Date bil_exp_date) {
		this.bil_exp_date = bil_exp_date;
	}
	/**
	 * The Date fields print through java.util.Date.toString, which uses the JVM's default time
	 * zone, so the same record can log differently on hosts with different zones.
	 */
	@Override
	public String toString() {
		return "CodeAcctMonth [acct_month=" + acct_month
				+ ", partition_no=" + partition_no
				+ ", use_tag=" + use_tag
				+ ", act_tag=" + act_tag
				+ ", act_eff_date=" + act_eff_date
				+ ", act_exp_date=" + act_exp_date
				+ ", bil_eff_date=" + bil_eff_date
				+ ", bil_exp_date=" + bil_exp_date + "]";
	}
}
