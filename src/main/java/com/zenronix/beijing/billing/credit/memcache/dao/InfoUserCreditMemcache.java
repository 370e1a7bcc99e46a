/*
 * Caches the whole list of a user's credit rows under one key. QCreditInfoUserCreditProcess builds
 * that key itself and stores or removes the entry as the rows change. The key setter stores its
 * argument as given, unlike the other cached types, whose setters append fields.
 */
package com.zenronix.beijing.billing.credit.memcache.dao;

import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Id;

/**
 * 功能：用户信用度列表（入住memcache），键为KEY_PREFIX+user_id
 */
public class InfoUserCreditMemcache implements Serializable {
	public static final String KEY_PREFIX=InfoUserCreditMemcache.class.getSimpleName();

	private static final long serialVersionUID = 1L;

	public String mem_key;//缓存键值
	public List<InfoUserCredit> infoUserCreditList;

	@Id
	public String getMem_key() {
		return mem_key;
	}
	/**
	 * The caller passes the whole key (KEY_PREFIX + user_id).
	 */
	public void setMem_key(String mem_key) {
		this.mem_key = mem_key;
	}
	public List<InfoUserCredit> getInfoUserCreditList() {
		return infoUserCreditList;
	}
	public void setInfoUserCreditList(List<InfoUserCredit> infoUserCreditList) {
		this.infoUserCreditList = infoUserCreditList;
	}
	/**
	 * Readies the object for reuse: the key becomes empty rather than null, and the list reference
	 * is dropped.
	 */
	public void clear() {
		mem_key = "";
		infoUserCreditList = null;
	}
}
