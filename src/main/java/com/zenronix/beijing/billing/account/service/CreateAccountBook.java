/*
 * Contract with two create overloads that return an int and two createNew overloads that return an
 * InfoPayBalance, each keyed by a pay ID, a system date string and dates; the longer createNew
 * also takes a transaction id and a remark.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.dao.InfoPayBalance;

import java.util.Date;

public interface CreateAccountBook {
	public int create(String payId, String sysDate, Date datDate);
	public int create(String payId, String sysDate, int unitTypeId, Date effDate, Date expDate);

	public InfoPayBalance createNew(String payId, String sysDate, int unitTypeId,Date actBegin, Date actEnd);
	public InfoPayBalance createNew(String payId, String sysDate, int unitTypeId,Date actBegin, Date actEnd, String transaction_id, String transaction_remark);
}
