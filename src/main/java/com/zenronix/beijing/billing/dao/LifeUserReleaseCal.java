/*
 * Holds one release entry: a contract instance and user, a frozen id, a release time, the balance
 * and its type, a processing state and time, a validity range and a remark. Fields are only stored
 * and returned. No method reads one field to set another, so the state and time fields change only
 * when a caller sets them.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

/**
 * @class_name: LifeUserReleaseCal
 * @class_function:定单释放余额对象
 *
 */
public class LifeUserReleaseCal implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String contract_inst_id;
	private String user_id;
	private String frozen_id;
	private Date release_time;
	/**
	 * balance and balance_type_id are primitive longs, so an unset value reads as 0, the same as a
	 * real zero balance.
	 */
	private long balance;
	private long balance_type_id;
	private String process_state;
	private Date process_time;
	private Date eff_date;
	private Date exp_date;
	private String remark;
	
	public String getContract_inst_id() {
		return contract_inst_id;
	}
	public void setContract_inst_id(String contract_inst_id) {
		this.contract_inst_id = contract_inst_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getFrozen_id() {
		return frozen_id;
	}
	/**
	 * Stores into frozen_id even though the parameter is named forzen_id. Bean tools see the
	 * property as frozen_id, taken from the getter and setter names.
	 */
	public void setFrozen_id(String forzen_id) {
		this.frozen_id = forzen_id;
	}
	public Date getRelease_time() {
		return release_time;
	}
	public void setRelease_time(Date release_time) {
		this.release_time = release_time;
	}
	public long getBalance() {
		return balance;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
	public String getProcess_state() {
		return process_state;
	}
	public void setProcess_state(String process_state) {
		this.process_state = process_state;
	}
	public Date getProcess_time() {
		return process_time;
	}
	public void setProcess_time(Date process_time) {
		this.process_time = process_time;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public long getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(long balance_type_id) {
		this.balance_type_id = balance_type_id;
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
	
	/**
	 * Prints the fields in declaration order as name=value inside "LifeUserReleaseCal [...]". The
	 * frozen_id value appears under the label forzen_id=, so log searches must use that spelling.
	 * Dates print as yyyy-mm-dd and unset ones as null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LifeUserReleaseCal [contract_inst_id=");
		sb.append(contract_inst_id);
		sb.append(", user_id=");
		sb.append(user_id);
		sb.append(", forzen_id=");
		sb.append(frozen_id);
		sb.append(", release_time=");
		sb.append(release_time);
		sb.append(", balance=");
		sb.append(balance);
		sb.append(", balance_type_id=");
		sb.append(balance_type_id);
		sb.append(", process_state=");
		sb.append(process_state);
		sb.append(", process_time=");
		sb.append(process_time);
		sb.append(", eff_date=");
		sb.append(eff_date);
		sb.append(", exp_date=");
		sb.append(exp_date);
		sb.append(", remark=");
		sb.append(remark);
		sb.append("]");
		return sb.toString();
	}
	
}
