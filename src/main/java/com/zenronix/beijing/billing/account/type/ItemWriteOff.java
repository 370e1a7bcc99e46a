/*
 * Accumulates write-off amounts for one user, payer, account month and item code. An instance is
 * seeded from either a WriteOffDetail or a BilActBalanceAddUp. The equals overloads test whether
 * another record shares those four keys, and add folds that record's amounts in. Amounts other
 * than writeoff_fee and invoice_fee keep the values from the seeding record.
 */
package com.zenronix.beijing.billing.account.type;

import com.zenronix.beijing.billing.dao.BilActBalanceAddUp;

public class ItemWriteOff {
	
	private String  user_Id;
	private String  pay_Id;
	private int     acct_month;
	private int     unit_type_id;
	private int     acct_item_code;
	private long    org_fee;
	private long 	adjust_fee;
	private long 	discount_fee;
    private long    fee;
	private long    writeoff_fee;
	private long    invoice_fee;
	
	/**
	 * Copies every amount from the detail, mapping its raw_fee to org_fee.
	 */
	public ItemWriteOff(WriteOffDetail wod){
		this.user_Id = wod.getUser_Id();                 
		this.pay_Id = wod.getPay_Id();
		this.acct_month = wod.getAcct_month();
		this.unit_type_id = wod.getUnit_type_id();
		this.acct_item_code = wod.getAcct_item_code();
		this.org_fee = wod.getRaw_fee(); 
		this.adjust_fee = wod.getAdjust_fee();
		this.discount_fee = wod.getDiscount_fee();
        this.fee = wod.getFee();
		this.writeoff_fee = wod.getWriteoff_fee();
		this.invoice_fee = wod.getInvoice_fee();
	}
	/**
	 * A balance deduction has no adjustment, discount or invoice part. org_fee, fee and
	 * writeoff_fee all take deduct_fee, and the rest start at zero; for example, a deduction of
	 * 500 gives org 500, adjust 0, discount 0, fee 500, writeoff 500, invoice 0.
	 */
	public ItemWriteOff(BilActBalanceAddUp babau){
		this.user_Id = babau.getUser_id();                 
		this.pay_Id = babau.getPay_id();
		this.acct_month = babau.getAcct_month();
		this.unit_type_id = babau.getUnit_type_id();
		this.acct_item_code = babau.getAcct_item_code();
		this.org_fee = babau.getDeduct_fee(); 
		this.adjust_fee = 0;
		this.discount_fee = 0;
        this.fee = babau.getDeduct_fee();
		this.writeoff_fee = babau.getDeduct_fee();
		this.invoice_fee = 0;
	}
	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getPay_Id() {
		return pay_Id;
	}

	public void setPay_Id(String pay_Id) {
		this.pay_Id = pay_Id;
	}

	public int getAcct_month() {
		return acct_month;
	}

	public void setAcct_month(int acct_month) {
		this.acct_month = acct_month;
	}

	public int getUnit_type_id() {
		return unit_type_id;
	}

	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}

	public int getAcct_item_code() {
		return acct_item_code;
	}

	public void setAcct_item_code(int acct_item_code) {
		this.acct_item_code = acct_item_code;
	}

	public long getOrg_fee() {
		return org_fee;
	}

	public void setOrg_fee(long org_fee) {
		this.org_fee = org_fee;
	}

	public long getAdjust_fee() {
		return adjust_fee;
	}

	public void setAdjust_fee(long adjust_fee) {
		this.adjust_fee = adjust_fee;
	}

	public long getDiscount_fee() {
		return discount_fee;
	}

	public void setDiscount_fee(long discount_fee) {
		this.discount_fee = discount_fee;
	}
	
	public long getFee() {
		return fee;
	}
	public void setFee(long fee) {
		this.fee = fee;
	}
	
	public long getWriteoff_fee() {
		return writeoff_fee;
	}

	public void setWriteoff_fee(long writeoff_fee) {
		this.writeoff_fee = writeoff_fee;
	}

	public long getInvoice_fee() {
		return invoice_fee;
	}

	public void setInvoice_fee(long invoice_fee) {
		this.invoice_fee = invoice_fee;
	}
	/**
	 * Only writeoff_fee and invoice_fee grow. For example, an instance seeded at writeoff 300 and
	 * invoice 100, after adding a detail with 200 and 50, holds 500 and 150. fee and org_fee are
	 * untouched.
	 */
	public ItemWriteOff add(WriteOffDetail wod){
		this.setWriteoff_fee(this.writeoff_fee+wod.getWriteoff_fee());
		this.setInvoice_fee(this.invoice_fee+wod.getInvoice_fee());
		return this;
	}
	
	/**
	 * Adds deduct_fee to writeoff_fee and sets invoice_fee to zero, dropping any invoice total
	 * gathered from earlier detail adds.
	 */
	public ItemWriteOff add(BilActBalanceAddUp babau){
		this.setWriteoff_fee(this.writeoff_fee+babau.getDeduct_fee());
		this.setInvoice_fee(Long.valueOf(0));
		return this;
	}
	
	/**
	 * This is an overload, not an override of Object.equals, so collections calling equals(Object)
	 * do not use it. It compares user id, pay id, account month and item code only, ignoring
	 * unit_type_id and all amounts. A null user or pay id on this object throws
	 * NullPointerException.
	 */
	public Boolean equals(WriteOffDetail wod){
		if (this.getUser_Id().equals(wod.getUser_Id())
		 && this.getPay_Id().equals(wod.getPay_Id())
		 && this.getAcct_month() == wod.getAcct_month()
		 && this.getAcct_item_code() == wod.getAcct_item_code()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Applies the same four-key match against a balance record's user_id, pay_id, account month
	 * and item code.
	 */
	public Boolean equals(BilActBalanceAddUp babau){
		if (this.getUser_Id().equals(babau.getUser_id())
		 && this.getPay_Id().equals(babau.getPay_id())
		 && this.getAcct_month() == babau.getAcct_month()
		 && this.getAcct_item_code() == babau.getAcct_item_code()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Leaves out org_fee, adjust_fee and discount_fee.
	 */
	public String toString() {
		
		StringBuilder builder = new StringBuilder();
		builder.append("ItemWriteOff [user_Id=");
		builder.append(user_Id);
		builder.append(", pay_Id=");
		builder.append(pay_Id);
		builder.append(", acct_month=");
		builder.append(acct_month);
		builder.append(", unit_type_id=");
		builder.append(unit_type_id);
		builder.append(", acct_item_code=");
		builder.append(acct_item_code);
		builder.append(", fee=");
		builder.append(fee);
		builder.append(", writeoff_fee=");
		builder.append(writeoff_fee);
		builder.append(", invoice_fee=");
		builder.append(invoice_fee);
		builder.append("]");
		return builder.toString();
	}
}
