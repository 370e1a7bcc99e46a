/*
 * Records a frozen balance amount tied to a contract instance and a user, with getters, setters
 * and a text form.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LifeUserContractFrozen
 * @class_function:用户合约冻结资源对象
 *
 */
public class LifeUserContractFrozen implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String frozen_id;
	private String contract_inst_id;
	private String user_id;
	/**
	 * A long here, while LifeProductResourceRel holds balance_type_id as an int, so moving the
	 * value there needs an explicit narrowing cast.
	 */
	private long balance_type_id;
	/**
	 * Primitive and unchecked, so it defaults to 0 and accepts negative values as given.
	 */
	private long balance;
	
	public String getFrozen_id() {
		return frozen_id;
	}
	public void setFrozen_id(String frozen_id) {
		this.frozen_id = frozen_id;
	}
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
	public long getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(long balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getBalance() {
		return balance;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
	@Override
	public String toString() {
		// Prints the five fields in declaration order, with numbers in plain decimal.
		return "LifeUserContractFrozen [frozen_id=" + frozen_id
				+ ", contract_inst_id=" + contract_inst_id
				+ ", user_id=" + user_id
				+ ", balance_type_id=" + balance_type_id
				+ ", balance=" + balance + "]";
	}
}
