/*
 * Serializable bean mapped to one row of the yz_info_ratable_history table, with fields named
 * after the columns. It only stores values through getters and setters, with no validation.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.io.Serializable;

/**
 * 资源表yz_info_ratable_history表对应的Bean
 *
 */
public class InfoRatableHistory implements Serializable {
	/**
	 * Fixed at 1L, so Java serialization treats class versions as compatible unless this number is
	 * changed.
	 */
	private static final long serialVersionUID = 1L;
	
	private String res_his_id;
	private String resource_code;
	private String owner_type;
	private long owner_id;
	private int latn_id;
	/**
	 * Held as a plain long with no format check, so any month encoding the caller uses is kept as
	 * is.
	 */
	private long acct_month;
	/**
	 * The value is always kept as a String, whatever type the resource holds, so callers must
	 * convert it themselves.
	 */
	private String value;
	
	public InfoRatableHistory() {
		super();
	}
	
	public String getRes_his_id() {
		return res_his_id;
	}
	public void setRes_his_id(String res_his_id) {
		this.res_his_id = res_his_id;
	}
	public String getResource_code() {
		return resource_code;
	}
	public void setResource_code(String resource_code) {
		this.resource_code = resource_code;
	}
	public String getOwner_type() {
		return owner_type;
	}
	public void setOwner_type(String owner_type) {
		this.owner_type = owner_type;
	}
	public long getOwner_id() {
		return owner_id;
	}
	public void setOwner_id(long owner_id) {
		this.owner_id = owner_id;
	}
	public int getLatn_id() {
		return latn_id;
	}
	public void setLatn_id(int latn_id) {
		this.latn_id = latn_id;
	}
	public long getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(long acct_month) {
		this.acct_month = acct_month;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	

}
