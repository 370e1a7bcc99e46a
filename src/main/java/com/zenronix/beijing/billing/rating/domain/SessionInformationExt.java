/*
 * Mirrors one stored session row: its id, plan info strings, usage so far, unit type, the
 * reserved, used and unused amounts, and a pair of switch points. Every field is a plain value
 * with a getter and setter, and nothing keeps the amounts or volumes consistent with one another.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of the session information: plan info and the used, reserved and unused amounts of a session.
 */
public class SessionInformationExt {
	private long session_Id;
	/**
	 * The plan info fields are strings kept as stored; any structure inside them is not parsed
	 * here.
	 */
	private String pay_Plan_Info;
	private String pricing_Plan_Info;
	/**
	 * unused_Money is a string while unused_Amount is a long; the two are set separately and never
	 * compared here.
	 */
	private String unused_Money;
	private long used_Duration;
	private long used_Times;
	/**
	 * Total volume is its own field, not the sum of up and down: setting up to 300 and down to 700
	 * leaves total unchanged.
	 */
	private long used_Totalvolume;
	private long used_Upvolume;
	private long used_Downvolume;
	private int unit_Type;
	/**
	 * No rule ties the three amounts together: with reserved at 1000 and used at 400, unused keeps
	 * whatever value it was set to, not 600.
	 */
	private long reserved_Amount;
	private long used_Amount;
	private long unused_Amount;
	/**
	 * The switch points are longs that start at 0, with no check that start comes before end.
	 */
	private long switchpoint_Start;
	private long switchpoint_End;

	public long getSession_Id() {
		return session_Id;
	}

	public void setSession_Id(long session_Id) {
		this.session_Id = session_Id;
	}

	public String getPay_Plan_Info() {
		return pay_Plan_Info;
	}

	public void setPay_Plan_Info(String pay_Plan_Info) {
		this.pay_Plan_Info = pay_Plan_Info;
	}

	public String getPricing_Plan_Info() {
		return pricing_Plan_Info;
	}

	public void setPricing_Plan_Info(String pricing_Plan_Info) {
		this.pricing_Plan_Info = pricing_Plan_Info;
	}

	public String getUnused_Money() {
		return unused_Money;
	}

	public void setUnused_Money(String unused_Money) {
		this.unused_Money = unused_Money;
	}

	public long getUsed_Duration() {
		return used_Duration;
	}

	public void setUsed_Duration(long used_Duration) {
		this.used_Duration = used_Duration;
	}

	public long getUsed_Times() {
		return used_Times;
	}

	public void setUsed_Times(long used_Times) {
		this.used_Times = used_Times;
	}

	public long getUsed_Totalvolume() {
		return used_Totalvolume;
	}

	public void setUsed_Totalvolume(long used_Totalvolume) {
		this.used_Totalvolume = used_Totalvolume;
	}

	public long getUsed_Upvolume() {
		return used_Upvolume;
	}

	public void setUsed_Upvolume(long used_Upvolume) {
		this.used_Upvolume = used_Upvolume;
	}

	public long getUsed_Downvolume() {
		return used_Downvolume;
	}

	public void setUsed_Downvolume(long used_Downvolume) {
		this.used_Downvolume = used_Downvolume;
	}

	public int getUnit_Type() {
		return unit_Type;
	}

	public void setUnit_Type(int unit_Type) {
		this.unit_Type = unit_Type;
	}

	public long getReserved_Amount() {
		return reserved_Amount;
	}

	public void setReserved_Amount(long reserved_Amount) {
		this.reserved_Amount = reserved_Amount;
	}

	public long getUsed_Amount() {
		return used_Amount;
	}

	public void setUsed_Amount(long used_Amount) {
		this.used_Amount = used_Amount;
	}

	public long getUnused_Amount() {
		return unused_Amount;
	}

	public void setUnused_Amount(long unused_Amount) {
		this.unused_Amount = unused_Amount;
	}

	public long getSwitchpoint_Start() {
		return switchpoint_Start;
	}

	public void setSwitchpoint_Start(long switchpoint_Start) {
		this.switchpoint_Start = switchpoint_Start;
	}

	public long getSwitchpoint_End() {
		return switchpoint_End;
	}

	public void setSwitchpoint_End(long switchpoint_End) {
		this.switchpoint_End = switchpoint_End;
	}
}
