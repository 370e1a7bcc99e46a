/*
 * Serializable rule row for releasing a resource under a contract. It holds an order number,
 * resource and balance type, an amount, and a release cycle with its type. It also holds an offset
 * mode, a calendar with its type, an effect mode with a cycle value, a release mode, a special
 * balance and release states. Each of the fifteen fields is set and read through its own accessor
 * with no cross-field checks. toString prints all of them in declaration order.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class RuleResourceRelease implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String contract_id;
	/**
	 * Numeric fields use long except eff_cycle_value, which is int, and any unset numeric field
	 * reads 0.
	 */
	private long order_no;
	private String resource_type;
	private long balance_type_id;
	/**
	 * A whole long with no range check, so negative values and 0 are stored exactly as given.
	 */
	private long balance;
	private long release_cycle;
	/**
	 * The cycle count and its unit travel in two separate fields, and nothing here checks that the
	 * type string fits the count.
	 */
	private String release_cycle_type;
	private String offset_mode;
	private String release_calendar;
	private String calendar_type;
	private String resource_eff_mod;
	private int eff_cycle_value;
	private String release_mode;
	private long special_balance;
	/**
	 * Kept as a single string, and any structure inside it is not parsed here.
	 */
	private String release_states;
	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public long getOrder_no() {
		return order_no;
	}
	public void setOrder_no(long order_no) {
		this.order_no = order_no;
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
	public long getRelease_cycle() {
		return release_cycle;
	}
	public void setRelease_cycle(long release_cycle) {
		this.release_cycle = release_cycle;
	}
	public String getRelease_cycle_type() {
		return release_cycle_type;
	}
	public void setRelease_cycle_type(String release_cycle_type) {
		this.release_cycle_type = release_cycle_type;
	}
	public String getOffset_mode() {
		return offset_mode;
	}
	public void setOffset_mode(String offset_mode) {
		this.offset_mode = offset_mode;
	}
	public String getRelease_calendar() {
		return release_calendar;
	}
	public void setRelease_calendar(String release_calendar) {
		this.release_calendar = release_calendar;
	}
	public String getCalendar_type() {
		return calendar_type;
	}
	public void setCalendar_type(String calendar_type) {
		this.calendar_type = calendar_type;
	}
	public String getResource_type() {
		return resource_type;
	}
	public void setResource_type(String resource_type) {
		this.resource_type = resource_type;
	}
	public String getResource_eff_mod() {
		return resource_eff_mod;
	}
	public void setResource_eff_mod(String resource_eff_mod) {
		this.resource_eff_mod = resource_eff_mod;
	}
	public int getEff_cycle_value() {
		return eff_cycle_value;
	}
	public void setEff_cycle_value(int eff_cycle_value) {
		this.eff_cycle_value = eff_cycle_value;
	}
	public String getRelease_mode() {
		return release_mode;
	}
	public void setRelease_mode(String release_mode) {
		this.release_mode = release_mode;
	}
	public long getSpecial_balance() {
		return special_balance;
	}
	public void setSpecial_balance(long special_balance) {
		this.special_balance = special_balance;
	}
	public String getRelease_states() {
		return release_states;
	}
	public void setRelease_states(String release_states) {
		this.release_states = release_states;
	}
	/**
	 * Builds one line naming every field in declaration order, with null strings printed as null
	 * and unset numbers as 0.
	 */
	@Override
	public String toString() {
		return "RuleResourceRelease [contract_id=" + contract_id
				+ ", order_no=" + order_no + ", resource_type=" + resource_type
				+ ", balance_type_id=" + balance_type_id + ", balance="
				+ balance + ", release_cycle=" + release_cycle
				+ ", release_cycle_type=" + release_cycle_type
				+ ", offset_mode=" + offset_mode + ", release_calendar="
				+ release_calendar + ", calendar_type=" + calendar_type
				+ ", resource_eff_mod=" + resource_eff_mod
				+ ", eff_cycle_value=" + eff_cycle_value + ", release_mode="
				+ release_mode + ", special_balance=" + special_balance
				+ ", release_states=" + release_states + "]";
	}

	
}
