package com.zenronix.beijing.billing.interfacex.service;

import com.zenronix.beijing.billing.dao.MaliceUser;

import java.util.List;

/**
 * Declares one query returning a list of MaliceUser records for a trigId.
 */
public interface QueryMeliceUser {
	 public List<MaliceUser> doQuery(String trigId);
}
