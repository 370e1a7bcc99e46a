package com.zenronix.beijing.billing.rating.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameter bag for evaluating one rate condition. Every getter and setter is plain with no
 * checks, so any value, including null maps or strings, is kept exactly as given.
 */
public class RateConditionParam {
	private int m_nServiceId;
	private int m_nCondId;
	private int m_nRentArrear; //租费欠费周期数
	private int m_nOnlineArrear;  //上网费欠费周期数
	private int m_nArrearType;  //欠费类型 0:月租;1:按照计费类型
	private int m_nDeductType;  //取最小值括价方式
	private int m_nBrandId;            		   /*品牌Id*/
	private boolean m_bLimitFee;
	/**
	 * Both maps start empty here and get fresh empty maps again in the constructor, so a new
	 * instance never shares them with another one.
	 */
	private Map<String,RatableResourceValue> m_iRatables=new HashMap<String, RatableResourceValue>();
	private Map<String,RatableResourceValue> m_iTmpRatables=new HashMap<String, RatableResourceValue>();
	/**
	 * Stays null until setM_iServAttrs is called, so readers must set it first or guard against
	 * null.
	 */
	private Map<String, String> m_iServAttrs;
	/**
	 * The constructor does not set this, so it holds the char zero value until assigned.
	 */
	private char m_cBillingObject;
	private int m_nGroupFlag;
	private  int m_nBillingFlag;
	private long m_lnOriCharge;
	/**
	 * The time parts are separate strings and start null. None of them is checked for length or
	 * digits when set.
	 */
	private String m_szYYYY;
	private String m_szMM;
	private String m_szDD;
	private String m_szHH;
	private String m_szMI;
	private int m_nOfrCellFlag;
	private int m_nOfrID;
	private long m_lnBalanceAmount;
	private long m_lnPricingSectionId;
	/**
	 * Both references start null and are filled only through their setters.
	 */
	private RatingMsg m_pRatingMsg;
	private RatingData m_pRatingData;
	/**
	 * Resets every numeric and flag field to 0 or false. Fields not listed here keep Java
	 * defaults: null for the time strings and rating references, and char zero for
	 * m_cBillingObject.
	 */
	public RateConditionParam() {
		m_nServiceId=0;
		m_nCondId=0;
		m_nRentArrear=0;
		m_nOnlineArrear=0;
		m_nArrearType=0;
		m_nDeductType=0;
		m_nBrandId=0;
		m_bLimitFee=false;
		m_iRatables=new HashMap<String, RatableResourceValue>();
		m_iTmpRatables=new HashMap<String, RatableResourceValue>();
		m_iServAttrs=null;
		m_nGroupFlag=0;
		m_nBillingFlag=0;
		m_lnOriCharge=0;
		m_nOfrCellFlag=0;
		m_nOfrID=0;
		m_lnBalanceAmount=0;
		m_lnPricingSectionId=0;
	}
	
	
	/**
	 * @return the m_nServiceId
	 */
	public int getM_nServiceId() {
		return m_nServiceId;
	}


	/**
	 * @param m_nServiceId the m_nServiceId to set
	 */
	public void setM_nServiceId(int m_nServiceId) {
		this.m_nServiceId = m_nServiceId;
	}


	/**
	 * @return the m_nCondId
	 */
	public int getM_nCondId() {
		return m_nCondId;
	}


	/**
	 * @param m_nCondId the m_nCondId to set
	 */
	public void setM_nCondId(int m_nCondId) {
		this.m_nCondId = m_nCondId;
	}


	/**
	 * @return the m_nRentArrear
	 */
	public int getM_nRentArrear() {
		return m_nRentArrear;
	}


	/**
	 * @param m_nRentArrear the m_nRentArrear to set
	 */
	public void setM_nRentArrear(int m_nRentArrear) {
		this.m_nRentArrear = m_nRentArrear;
	}


	/**
	 * @return the m_nOnlineArrear
	 */
	public int getM_nOnlineArrear() {
		return m_nOnlineArrear;
	}


	/**
	 * @param m_nOnlineArrear the m_nOnlineArrear to set
	 */
	public void setM_nOnlineArrear(int m_nOnlineArrear) {
		this.m_nOnlineArrear = m_nOnlineArrear;
	}


	/**
	 * @return the m_nArrearType
	 */
	public int getM_nArrearType() {
		return m_nArrearType;
	}


	/**
	 * @param m_nArrearType the m_nArrearType to set
	 */
	public void setM_nArrearType(int m_nArrearType) {
		this.m_nArrearType = m_nArrearType;
	}


	/**
	 * @return the m_nDeductType
	 */
	public int getM_nDeductType() {
		return m_nDeductType;
	}


	/**
	 * @param m_nDeductType the m_nDeductType to set
	 */
	public void setM_nDeductType(int m_nDeductType) {
		this.m_nDeductType = m_nDeductType;
	}


	/**
	 * @return the m_nBrandId
	 */
	public int getM_nBrandId() {
		return m_nBrandId;
	}


	/**
	 * @param m_nBrandId the m_nBrandId to set
	 */
	public void setM_nBrandId(int m_nBrandId) {
		this.m_nBrandId = m_nBrandId;
	}


	/**
	 * @return the m_bLimitFee
	 */
	public boolean isM_bLimitFee() {
		return m_bLimitFee;
	}


	/**
	 * @param m_bLimitFee the m_bLimitFee to set
	 */
	public void setM_bLimitFee(boolean m_bLimitFee) {
		this.m_bLimitFee = m_bLimitFee;
	}


	/**
	 * @return the m_iRatables
	 */
	public Map<String, RatableResourceValue> getM_iRatables() {
		// Returns the live map, not a copy, so changes made by the caller show up in this object.
		return m_iRatables;
	}


	/**
	 * @param m_iRatables the m_iRatables to set
	 */
	public void setM_iRatables(Map<String, RatableResourceValue> m_iRatables) {
		// Stores the given reference as is, so the caller and this object then share one map.
		// Passing null replaces the empty map with null.
		this.m_iRatables = m_iRatables;
	}


	/**
	 * @return the m_iTmpRatables
	 */
	public Map<String, RatableResourceValue> getM_iTmpRatables() {
		// The same sharing rule as for m_iRatables applies to this map.
		return m_iTmpRatables;
	}


	/**
	 * @param m_iTmpRatables the m_iTmpRatables to set
	 */
	public void setM_iTmpRatables(Map<String, RatableResourceValue> m_iTmpRatables) {
		this.m_iTmpRatables = m_iTmpRatables;
	}


	/**
	 * @return the m_iServAttrs
	 */
	public Map<String, String> getM_iServAttrs() {
		// May return null when no attributes were set.
		return m_iServAttrs;
	}


	/**
	 * @param m_iServAttrs the m_iServAttrs to set
	 */
	public void setM_iServAttrs(Map<String, String> m_iServAttrs) {
		this.m_iServAttrs = m_iServAttrs;
	}


	/**
	 * @return the m_cBillingObject
	 */
	public char getM_cBillingObject() {
		return m_cBillingObject;
	}


	/**
	 * @param m_cBillingObject the m_cBillingObject to set
	 */
	public void setM_cBillingObject(char m_cBillingObject) {
		this.m_cBillingObject = m_cBillingObject;
	}


	/**
	 * @return the m_nGroupFlag
	 */
	public int getM_nGroupFlag() {
		return m_nGroupFlag;
	}


	/**
	 * @param m_nGroupFlag the m_nGroupFlag to set
	 */
	public void setM_nGroupFlag(int m_nGroupFlag) {
		this.m_nGroupFlag = m_nGroupFlag;
	}


	/**
	 * @return the m_nBillingFlag
	 */
	public int getM_nBillingFlag() {
		return m_nBillingFlag;
	}


	/**
	 * @param m_nBillingFlag the m_nBillingFlag to set
	 */
	public void setM_nBillingFlag(int m_nBillingFlag) {
		this.m_nBillingFlag = m_nBillingFlag;
	}


	/**
	 * @return the m_lnOriCharge
	 */
	public long getM_lnOriCharge() {
		return m_lnOriCharge;
	}


	/**
	 * @param m_lnOriCharge the m_lnOriCharge to set
	 */
	public void setM_lnOriCharge(long m_lnOriCharge) {
		this.m_lnOriCharge = m_lnOriCharge;
	}


	/**
	 * @return the m_szYYYY
	 */
	public String getM_szYYYY() {
		return m_szYYYY;
	}


	/**
	 * @param m_szYYYY the m_szYYYY to set
	 */
	public void setM_szYYYY(String m_szYYYY) {
		this.m_szYYYY = m_szYYYY;
	}


	/**
	 * @return the m_szMM
	 */
	public String getM_szMM() {
		return m_szMM;
	}


	/**
	 * @param m_szMM the m_szMM to set
	 */
	public void setM_szMM(String m_szMM) {
		this.m_szMM = m_szMM;
	}


	/**
	 * @return the m_szDD
	 */
	public String getM_szDD() {
		return m_szDD;
	}


	/**
	 * @param m_szDD the m_szDD to set
	 */
	public void setM_szDD(String m_szDD) {
		this.m_szDD = m_szDD;
	}


	/**
	 * @return the m_szHH
	 */
	public String getM_szHH() {
		return m_szHH;
	}


	/**
	 * @param m_szHH the m_szHH to set
	 */
	public void setM_szHH(String m_szHH) {
		this.m_szHH = m_szHH;
	}


	/**
	 * @return the m_szMI
	 */
	public String getM_szMI() {
		return m_szMI;
	}


	/**
	 * @param m_szMI the m_szMI to set
	 */
	public void setM_szMI(String m_szMI) {
		this.m_szMI = m_szMI;
	}


	/**
	 * @return the m_nOfrCellFlag
	 */
	public int getM_nOfrCellFlag() {
		return m_nOfrCellFlag;
	}


	/**
	 * @param m_nOfrCellFlag the m_nOfrCellFlag to set
	 */
	public void setM_nOfrCellFlag(int m_nOfrCellFlag) {
		this.m_nOfrCellFlag = m_nOfrCellFlag;
	}


	/**
	 * @return the m_nOfrID
	 */
	public int getM_nOfrID() {
		return m_nOfrID;
	}


	/**
	 * @param m_nOfrID the m_nOfrID to set
	 */
	public void setM_nOfrID(int m_nOfrID) {
		this.m_nOfrID = m_nOfrID;
	}


	/**
	 * @return the m_lnBalanceAmount
	 */
	public long getM_lnBalanceAmount() {
		return m_lnBalanceAmount;
	}


	/**
	 * @param m_lnBalanceAmount the m_lnBalanceAmount to set
	 */
	public void setM_lnBalanceAmount(long m_lnBalanceAmount) {
		this.m_lnBalanceAmount = m_lnBalanceAmount;
	}


	/**
	 * @return the m_lnPricingSectionId
	 */
	public long getM_lnPricingSectionId() {
		return m_lnPricingSectionId;
	}


	/**
	 * @param m_lnPricingSectionId the m_lnPricingSectionId to set
	 */
	public void setM_lnPricingSectionId(long m_lnPricingSectionId) {
		this.m_lnPricingSectionId = m_lnPricingSectionId;
	}


	/**
	 * @return the m_pRatingMsg
	 */
	public RatingMsg getM_pRatingMsg() {
		return m_pRatingMsg;
	}


	/**
	 * @param m_pRatingMsg the m_pRatingMsg to set
	 */
	public void setM_pRatingMsg(RatingMsg m_pRatingMsg) {
		this.m_pRatingMsg = m_pRatingMsg;
	}


	/**
	 * @return the m_pRatingData
	 */
	public RatingData getM_pRatingData() {
		return m_pRatingData;
	}


	/**
	 * @param m_pRatingData the m_pRatingData to set
	 */
	public void setM_pRatingData(RatingData m_pRatingData) {
		this.m_pRatingData = m_pRatingData;
	}


	

}
