/*
 * Carries the balance context of one request as a mutable bean: a time stamp, session, area and
 * number strings, the service, account and customer ids, billing and message ints, a free-number
 * flag and two channel strings. It holds no logic. Each private field is read and written only
 * through its own getter and setter, with no checks. No field depends on another, so callers may
 * set them in any order.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * No constructor is declared, so a new instance has null strings, zero numbers and a false flag
 * until the setters run. Callers must not assume any field is filled.
 */
public class BalanceData {
	
	// 时间戳
	private String m_strTimeStamp;	
	// 会话ID
	private String m_strSessionId;
	// 归属地市
	private String m_strAreaCode;	
	// 用户号码
	private String m_strAccNbr;
	// 用户Id
	private long m_lnServId;
	// 帐户
	private long m_lnAcctId;
	// 客户
	private long m_lnCustId;
	// 账务区编号
	private int m_nLatnId;
	
	// 计费标识
	private int m_nBillingFlag;	
	
	// 消息类型
	private int m_nMsgType;	
	// 消息版本
	private int m_nMsgVersion;
	// 是否免费号码
	private boolean m_bFreeFlag;
	
	// 所属渠道
	private String m_strSmId;
	// 请求渠道
	private String m_stIsmpId;
	
	// 时间戳
	public String getM_strTimeStamp() {
		return m_strTimeStamp;
	}
	public void setM_strTimeStamp(String m_strTimeStamp) {
		this.m_strTimeStamp = m_strTimeStamp;
	}
	// 会话ID
	public String getM_strSessionId() {
		return m_strSessionId;
	}
	public void setM_strSessionId(String m_strSessionId) {
		this.m_strSessionId = m_strSessionId;
	}
	// 归属地市
	public String getM_strAreaCode() {
		return m_strAreaCode;
	}
	public void setM_strAreaCode(String m_strAreaCode) {
		this.m_strAreaCode = m_strAreaCode;
	}
	// 用户号码
	public String getM_strAccNbr() {
		return m_strAccNbr;
	}
	public void setM_strAccNbr(String m_strAccNbr) {
		this.m_strAccNbr = m_strAccNbr;
	}
	// 用户Id
	public long getM_lnServId() {
		return m_lnServId;
	}
	/**
	 * The three ids are longs stored exactly as given. Because zero is also the unset default, a
	 * zero id cannot be told apart from one that was never set.
	 */
	public void setM_lnServId(long m_lnServId) {
		this.m_lnServId = m_lnServId;
	}
	// 帐户
	public long getM_lnAcctId() {
		return m_lnAcctId;
	}
	public void setM_lnAcctId(long m_lnAcctId) {
		this.m_lnAcctId = m_lnAcctId;
	}
	// 客户
	public long getM_lnCustId() {
		return m_lnCustId;
	}
	public void setM_lnCustId(long m_lnCustId) {
		this.m_lnCustId = m_lnCustId;
	}
	// 账务区编号
	public int getM_nLatnId() {
		return m_nLatnId;
	}
	public void setM_nLatnId(int m_nLatnId) {
		this.m_nLatnId = m_nLatnId;
	}
	// 计费标识
	public int getM_nBillingFlag() {
		return m_nBillingFlag;
	}
	public void setM_nBillingFlag(int m_nBillingFlag) {
		this.m_nBillingFlag = m_nBillingFlag;
	}
	
	// 消息类型
	public int getM_nMsgType() {
		return m_nMsgType;
	}
	public void setM_nMsgType(int m_nMsgType) {
		this.m_nMsgType = m_nMsgType;
	}
	// 消息版本
	public int getM_nMsgVersion() {
		return m_nMsgVersion;
	}
	public void setM_nMsgVersion(int m_nMsgVersion) {
		this.m_nMsgVersion = m_nMsgVersion;
	}
	
	// 是否免费号码
	public boolean isM_bFreeFlag() {
		return m_bFreeFlag;
	}
	public void setM_bFreeFlag(boolean m_bFreeFlag) {
		this.m_bFreeFlag = m_bFreeFlag;
	}
	// 所属渠道
	public String getM_strSmId() {
		return m_strSmId;
	}
	public void setM_strSmId(String m_strSmId) {
		this.m_strSmId = m_strSmId;
	}
	// 请求渠道
	public String getM_stIsmpId() {
		return m_stIsmpId;
	}
	public void setM_stIsmpId(String m_stIsmpId) {
		this.m_stIsmpId = m_stIsmpId;
	}
	

}
