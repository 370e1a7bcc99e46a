/*
 * Caches one user's details for credit control. The key setter appends user_id to the prefix it is
 * given, matching the key that QCreditInfoUserProcess removes when the user is gone.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.uda.UdaAnnotationSetKey;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * 功能：用户资料（入住memcache），键为KEY_PREFIX+user_id
 */
public class InfoUser4CreditMemcache implements Serializable {
	public static final String KEY_PREFIX=InfoUser4CreditMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public String mem_key;//缓存键值新增字段
	public String user_id;			//用户标识
	public String device_number;	//用户号码
	public String user_status;		//用户状态
	public String tele_type;		//网别
	public String local_net;		//本地网

	@Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * Example: user_id "1001", then setMem_key(KEY_PREFIX), gives InfoUser4CreditMemcache1001.
	 */
	@UdaAnnotationSetKey
	public void setMem_key(String mem_key) {
		// Set user_id first: it is appended at call time.
		this.mem_key = mem_key+user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * The four detail fields have getters but no setters here, so they can be assigned only
	 * through the public fields.
	 */
	public String getDevice_number() {
		return device_number;
	}
	public String getUser_status() {
		return user_status;
	}
	public String getTele_type() {
		return tele_type;
	}
	public String getLocal_net() {
		return local_net;
	}

	/**
	 * Leaves out mem_key and uses the label InfoUser4Credit.
	 */
	public String toString(){
		return "InfoUser4Credit ["+
		"user_id="+user_id+
		", device_number="+device_number+
		", user_status="+user_status+
		", tele_type="+tele_type+
		", local_net="+local_net+
		"]";
	}
}
