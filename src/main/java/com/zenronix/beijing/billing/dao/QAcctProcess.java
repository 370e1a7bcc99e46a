/*
 * Holds one processing record keyed by session_id. It stores the channel, the three parties,
 * session begin and end times, the account month, four info strings, a process tag and insert and
 * update times. Times are Strings and acct_month, process_tag and service_scenarious are ints, and
 * nothing here parses or validates them. The class does not override toString, so logging an
 * instance prints only the class name and a hash code.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * @class_name: QAcctProcess
 * @class_function:话单对象
 *
 */
public final class QAcctProcess implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive long and int fields default to 0 when unset, so a channel_no or process_tag of 0
	 * cannot be told apart from a value that was never set.
	 */
	private long channel_no;
	private String session_id;
	private int service_scenarious;
	private String charged_party;
	private String calling_party;
	private String called_party;
	private String user_id;
	private String session_begin_time;
	private String session_terminated_time;
	private int acct_month;
	/**
	 * balance_info, accumlator_info, tariff_info and resource_info are opaque Strings; no method
	 * here builds or reads their inner layout.
	 */
	private String balance_info;
	private String accumlator_info;
	private String tariff_info;
	private String resource_info;
	private int process_tag;
	private String insert_time;
	private String update_time;
	
	public long getChannel_no() {
		return channel_no;
	}
	public void setChannel_no(long channel_no) {
		this.channel_no = channel_no;
	}
	@Id
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public int getService_scenarious() {
		return service_scenarious;
	}
	public void setService_scenarious(int service_scenarious) {
		this.service_scenarious = service_scenarious;
	}
	public String getCharged_party() {
		return charged_party;
	}
	public void setCharged_party(String charged_party) {
		this.charged_party = charged_party;
	}
	public String getCalling_party() {
		return calling_party;
	}
	public void setCalling_party(String calling_party) {
		this.calling_party = calling_party;
	}
	public String getCalled_party() {
		return called_party;
	}
	public void setCalled_party(String called_party) {
		this.called_party = called_party;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSession_begin_time() {
		return session_begin_time;
	}
	public void setSession_begin_time(String session_begin_time) {
		this.session_begin_time = session_begin_time;
	}
	public String getSession_terminated_time() {
		return session_terminated_time;
	}
	public void setSession_terminated_time(String session_terminated_time) {
		this.session_terminated_time = session_terminated_time;
	}
	public int getAcct_month() {
		return acct_month;
	}
	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}
	public String getBalance_info() {
		return balance_info;
	}
	public void setBalance_info(String balance_info) {
		this.balance_info = balance_info;
	}
	public String getAccumlator_info() {
		return accumlator_info;
	}
	public void setAccumlator_info(String accumlator_info) {
		this.accumlator_info = accumlator_info;
	}
	public String getTariff_info() {
		return tariff_info;
	}
	public void setTariff_info(String tariff_info) {
		this.tariff_info = tariff_info;
	}
	public int getProcess_tag() {
		return process_tag;
	}
	public void setProcess_tag(int process_tag) {
		this.process_tag = process_tag;
	}
	public String getInsert_time() {
		return insert_time;
	}
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getResource_info() {
		return resource_info;
	}
	public void setResource_info(String resource_info) {
		this.resource_info = resource_info;
	}
	
}
