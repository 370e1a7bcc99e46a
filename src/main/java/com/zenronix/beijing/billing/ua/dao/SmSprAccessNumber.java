/*
 * Holds a single access number, set through its public field and read through its getter.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of sm_spr_access_number: an access number.
 */
public class SmSprAccessNumber implements Serializable {
	private static final long serialVersionUID = 1L;
	public String access_number;

	public String getAccess_number() {
		return access_number;
	}
}
