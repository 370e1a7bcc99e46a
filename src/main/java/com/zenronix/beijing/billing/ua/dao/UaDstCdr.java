/*
 * Carries the output-field script of one file type; only rule_condition has a getter, and
 * file_type is reached only as a public field.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_dst_cdr: the script that fills the output fields of a file type from the rating reply.
 */
public class UaDstCdr implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public String rule_condition;

	public String getRule_condition() {
		return rule_condition;
	}
}
