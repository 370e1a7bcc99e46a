/*
 * Records one balance reservation as a mutable bean: the session and balance it belongs to, its
 * type and item codes, the amount held, and when it was reserved and deducted. Fields have only
 * Java's defaults and no checks, so keeping them consistent with each other is up to the caller.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.Date;

/**
 * 余额预留
 */
public class BalanceReserve {

	//预留编码
	private String reserve_id;
	//预留记录序号
	private int reserve_sn;
	//通话/会话（session）编号
	private String session_id;
	//余额（资金）编号
	private long balance_id;
	//余额（资金）类型编码
	private int balance_type_id;
	//费用清单项编码
	private int acct_item_code;
	//预留金额
	private long amount;
	//预留时间
	private Date reserve_time;
	//扣款时间
	private Date deduct_time;
	//备注
	private String note;
	
	
	public String getReserve_id() {
		return reserve_id;
	}
	public void setReserve_id(String reserve_id) {
		this.reserve_id = reserve_id;
	}
	public int getReserve_sn() {
		return reserve_sn;
	}
	public void setReserve_sn(int reserve_sn) {
		this.reserve_sn = reserve_sn;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public int getAcct_item_code() {
		return acct_item_code;
	}
	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}
	/**
	 * The amount is a long with no unit conversion here. A zero or negative value is accepted as
	 * it is.
	 */
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	/**
	 * Both Date fields are stored and returned as the very objects passed in, so changing a
	 * returned Date also changes this record. Both stay null until they are set.
	 */
	public Date getReserve_time() {
		return reserve_time;
	}
	public void setReserve_time(Date reserve_time) {
		this.reserve_time = reserve_time;
	}
	public Date getDeduct_time() {
		return deduct_time;
	}
	public void setDeduct_time(Date deduct_time) {
		this.deduct_time = deduct_time;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}

	
}
