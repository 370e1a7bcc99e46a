/*
 * Mutable holder for one number-rewriting rule: a file type, a length range given by two ints, an
 * old and a new number prefix, effective and expiry dates, and a comment. Fields are public with
 * final accessors that store values unchanged, so how the length range and the prefixes are
 * applied to a number is decided by the code that reads this object.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * 实体类
 * 表sm_rule_standard_number：新旧标准号码规则对应表
 */
public class SmRuleStandardNumber implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 文件类型
	 */
	public String file_type;
	
	/**
	 * 号码长度起始位
	 */
	public int lower_length;
	
	/**
	 * 号码长度截止位
	 */
	public int upper_length;
	
	/**
	 * 旧固定前缀
	 */
	public String  old_number_prefix;
	
	/**
	 * 新固定前缀
	 */
	public String  new_number_prefix;
	
	/**
	 * 规则生效时间
	 */
	public Date  eff_date;
	
	/**
	 * 规则失效时间
	 */
	public Date exp_date;
	
	/**
	 * 备注
	 */
	public String comments;

	public final String getFile_type() {
		return file_type;
	}

	public final void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	/**
	 * Both length bounds are ints that default to 0, and nothing checks that lower_length is at
	 * most upper_length.
	 */
	public final int getLower_length() {
		return lower_length;
	}

	public final void setLower_length(int lower_length) {
		this.lower_length = lower_length;
	}

	public final int getUpper_length() {
		return upper_length;
	}

	public final void setUpper_length(int upper_length) {
		this.upper_length = upper_length;
	}

	public final String getOld_number_prefix() {
		return old_number_prefix;
	}

	public final void setOld_number_prefix(String old_number_prefix) {
		this.old_number_prefix = old_number_prefix;
	}

	public final String getNew_number_prefix() {
		return new_number_prefix;
	}

	public final void setNew_number_prefix(String new_number_prefix) {
		this.new_number_prefix = new_number_prefix;
	}


	/**
	 * The dates are java.sql.Date, which holds a date matching an SQL DATE value and prints as
	 * yyyy-mm-dd in toString.
	 */
	public final Date getEff_date() {
		return eff_date;
	}

	public final void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}

	public final Date getExp_date() {
		return exp_date;
	}

	public final void setExp_date(Date exp_date) {
		this.exp_date = exp_date;
	}

	public final String getComments() {
		return comments;
	}

	public final void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public String toString() {
		// Any prefix, date or comment that was never set prints as null.
		return "SmRuleStandardNumber [file_type=" + file_type + ", lower_length=" + lower_length + ", upper_length=" + upper_length
				+ ", old_number_prefix=" + old_number_prefix + ", new_number_prefix=" + new_number_prefix 
				+  ", eff_date=" + eff_date + ", exp_date=" + exp_date + ", comments=" +comments + "]";
	}
	
	
}
