/*
 * Holds one deduction or refund history entry in memory: the number, region, message type, unit
 * type, count, credit flag, balance id, amount, item type, book id, area code, time and a ratable
 * info string. Values arrive either one at a time through the setters or all together through
 * initDeductHistory, which copies them from a TbDeductRecordHistory record. The bean does no
 * validation or arithmetic of its own.
 */
package com.zenronix.beijing.billing.rating.domain;

public class DeductHistory {

	/** 号码 */
	private String m_strServiceNbr;
	/** 地区分公司 */
	private int m_nLatnId;
	/** 消息类型 */
	private int m_nMsgType;
	/** 扣费单位类型 */
	private int m_nUnitTypeId;
	/** 扣费量 */
	private int m_nBackCount;
	/** 是否为赠送余额 1：赠送 */
	private int m_nIsCredit;
	/** 账户ID */
	private long m_lnAcctBalanceId;
	/** 账户余额（扣费）前，余额 */
	private int m_lnAmount;	
	/** 账单项ID */
	private int m_lnAcctItemTypeId;
	/** 扣费账本id*/
	private String m_strSmId;
	
	/** 信控地区 */
	private String m_strAreaCode;
	
	/** 扣费／返费时间*/
	private String m_strCreateTime;	
	/**
	 * initDeductHistory fills this from the record's getRatable_Info as is, with no parsing here.
	 */
	private String m_strRatableInfo;
	
	
	public String getM_strServiceNbr() {
		return m_strServiceNbr;
	}
	public void setM_strServiceNbr(String servicenbr) {
		this.m_strServiceNbr = servicenbr;
	}
	public int getM_nLatnId() {
		return m_nLatnId;
	}
	public void setM_nLatnId(int latnid) {
		this.m_nLatnId = latnid;
	}
	public int getM_nMsgType() {
		return m_nMsgType;
	}
	public void setM_nMsgType(int msgtype) {
		this.m_nMsgType = msgtype;
	}
	public int getM_nUnitTypeId() {
		return m_nUnitTypeId;
	}
	public void setM_nUnitTypeId(int unittypeid) {
		this.m_nUnitTypeId = unittypeid;
	}
	public int getM_nBackCount() {
		return m_nBackCount;
	}
	public void setM_nBackCount(int backcount) {
		this.m_nBackCount = backcount;
	}
	public int getM_nIsCredit() {
		return m_nIsCredit;
	}
	public void setM_nIsCredit(int iscredit) {
		this.m_nIsCredit = iscredit;
	}
	public long getM_lnAcctBalanceId() {
		return m_lnAcctBalanceId;
	}
	public void setM_lnAcctBalanceId(long acctbalanceid) {
		this.m_lnAcctBalanceId = acctbalanceid;
	}
	public int getM_lnAmount() {
		return m_lnAmount;
	}
	public void setM_lnAmount(int amount) {
		this.m_lnAmount = amount;
	}
	public int getM_lnAcctItemTypeId() {
		return m_lnAcctItemTypeId;
	}
	public void setM_lnAcctItemTypeId(int acctitemtypeid) {
		this.m_lnAcctItemTypeId = acctitemtypeid;
	}
	public String getM_strSmId() {
		return m_strSmId;
	}
	public void setM_strSmId(String smid) {
		this.m_strSmId = smid;
	}
	public String getM_strAreaCode() {
		return m_strAreaCode;
	}
	public void setM_strAreaCode(String areacode) {
		this.m_strAreaCode = areacode;
	}
	public String getM_strCreateTime() {
		return m_strCreateTime;
	}
	public void setM_strCreateTime(String createtime) {
		this.m_strCreateTime = createtime;
	}
	public String getM_strRatableInfo() {
		return m_strRatableInfo;
	}
	public void setM_strRatableInfo(String m_strRatableInfo) {
		this.m_strRatableInfo = m_strRatableInfo;
	}		
	
	/**
	 * 初始化DeductHistory
	 * 
	 */
	public void initDeductHistory(TbDeductRecordHistory iHistory) {
		// This overwrites every field from the argument, so calling it on a populated instance
		// discards values set earlier. A null argument fails with a NullPointerException on this
		// first getter, before any field changes.
		m_strServiceNbr = iHistory.getService_Nbr() ;
		m_nLatnId = iHistory.getLatn_Id();
		m_nMsgType = iHistory.getMsg_Type() ;
		m_nUnitTypeId = iHistory.getUnit_Type_Id();
		m_nBackCount = iHistory.getBack_Count() ;
		m_nIsCredit = iHistory.getIs_Credit();
		m_lnAcctBalanceId = iHistory.getAcct_Balance_Id();
		// The amount and item type id are assigned to int fields, so the record's getters must
		// return int or a narrower type for these lines to compile.
		m_lnAmount = iHistory.getAmount();
		m_lnAcctItemTypeId = iHistory.getAcct_Item_Type_Id();
		// Concatenating with an empty string turns the getter's value into text, so m_strSmId
		// holds a string whatever type the record uses. If the getter returns a null reference,
		// the field gets the text null.
		m_strSmId = ""+iHistory.getSmId();
		m_strAreaCode = iHistory.getArea_Code();
		m_strCreateTime = iHistory.getCreate_Time();
		m_strRatableInfo = iHistory.getRatable_Info();
	}
}
