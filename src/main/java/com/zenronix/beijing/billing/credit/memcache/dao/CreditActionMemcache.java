/*
 * Caches one credit action. The key setter appends user_id and reason to the prefix it is given,
 * so the entry is found by user and reason alone.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * 功能：信控动作（入住memcache），键为KEY_PREFIX+user_id+reason
 */
public class CreditActionMemcache implements Serializable {
	/**
	 * The simple class name, so these keys never start with another cached type's prefix.
	 */
	public static final String KEY_PREFIX=CreditActionMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public String mem_key;//缓存键值新增字段
	public long id;					//动作流水
	public String user_id;			//用户标识
	public String pay_id;			//付费标识
	public String reason;			//原因
	public String action_time;		//动作时间
	public String local_net;		//本地网

	@Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * With user_id "1001" and reason "R1", setMem_key(KEY_PREFIX) yields
	 * CreditActionMemcache1001R1. id, pay_id and action_time take no part in the key, so a later
	 * action of that user for the same reason maps to the same entry.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		// Set user_id and reason first: they are appended at call time.
		this.mem_key = mem_key+user_id+reason;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}

	/**
	 * Leaves out mem_key and uses the label CreditAction.
	 */
	public String toString(){
		return "CreditAction ["+
		"id="+id+
		", user_id="+user_id+
		", pay_id="+pay_id+
		", reason="+reason+
		", action_time="+action_time+
		", local_net="+local_net+
		"]";
	}
}
