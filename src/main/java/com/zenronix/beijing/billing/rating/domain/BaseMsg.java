/*
 * Holds the fields of a request message as a mutable bean: the message type, time stamp and ids;
 * calling, called, charged and third-party numbers with their area codes; cell and switch data;
 * attribute flags; and product and channel ids. Every String field starts as the empty string
 * rather than null, the int fields start at zero and the boolean at false, so a fresh message can
 * be read without null checks. There is no logic beyond get and set. The class is public and not
 * final, so it can be extended.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 *	<b><code> BaseMsg</code></b>
 *	<ul>
 *		<b><code>
 *			请求消息基类 
 *		</code></b>
 *	</ul>
 */

public class BaseMsg {
	
	/**
	 * Starting each String at the empty string lets code call length or equals on an unset field
	 * without a null check. The setters, however, accept null and will store it.
	 */
	private String m_strMsgType ="";	
	private String m_strEvtTimeStamp ="";		
	private String m_strSessionId ="";	
	/**
	 * The request id, like the session id above, is a free-form String, and nothing here enforces
	 * its format or uniqueness.
	 */
	private String m_strRequstId ="";
	
	private String m_strCallingHomeAreaCode ="";	
	private String m_strCallingVisitAreaCode ="";	
	private String m_strCallingPartner ="";	
	private String m_strCallingNbr ="";

	private String m_strCalledHomeAreaCode ="";
	private String m_strCalledVisitAreaCode ="";	
	private String m_strCalledPartner ="";	
	private String m_strCalledNbr ="";	
	private String m_strAccessNbr ="";
	private String m_strStartTime ="";
	private String m_strCallingType ="";
	private String m_strThirdNbr ="";
	private String m_strPayFlag ="";
	private String m_strValidityTime ="";
	private String m_strRatingGroup ="";
	private String m_strChargedNbr ="";
	private String m_strChargedHomeAreaCode ="";
	private String m_strShortNbr ="";
	/**
	 * Unlike the Strings around it, this int has no initializer, so its unset value is zero, which
	 * cannot be told apart from a real zero fee type.
	 */
	private int m_nFeeType ;
	/**
	 * This is set to false explicitly, which is also Java's default for a boolean field.
	 */
	private boolean m_bRatingQueryFlag = false;

	/**
	 * Cell and switch ids are Strings that default to empty. There is a switch id for the calling
	 * side but none for the called side.
	 */
	private String m_strCallingCell ="";
	private String m_strCallingMscId ="";
	private String m_strCalledCell ="";
	
	/**
	 * The two cell flags and the update flag are plain ints that default to zero, and the code
	 * here gives no meaning to any particular value.
	 */
	private int m_nAttrCellFlag ;
	private int m_nReqAttrCellFlag ;
	
	private int m_nIsUpdateAttr ;
	/**
	 * The count is kept apart from the single attribute code string, and nothing here checks that
	 * the two agree.
	 */
	private int m_nAttrCount ;
	private String m_strAttrCode ="";
	
	/**
	 * This field is declared int, so its getter and setter take and return int, and a number
	 * beyond the int range cannot be held here.
	 */
	private int m_lnPrdAttrAccNbr ;
	private int m_nPrdAttrLatnId ;
	
	/**
	 * Channel and product ids are Strings that default to empty, while the active flag and format
	 * operation type below are ints that default to zero.
	 */
	private String m_strSmId ="";
	private String m_strISMPId ="";
	private String m_strProductId ="";
	private String m_strSpcPrdId ="";
	private int m_nActiveFlag ;
	private int m_nFmtOperType ;
	
	
	/**
	 * Getters return the stored reference directly. Since String is immutable, callers cannot
	 * change the message through them.
	 */
	public String getM_strMsgType() {
		return m_strMsgType;
	}
	/**
	 * Setters store the given value without trimming, checking or replacing null, so passing null
	 * here undoes the empty-string default.
	 */
	public void setM_strMsgType(String m_strMsgType) {
		this.m_strMsgType = m_strMsgType;
	}
	public String getM_strEvtTimeStamp() {
		return m_strEvtTimeStamp;
	}
	public void setM_strEvtTimeStamp(String m_strEvtTimeStamp) {
		this.m_strEvtTimeStamp = m_strEvtTimeStamp;
	}
	public String getM_strSessionId() {
		return m_strSessionId;
	}
	public void setM_strSessionId(String m_strSessionId) {
		this.m_strSessionId = m_strSessionId;
	}
	public String getM_strRequstId() {
		return m_strRequstId;
	}
	public void setM_strRequstId(String m_strRequstId) {
		this.m_strRequstId = m_strRequstId;
	}
	public String getM_strCallingHomeAreaCode() {
		return m_strCallingHomeAreaCode;
	}
	public void setM_strCallingHomeAreaCode(String m_strCallingHomeAreaCode) {
		this.m_strCallingHomeAreaCode = m_strCallingHomeAreaCode;
	}
	public String getM_strCallingVisitAreaCode() {
		return m_strCallingVisitAreaCode;
	}
	public void setM_strCallingVisitAreaCode(String m_strCallingVisitAreaCode) {
		this.m_strCallingVisitAreaCode = m_strCallingVisitAreaCode;
	}
	public String getM_strCallingPartner() {
		return m_strCallingPartner;
	}
	public void setM_strCallingPartner(String m_strCallingPartner) {
		this.m_strCallingPartner = m_strCallingPartner;
	}
	public String getM_strCallingNbr() {
		return m_strCallingNbr;
	}
	public void setM_strCallingNbr(String m_strCallingNbr) {
		this.m_strCallingNbr = m_strCallingNbr;
	}
	public String getM_strCalledHomeAreaCode() {
		return m_strCalledHomeAreaCode;
	}
	public void setM_strCalledHomeAreaCode(String m_strCalledHomeAreaCode) {
		this.m_strCalledHomeAreaCode = m_strCalledHomeAreaCode;
	}
	public String getM_strCalledVisitAreaCode() {
		return m_strCalledVisitAreaCode;
	}
	public void setM_strCalledVisitAreaCode(String m_strCalledVisitAreaCode) {
		this.m_strCalledVisitAreaCode = m_strCalledVisitAreaCode;
	}
	public String getM_strCalledPartner() {
		return m_strCalledPartner;
	}
	public void setM_strCalledPartner(String m_strCalledPartner) {
		this.m_strCalledPartner = m_strCalledPartner;
	}
	public String getM_strCalledNbr() {
		return m_strCalledNbr;
	}
	public void setM_strCalledNbr(String m_strCalledNbr) {
		this.m_strCalledNbr = m_strCalledNbr;
	}
	public String getM_strAccessNbr() {
		return m_strAccessNbr;
	}
	public void setM_strAccessNbr(String m_strAccessNbr) {
		this.m_strAccessNbr = m_strAccessNbr;
	}
	public String getM_strStartTime() {
		return m_strStartTime;
	}
	public void setM_strStartTime(String m_strStartTime) {
		this.m_strStartTime = m_strStartTime;
	}
	public String getM_strCallingType() {
		return m_strCallingType;
	}
	public void setM_strCallingType(String m_strCallingType) {
		this.m_strCallingType = m_strCallingType;
	}
	public String getM_strThirdNbr() {
		return m_strThirdNbr;
	}
	public void setM_strThirdNbr(String m_strThirdNbr) {
		this.m_strThirdNbr = m_strThirdNbr;
	}
	public String getM_strPayFlag() {
		return m_strPayFlag;
	}
	public void setM_strPayFlag(String m_strPayFlag) {
		this.m_strPayFlag = m_strPayFlag;
	}
	public String getM_strValidityTime() {
		return m_strValidityTime;
	}
	public void setM_strValidityTime(String m_strValidityTime) {
		this.m_strValidityTime = m_strValidityTime;
	}
	public String getM_strRatingGroup() {
		return m_strRatingGroup;
	}
	public void setM_strRatingGroup(String m_strRatingGroup) {
		this.m_strRatingGroup = m_strRatingGroup;
	}
	public String getM_strChargedNbr() {
		return m_strChargedNbr;
	}
	public void setM_strChargedNbr(String m_strChargedNbr) {
		this.m_strChargedNbr = m_strChargedNbr;
	}
	public String getM_strChargedHomeAreaCode() {
		return m_strChargedHomeAreaCode;
	}
	public void setM_strChargedHomeAreaCode(String m_strChargedHomeAreaCode) {
		this.m_strChargedHomeAreaCode = m_strChargedHomeAreaCode;
	}
	public String getM_strShortNbr() {
		return m_strShortNbr;
	}
	public void setM_strShortNbr(String m_strShortNbr) {
		this.m_strShortNbr = m_strShortNbr;
	}
	public int getM_nFeeType() {
		return m_nFeeType;
	}
	public void setM_nFeeType(int m_nFeeType) {
		this.m_nFeeType = m_nFeeType;
	}
	/**
	 * The boolean getter uses the JavaBeans is prefix and pairs with setM_bRatingQueryFlag below.
	 */
	public boolean isM_bRatingQueryFlag() {
		return m_bRatingQueryFlag;
	}
	public void setM_bRatingQueryFlag(boolean m_bRatingQueryFlag) {
		this.m_bRatingQueryFlag = m_bRatingQueryFlag;
	}
	public String getM_strCallingCell() {
		return m_strCallingCell;
	}
	public void setM_strCallingCell(String m_strCallingCell) {
		this.m_strCallingCell = m_strCallingCell;
	}
	public String getM_strCallingMscId() {
		return m_strCallingMscId;
	}
	public void setM_strCallingMscId(String m_strCallingMscId) {
		this.m_strCallingMscId = m_strCallingMscId;
	}
	public String getM_strCalledCell() {
		return m_strCalledCell;
	}
	public void setM_strCalledCell(String m_strCalledCell) {
		this.m_strCalledCell = m_strCalledCell;
	}
	public int getM_nAttrCellFlag() {
		return m_nAttrCellFlag;
	}
	public void setM_nAttrCellFlag(int m_nAttrCellFlag) {
		this.m_nAttrCellFlag = m_nAttrCellFlag;
	}
	public int getM_nReqAttrCellFlag() {
		return m_nReqAttrCellFlag;
	}
	public void setM_nReqAttrCellFlag(int m_nReqAttrCellFlag) {
		this.m_nReqAttrCellFlag = m_nReqAttrCellFlag;
	}
	public int getM_nIsUpdateAttr() {
		return m_nIsUpdateAttr;
	}
	public void setM_nIsUpdateAttr(int m_nIsUpdateAttr) {
		this.m_nIsUpdateAttr = m_nIsUpdateAttr;
	}
	public int getM_nAttrCount() {
		return m_nAttrCount;
	}
	public void setM_nAttrCount(int m_nAttrCount) {
		this.m_nAttrCount = m_nAttrCount;
	}
	public String getM_strAttrCode() {
		return m_strAttrCode;
	}
	public void setM_strAttrCode(String m_strAttrCode) {
		this.m_strAttrCode = m_strAttrCode;
	}
	public int getM_lnPrdAttrAccNbr() {
		return m_lnPrdAttrAccNbr;
	}
	/**
	 * The setter takes an int to match the field, so a caller holding a long must narrow it first.
	 */
	public void setM_lnPrdAttrAccNbr(int m_lnPrdAttrAccNbr) {
		this.m_lnPrdAttrAccNbr = m_lnPrdAttrAccNbr;
	}
	public int getM_nPrdAttrLatnId() {
		return m_nPrdAttrLatnId;
	}
	public void setM_nPrdAttrLatnId(int m_nPrdAttrLatnId) {
		this.m_nPrdAttrLatnId = m_nPrdAttrLatnId;
	}
	public String getM_strSmId() {
		return m_strSmId;
	}
	public void setM_strSmId(String m_strSmId) {
		this.m_strSmId = m_strSmId;
	}
	public String getM_strISMPId() {
		return m_strISMPId;
	}
	public void setM_strISMPId(String m_strISMPId) {
		this.m_strISMPId = m_strISMPId;
	}
	public String getM_strProductId() {
		return m_strProductId;
	}
	public void setM_strProductId(String m_strProductId) {
		this.m_strProductId = m_strProductId;
	}
	public String getM_strSpcPrdId() {
		return m_strSpcPrdId;
	}
	public void setM_strSpcPrdId(String m_strSpcPrdId) {
		this.m_strSpcPrdId = m_strSpcPrdId;
	}
	public int getM_nActiveFlag() {
		return m_nActiveFlag;
	}
	public void setM_nActiveFlag(int m_nActiveFlag) {
		this.m_nActiveFlag = m_nActiveFlag;
	}
	public int getM_nFmtOperType() {
		return m_nFmtOperType;
	}
	public void setM_nFmtOperType(int m_nFmtOperType) {
		this.m_nFmtOperType = m_nFmtOperType;
	}
	
	public void print() {
		
	}
	
}
