/*
 * Holds a set of rating inputs: billing object, tariff and pricing section ids, plan and offer
 * instance ids for an A and a B side, a resource code, the current time as separate string parts,
 * and a RatingMsg and RatingData pair. It has no logic beyond the constructor and plain getters
 * and setters.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RatableCondInParam {
	private int  m_nBillingObject;  /*计费对象 - 0：用户, 1：资源实例, 2：服务, */
	private long m_lnTariff;
	private int  m_nGroupFlag;
	private long m_nPricingSectionId;
	
	/**
	 * The time is kept as five separate strings rather than as one date value, and the constructor
	 * starts each at "", so a part that was never set reads as empty rather than null.
	 */
	private String m_szYYYY;   /*当前时间 - 年yyyy*/
	private String m_szMM;//2          /*当前时间 - 月mm*/
	private String m_szDD;//2           /*当前时间 - 日dd*/
	private String m_szHH;//2            /*当前时间 - 时hh*/
	private String m_szMI;//2     /*当前时间 - 分Mi*/
	
	/**
	 * The numeric ids are not set by the constructor and default to 0, so an unset id cannot be
	 * told apart from one set to 0.
	 */
	private int m_nTariffId;
	private int m_nTariffSeq;
	private int m_nPlanIdA;
	private int m_nPlanIdB;
	private long m_lnOfrInstIdA;
	private long m_lnOfrInstIdB;
	
	/**
	 * Unlike the time strings, the resource code is not initialised and stays null until its
	 * setter is called.
	 */
	private String m_strResourceCode;
	
	/**
	 * These two fields are package-private, so classes in the same package can read or replace
	 * them without the getters.
	 */
	RatingMsg        		m_pRatingMsg;
	RatingData       		m_pRatingData;
	
	public RatableCondInParam()
	{
		this.m_szYYYY			= "";
		this.m_szMM				= "";
		this.m_szDD				= "";
		this.m_szHH				= "";
		this.m_szMI				= "";
		
		// Each instance gets its own message and data objects, so callers can fill them through
		// the getters without a null check unless a setter has passed null.
		m_pRatingMsg	= new RatingMsg();
		m_pRatingData	= new RatingData();
	}
	
	public int getM_nBillingObject() {
		return m_nBillingObject;
	}
	public void setM_nBillingObject(int m_nBillingObject) {
		this.m_nBillingObject = m_nBillingObject;
	}
	public long getM_lnTariff() {
		return m_lnTariff;
	}
	public void setM_lnTariff(long m_lnTariff) {
		this.m_lnTariff = m_lnTariff;
	}
	public int getM_nGroupFlag() {
		return m_nGroupFlag;
	}
	public void setM_nGroupFlag(int m_nGroupFlag) {
		this.m_nGroupFlag = m_nGroupFlag;
	}
	public long getM_nPricingSectionId() {
		return m_nPricingSectionId;
	}
	public void setM_nPricingSectionId(long m_nPricingSectionId) {
		this.m_nPricingSectionId = m_nPricingSectionId;
	}
	public String getM_szYYYY() {
		return m_szYYYY;
	}
	public void setM_szYYYY(String m_szYYYY) {
		this.m_szYYYY = m_szYYYY;
	}
	public String getM_szMM() {
		return m_szMM;
	}
	public void setM_szMM(String m_szMM) {
		this.m_szMM = m_szMM;
	}
	public String getM_szDD() {
		return m_szDD;
	}
	public void setM_szDD(String m_szDD) {
		this.m_szDD = m_szDD;
	}
	public String getM_szHH() {
		return m_szHH;
	}
	public void setM_szHH(String m_szHH) {
		this.m_szHH = m_szHH;
	}
	public String getM_szMI() {
		return m_szMI;
	}
	public void setM_szMI(String m_szMI) {
		this.m_szMI = m_szMI;
	}
	public int getM_nTariffId() {
		return m_nTariffId;
	}
	public void setM_nTariffId(int m_nTariffId) {
		this.m_nTariffId = m_nTariffId;
	}
	public int getM_nTariffSeq() {
		return m_nTariffSeq;
	}
	public void setM_nTariffSeq(int m_nTariffSeq) {
		this.m_nTariffSeq = m_nTariffSeq;
	}
	public int getM_nPlanIdA() {
		return m_nPlanIdA;
	}
	public void setM_nPlanIdA(int m_nPlanIdA) {
		this.m_nPlanIdA = m_nPlanIdA;
	}
	public int getM_nPlanIdB() {
		return m_nPlanIdB;
	}
	public void setM_nPlanIdB(int m_nPlanIdB) {
		this.m_nPlanIdB = m_nPlanIdB;
	}
	public long getM_lnOfrInstIdA() {
		return m_lnOfrInstIdA;
	}
	public void setM_lnOfrInstIdA(long m_lnOfrInstIdA) {
		this.m_lnOfrInstIdA = m_lnOfrInstIdA;
	}
	public long getM_lnOfrInstIdB() {
		return m_lnOfrInstIdB;
	}
	public void setM_lnOfrInstIdB(long m_lnOfrInstIdB) {
		this.m_lnOfrInstIdB = m_lnOfrInstIdB;
	}
	public String getM_strResourceCode() {
		return m_strResourceCode;
	}
	public void setM_strResourceCode(String m_strResourceCode) {
		this.m_strResourceCode = m_strResourceCode;
	}
	/**
	 * Returns the held object itself, so changes made through it are seen by every later reader of
	 * this parameter.
	 */
	public RatingMsg getM_pRatingMsg() {
		return m_pRatingMsg;
	}
	public void setM_pRatingMsg(RatingMsg m_pRatingMsg) {
		this.m_pRatingMsg = m_pRatingMsg;
	}
	public RatingData getM_pRatingData() {
		return m_pRatingData;
	}
	public void setM_pRatingData(RatingData m_pRatingData) {
		this.m_pRatingData = m_pRatingData;
	}
	
}
