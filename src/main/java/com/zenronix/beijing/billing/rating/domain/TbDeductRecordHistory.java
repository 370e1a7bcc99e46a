/*
 * Holds one deduction history row for a short message: who was charged, from which balance and
 * account item, how much, and when. It has only getters and setters. DbUtil.getDeductHistoryBySmid
 * returns a list of these for one smId, so one message can have several rows.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of tb_deduct_record_history: one deduction of a short message.
 */
public class TbDeductRecordHistory {
	/**
	 * A string, the same type that getDeductHistoryBySmid takes to find the rows.
	 */
	private String smId;
	private String service_Nbr;
	private int latn_Id;
	private int msg_Type;
	private int unit_Type_Id;
	private int back_Count;
	/**
	 * An int rather than a boolean, so values other than 0 and 1 can be stored.
	 */
	private int is_Credit;
	private long acct_Balance_Id;
	/**
	 * An int, so it tops out at 2147483647, while DbUtil.updateInfoPayBalance takes long amounts.
	 */
	private int amount;
	private int acct_Item_Type_Id;
	private String area_Code;
	/**
	 * The creation time and ratable info are kept as raw strings; nothing here parses them.
	 */
	private String create_Time;
	private String ratable_Info;

	public String getSmId() {
		return smId;
	}

	public void setSmId(String smId) {
		this.smId = smId;
	}

	public String getService_Nbr() {
		return service_Nbr;
	}

	public void setService_Nbr(String service_Nbr) {
		this.service_Nbr = service_Nbr;
	}

	public int getLatn_Id() {
		return latn_Id;
	}

	public void setLatn_Id(int latn_Id) {
		this.latn_Id = latn_Id;
	}

	public int getMsg_Type() {
		return msg_Type;
	}

	public void setMsg_Type(int msg_Type) {
		this.msg_Type = msg_Type;
	}

	public int getUnit_Type_Id() {
		return unit_Type_Id;
	}

	public void setUnit_Type_Id(int unit_Type_Id) {
		this.unit_Type_Id = unit_Type_Id;
	}

	public int getBack_Count() {
		return back_Count;
	}

	public void setBack_Count(int back_Count) {
		this.back_Count = back_Count;
	}

	public int getIs_Credit() {
		return is_Credit;
	}

	public void setIs_Credit(int is_Credit) {
		this.is_Credit = is_Credit;
	}

	public long getAcct_Balance_Id() {
		return acct_Balance_Id;
	}

	public void setAcct_Balance_Id(long acct_Balance_Id) {
		this.acct_Balance_Id = acct_Balance_Id;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAcct_Item_Type_Id() {
		return acct_Item_Type_Id;
	}

	public void setAcct_Item_Type_Id(int acct_Item_Type_Id) {
		this.acct_Item_Type_Id = acct_Item_Type_Id;
	}

	public String getArea_Code() {
		return area_Code;
	}

	public void setArea_Code(String area_Code) {
		this.area_Code = area_Code;
	}

	public String getCreate_Time() {
		return create_Time;
	}

	public void setCreate_Time(String create_Time) {
		this.create_Time = create_Time;
	}

	public String getRatable_Info() {
		return ratable_Info;
	}

	public void setRatable_Info(String ratable_Info) {
		this.ratable_Info = ratable_Info;
	}
}
