/*
 * Relates a user's ordered product to a balance entry for an account month, as plain fields with
 * getters, setters and a one-line text form. Ids, flags and dates are kept as Strings, while the
 * month and the balance identifiers are numeric primitives, so those never hold null.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LifeProductResourceRel
 * @class_function:产品资源到账关系对象
 *
 */
public class LifeProductResourceRel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String user_id;
	private String product_id;
	private String user_product_id;
	private String ofr_c_id;
	private String product_flag;
	private String serial_num;
	/**
	 * Primitive, so a row whose month was never set reads as 0, which cannot be told apart from a
	 * month explicitly set to 0.
	 */
	private int acct_month;
	private int balance_type_id;
	/**
	 * A long, unlike the int balance_type_id beside it, so balance ids beyond the int range are
	 * kept whole.
	 */
	private long balance_id;
	/**
	 * Kept as text with no parsing, so no date format is enforced here.
	 */
	private String eff_date;
	private String exp_date;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getUser_product_id() {
		return user_product_id;
	}
	public void setUser_product_id(String user_product_id) {
		this.user_product_id = user_product_id;
	}
	public String getOfr_c_id() {
		return ofr_c_id;
	}
	public void setOfr_c_id(String ofr_c_id) {
		this.ofr_c_id = ofr_c_id;
	}
	public String getProduct_flag() {
		return product_flag;
	}
	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}
	public String getSerial_num() {
		return serial_num;
	}
	public void setSerial_num(String serial_num) {
		this.serial_num = serial_num;
	}
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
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
	@Override
	public String toString() {
		// Lists all eleven fields in declaration order. Unset Strings print as null and unset
		// numbers as 0, so a fresh object shows user_id=null and balance_id=0.
		return "LifeProductResourceRel [user_id=" + user_id
				+ ", product_id=" + product_id
				+ ", user_product_id=" + user_product_id
				+ ", ofr_c_id=" + ofr_c_id
				+ ", product_flag=" + product_flag
				+ ", serial_num=" + serial_num
				+ ", acct_month=" + acct_month
				+ ", balance_type_id=" + balance_type_id
				+ ", balance_id=" + balance_id
				+ ", eff_date=" + eff_date
				+ ", exp_date=" + exp_date + "]";
	}
}
