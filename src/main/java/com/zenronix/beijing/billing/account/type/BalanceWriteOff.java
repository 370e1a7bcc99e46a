/*
 * The book id and type come from the first row and never change, while each add sums its fee into
 * writeoff_fee. add does not check that a row belongs to the same book, so callers must group rows
 * by balance_id first.
 */
package com.zenronix.beijing.billing.account.type;

import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;

/**
 * Accumulates the amount written off one balance book. It starts from a write-off detail or a
 * balance add-up row, and add merges further rows of the same book.
 */
public class BalanceWriteOff {

	private long balance_id;
	private int balance_type_id;
	private long writeoff_fee;

	public BalanceWriteOff(WriteOffDetail wod) {
		this.balance_id = wod.getBalance_id();
		this.balance_type_id = wod.getBalance_type_id();
		this.writeoff_fee = wod.getWriteoff_fee();
	}

	public BalanceWriteOff(BilActBalanceAddUp babau) {
		this.balance_id = babau.getBalance_id();
		this.balance_type_id = babau.getBalance_type_id();
		// From an add-up row, the deduct fee counts as the amount written off.
		this.writeoff_fee = babau.getDeduct_fee();
	}

	public BalanceWriteOff add(WriteOffDetail wod) {
		// Returns this so calls chain: a start of 100, then add 30 and add 20, gives 150.
		this.writeoff_fee += wod.getWriteoff_fee();
		return this;
	}

	public BalanceWriteOff add(BilActBalanceAddUp babau) {
		this.writeoff_fee += babau.getDeduct_fee();
		return this;
	}

	public long getBalance_id() {
		return balance_id;
	}

	public int getBalance_type_id() {
		return balance_type_id;
	}

	public long getWriteoff_fee() {
		return writeoff_fee;
	}

	public String toString() {
		return "BalanceWriteOff [balance_id=" + balance_id + ", balance_type_id=" + balance_type_id
				+ ", writeoff_fee=" + writeoff_fee + "]";
	}
}
