/*
 * Holds one user contract instance: String identifiers and a flag, plus effective and expiry dates
 * as java.sql.Date, with getters, setters and a text form for logging.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * @class_name: LifeUserContract
 * @class_function:用户合约实例对象
 *
 */
public class LifeUserContract implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String contract_inst_id;
	private String contract_id;
	private String user_id;
	private String eff_flag;
	/**
	 * The getter returns this same Date object and the setter stores the caller's, so calling
	 * setTime on either side changes the contract's date.
	 */
	private Date eff_date;
	private Date exp_date;
	
	public String getContract_inst_id() {
		return contract_inst_id;
	}
	public void setContract_inst_id(String contract_inst_id) {
		this.contract_inst_id = contract_inst_id;
	}
	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getEff_flag() {
		return eff_flag;
	}
	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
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
	@Override
	public String toString() {
		// Dates print through java.sql.Date's own toString as year-month-day; an unset date prints
		// as null.
		return "LifeUserContract [contract_inst_id=" + contract_inst_id
				+ ", contract_id=" + contract_id
				+ ", user_id=" + user_id
				+ ", eff_flag=" + eff_flag
				+ ", eff_date=" + eff_date
				+ ", exp_date=" + exp_date + "]";
	}
}
