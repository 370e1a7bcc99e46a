/*
 * Holds one balance record: a long balance_id marked as the identifier, its pay_id,
 * balance_type_id, three long amounts, eff_date and exp_date, and local_net. The dates are
 * java.sql.Date, a subclass of java.util.Date that maps to SQL DATE columns.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.Id;

/**
 * @class_name: InfoPayBalance
 * @class_function:账本对象
 *
 */
public class InfoPayBalance implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long balance_id;
	private String pay_id;
	private int balance_type_id;
	/**
	 * balance, real_balance and used_balance are independent fields; nothing here keeps any sum or
	 * difference between them in step.
	 */
	private long balance;
	private long real_balance;
	private long used_balance;
	private Date eff_date;
	private Date exp_date;
	private String local_net;
	
	/**
	 * The id is a primitive long, so an object never given an id carries 0 as its identifier.
	 */
	@Id
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getBalance() {
		return balance;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
	public long getReal_balance() {
		return real_balance;
	}
	public void setReal_balance(long real_balance) {
		this.real_balance = real_balance;
	}
	public long getUsed_balance() {
		return used_balance;
	}
	public void setUsed_balance(long used_balance) {
		this.used_balance = used_balance;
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
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	/**
	 * java.sql.Date prints as yyyy-mm-dd, so the dates in this line show no time of day.
	 */
	@Override
	public String toString() {
		return "InfoPayBalance [balance_id=" + balance_id
				+ ", pay_id=" + pay_id
				+ ", balance_type_id=" + balance_type_id
				+ ", balance=" + balance
				+ ", real_balance=" + real_balance
				+ ", used_balance=" + used_balance
				+ ", eff_date=" + eff_date
				+ ", exp_date=" + exp_date
				+ ", local_net=" + local_net + "]";
	}
}
