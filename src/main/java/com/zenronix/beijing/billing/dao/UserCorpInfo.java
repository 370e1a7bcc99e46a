/*
 * Serializable holder for one corp link: corp id and type, a member type, effective and expiry
 * dates, and two string flags, all set and read through plain accessors. toString renders a
 * comma-separated name=value text that ends in an end marker.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class UserCorpInfo implements Serializable 
{
	private static final long serialVersionUID = 1L;

	private String corp_id;
	private String corp_type;
	private String mem_type;
	/**
	 * Dates are plain strings, so no format or ordering check against exp_date is done here.
	 */
	private String eff_date;
	private String exp_date;
	
	private String eff_flag;
	private String corp_eff_flag;
	
	public String getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}
	public String getCorp_type() {
		return corp_type;
	}
	public void setCorp_type(String corp_type) {
		this.corp_type = corp_type;
	}
	public String getMem_type() {
		return mem_type;
	}
	public void setMem_type(String mem_type) {
		this.mem_type = mem_type;
	}
	public String getEff_date() {
		return eff_date;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public String getEff_flag() {
		return eff_flag;
	}
	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
	}
	public String getCorp_eff_flag() {
		return corp_eff_flag;
	}
	public void setCorp_eff_flag(String corp_eff_flag) {
		this.corp_eff_flag = corp_eff_flag;
	}
	
	/**
	 * Uses one StringBuilder chain, and a null field is appended as the text null. The result has
	 * no class-name prefix or brackets, and the ,end~ suffix closes it.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder().append("corp_id=")
				.append(corp_id).append(",corp_type=")
				.append(corp_type).append(",mem_type=")
				.append(mem_type).append(",eff_date=")
				.append(eff_date).append(",exp_date=")
				.append(exp_date).append(",eff_flag=")
				.append(corp_eff_flag).append(",end~");
		return sb.toString();
	}
}
