/*
 * Wraps a user's list of BilActUserRealTimeBill under a key built from a prefix and user_id.
 * setUser_id must run before setMem_key, because the key takes whatever user_id holds at that
 * moment.
 */
package com.zenronix.beijing.billing.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Id;

/**
 * @class_name: BilActUserRealTimeBillForMemcached
 * @class_function:内存实体：用户实时账单列表，键为"bill_"+user_id
 *
 */
public class BilActUserRealTimeBillForMemcached implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static final String KEY_PREFIX = "bill_";
	
	private String mem_key;
	private String user_id;
	private List<BilActUserRealTimeBill> l_userbill;
	
	@Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * If user_id is still null, the stored key becomes the prefix followed by "null". Passing
	 * getMem_key() back in would append user_id a second time.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		// Called with KEY_PREFIX, this gives the key "bill_" + user_id that WriteOff reads.
		this.mem_key = mem_key + user_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public List<BilActUserRealTimeBill> getL_userbill() {
		return l_userbill;
	}
	public void setL_userbill(List<BilActUserRealTimeBill> l_userbill) {
		this.l_userbill = l_userbill;
	}
}
