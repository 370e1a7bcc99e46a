/*
 * Serializable rule row pairing a contract_id with an eff_flag, both strings. toString prints both
 * and shows unset fields as null, for example RuleContract [contract_id=null, eff_flag=null].
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleContract
 * @class_function:合约规则对象
 *
 */
public class RuleContract implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String contract_id;
	/**
	 * eff_flag is text, so callers compare it with equals.
	 */
	private String eff_flag;
	
	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public String getEff_flag() {
		return eff_flag;
	}
	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
	}
	@Override
	public String toString() {
		return "RuleContract [contract_id=" + contract_id
				+ ", eff_flag=" + eff_flag + "]";
	}
}
