/*
 * Serializable holder of one record key, whose getter carries the @Id annotation, so the key is
 * also the identifier.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

import javax.persistence.Id;

/**
 * A record key already seen (memcached, stored under the key itself).
 */
public class DuplicatedRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;

	@Id
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
