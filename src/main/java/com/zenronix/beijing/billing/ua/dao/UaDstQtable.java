/*
 * Carries the q_acct_process script of one file type; like UaDstCdr it exposes rule_condition
 * through a getter and file_type only as a public field.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * Row of ua_dst_qtable: the script that fills the q_acct_process row of a file type from the rating reply.
 */
public class UaDstQtable implements Serializable {
	private static final long serialVersionUID = 1L;
	public String file_type;
	public String rule_condition;

	public String getRule_condition() {
		return rule_condition;
	}
}
