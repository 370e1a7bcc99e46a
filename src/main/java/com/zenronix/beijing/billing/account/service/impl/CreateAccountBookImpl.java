/*
 * Every overload funnels into the five-argument createNew, which draws an id from the
 * nextBalanceId query, fills the book and stores it with create.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.service.CreateAccountBook;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.Date;

/**
 * Opens a new, empty balance book (INFO_PAY_BALANCE) of a balance type for a payer. Its one caller,
 * ResourceToAccountThread, passes the local net first and the pay id second; the parameters are
 * named as it uses them.
 */
public class CreateAccountBookImpl implements CreateAccountBook {

	/**
	 * Balance type 0, and the one date serves as both effective and expiry date.
	 */
	public int create(String localNet, String payId, Date datDate) {
		return create(localNet, payId, 0, datDate, datDate);
	}

	public int create(String localNet, String payId, int unitTypeId, Date effDate, Date expDate) {
		// Returns 0, or -1 only on a null book. createNew as shown always returns the book, so
		// errors arrive as exceptions from the data layer.
		return createNew(localNet, payId, unitTypeId, effDate, expDate) == null ? -1 : 0;
	}

	public InfoPayBalance createNew(String localNet, String payId, int balanceTypeId, Date actBegin, Date actEnd) {
		InfoPayBalance book = new InfoPayBalance();
		// The id is set before create, so the returned book already carries the id that callers
		// read.
		book.setBalance_id(S.get(InfoPayBalance.class).queryFor().queryForLong(Condition.build("nextBalanceId")));
		book.setPay_id(payId);
		book.setBalance_type_id(balanceTypeId);
		// Converted through epoch milliseconds. A null date throws NullPointerException here,
		// before anything is stored.
		book.setEff_date(new java.sql.Date(actBegin.getTime()));
		book.setExp_date(new java.sql.Date(actEnd.getTime()));
		book.setLocal_net(localNet);
		S.get(InfoPayBalance.class).create(book);
		return book;
	}

	public InfoPayBalance createNew(String localNet, String payId, int balanceTypeId, Date actBegin, Date actEnd,
			String transaction_id, String transaction_remark) {
		// The transaction id and remark are accepted but not stored.
		return createNew(localNet, payId, balanceTypeId, actBegin, actEnd);
	}
}
