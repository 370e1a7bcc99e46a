/*
 * Carries per-message variables: three text fields (resend flag, last time and current time) and
 * several integer flags and group ids, set through plain accessors and dumped to standard output
 * by print(). The strings start empty rather than null, which print() relies on to skip fields
 * that were never set.
 */
package com.zenronix.beijing.billing.rating.domain;

public class VarMsg {
	private String m_strResendFlag= "";
	private String m_strLastTime= "";
	private String m_strCurrTime= "";
	
	/**
	 * The ratable and billing flags are stored and exposed here, but print() never writes them
	 * out.
	 */
	private int m_nRatableFlag;
	private int m_nBillingFlag;
	private int m_nActiveUserFlag;
	private int m_nVPNType;
	private int m_nRelationNbr;    			// 命中的号码数目
	private int m_lnCallingGroupId;			// 主叫成员所属集团号码标识
	private int m_lnCalledGroupId;			// 被叫成员所属集团标识
	private int m_nAcctItemType;    		// 帐单费用项类型
	public String getM_strResendFlag() {
		return m_strResendFlag;
	}
	public void setM_strResendFlag(String m_strResendFlag) {
		this.m_strResendFlag = m_strResendFlag;
	}
	public String getM_strLastTime() {
		return m_strLastTime;
	}
	public void setM_strLastTime(String m_strLastTime) {
		this.m_strLastTime = m_strLastTime;
	}
	public String getM_strCurrTime() {
		return m_strCurrTime;
	}
	public void setM_strCurrTime(String m_strCurrTime) {
		this.m_strCurrTime = m_strCurrTime;
	}
	public int getM_nRatableFlag() {
		return m_nRatableFlag;
	}
	public void setM_nRatableFlag(int m_nRatableFlag) {
		this.m_nRatableFlag = m_nRatableFlag;
	}
	public int getM_nBillingFlag() {
		return m_nBillingFlag;
	}
	public void setM_nBillingFlag(int m_nBillingFlag) {
		this.m_nBillingFlag = m_nBillingFlag;
	}
	public int getM_nActiveUserFlag() {
		return m_nActiveUserFlag;
	}
	public void setM_nActiveUserFlag(int m_nActiveUserFlag) {
		this.m_nActiveUserFlag = m_nActiveUserFlag;
	}
	public int getM_nVPNType() {
		return m_nVPNType;
	}
	public void setM_nVPNType(int m_nVPNType) {
		this.m_nVPNType = m_nVPNType;
	}
	public int getM_nRelationNbr() {
		return m_nRelationNbr;
	}
	public void setM_nRelationNbr(int m_nRelationNbr) {
		this.m_nRelationNbr = m_nRelationNbr;
	}
	public int getM_lnCallingGroupId() {
		return m_lnCallingGroupId;
	}
	public void setM_lnCallingGroupId(int m_lnCallingGroupId) {
		this.m_lnCallingGroupId = m_lnCallingGroupId;
	}
	public int getM_lnCalledGroupId() {
		return m_lnCalledGroupId;
	}
	public void setM_lnCalledGroupId(int m_lnCalledGroupId) {
		this.m_lnCalledGroupId = m_lnCalledGroupId;
	}
	public int getM_nAcctItemType() {
		return m_nAcctItemType;
	}
	public void setM_nAcctItemType(int m_nAcctItemType) {
		this.m_nAcctItemType = m_nAcctItemType;
	}
	
	/**
	 * Writes each text field only when it is non-null and non-empty, so a setter call with null or
	 * "" silences that line. The six integers, from the active-user flag to the account item type,
	 * are printed every time, including when they are still 0.
	 */
	public void print() {
		
		// The null check comes first so the length call cannot throw when the setter was passed
		// null. For example, after setM_strResendFlag("1") this prints the value 1, while the
		// default "" prints nothing.
		if(m_strResendFlag!=null && m_strResendFlag.length()>0)
		{
			System.out.println("varMsg.m_strResendFlag    ="+m_strResendFlag);
		}
		
		if(m_strLastTime!=null && m_strLastTime.length()>0)
		{
			System.out.println("varMsg.m_strLastTime      ="+m_strLastTime);
		}
		
		if(m_strCurrTime!=null && m_strCurrTime.length()>0)
		{
			System.out.println("varMsg.m_strCurrTime      ="+m_strCurrTime);
		}

		System.out.println("varMsg.   m_nActiveUserFlag      ="+m_nActiveUserFlag);
		System.out.println("varMsg.   m_nVPNType             ="+m_nVPNType);
		System.out.println("varMsg.   m_nRelationNbr     ="+m_nRelationNbr);
		System.out.println("varMsg.  m_lnCallingGroupId      ="+m_lnCallingGroupId);
		System.out.println("varMsg.  m_lnCalledGroupId       ="+m_lnCalledGroupId);
		System.out.println("varMsg.  m_nAcctItemType         ="+m_nAcctItemType);
	}
}
