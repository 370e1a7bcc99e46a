/*
 * Pairs a number prefix with its number class; it has getters only and is filled through its
 * public fields.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of sm_code_number_class: the class of numbers with a prefix.
 */
public class SmCodeNumberClass implements Serializable {
	private static final long serialVersionUID = 1L;
	public String number_prefix;
	public String number_class;

	public String getNumber_prefix() {
		return number_prefix;
	}
	public String getNumber_class() {
		return number_class;
	}
}
