/*
 * Gathers the working state of one rating in a single mutable object: separate request and rated
 * measures, request counters, times, plans, fee lists, balance data, session values and infos,
 * info text, charge unit lists and the ratable maps and references. Every collection and nested
 * object is created at construction, so getters return non-null until a setter is given null.
 * Getters hand out the live objects, and setters replace the held reference without copying.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Working data of one rating: the requested and rated measures, the user's plans, session values, fees and ratable resources.
 */
public class RatingData {
	/**
	 * nOper is an int that starts at 0, and the setter accepts any value.
	 */
	private int nOper;
	/**
	 * The request and rated measures are two distinct objects, so changing one leaves the other
	 * alone unless a setter makes both fields refer to the same instance.
	 */
	private RateMeasure iReqRateMeasure = new RateMeasure();
	private RateMeasure iRateMeasure = new RateMeasure();
	private StartValue iStartValue = new StartValue();
	/**
	 * These five request counters are separate from the fields of iReqRateMeasure, and nothing
	 * here keeps the two in step.
	 */
	private long lnReqDuration;
	private long lnReqTimes;
	private long lnReqUpVolume;
	private long lnReqDownVolume;
	private long lnReqTotalVolume;
	/**
	 * Both times are strings that start empty; no format is checked here.
	 */
	private String iCurrTime = "";
	private String strSpanTime = "";
	private List<PlanDisct> iPlanDiscts = new ArrayList<PlanDisct>();
	/**
	 * Real and request fees are separate lists of BalanceContent; an entry added to one does not
	 * appear in the other.
	 */
	private List<BalanceContent> iRealFees = new ArrayList<BalanceContent>();
	private List<BalanceContent> iReqFees = new ArrayList<BalanceContent>();
	private BalanceData iBalanceData = new BalanceData();
	/**
	 * Previous and current session values start as distinct objects, so updating the current one
	 * leaves the previous one intact unless one is set to the other.
	 */
	private SessionValue iPrevSessionValue = new SessionValue();
	private SessionValue iCurrSessionValue = new SessionValue();
	private List<SessionInfo> iSessionInfos = new ArrayList<SessionInfo>();
	/**
	 * The three info fields are plain strings that start empty.
	 */
	private String strPayPlanInfo = "";
	private String strPricingPlanInfo = "";
	private String strUnusedMoneyInfo = "";
	/**
	 * Charge units for ratable use and real charge units are kept in separate lists.
	 */
	private List<ChargeUnit> iChargeUnitsForRatable = new ArrayList<ChargeUnit>();
	private List<ChargeUnit> iRealChargeUnits = new ArrayList<ChargeUnit>();
	/**
	 * Both maps are keyed by string, but nothing here keeps their key sets alike; a code may have
	 * a value without an info, or the reverse.
	 */
	private Map<String, RatableResourceValue> iRatableResourceValues = new HashMap<String, RatableResourceValue>();
	private Map<String, RatableResourceInfo> iRatableResourceInfos = new HashMap<String, RatableResourceInfo>();
	/**
	 * iRatableRefs starts empty and holds Ratable entries in insertion order.
	 */
	private List<Ratable> iRatableRefs = new ArrayList<Ratable>();

	public int getnOper() {
		return nOper;
	}

	public void setnOper(int nOper) {
		this.nOper = nOper;
	}

	public RateMeasure getiReqRateMeasure() {
		return iReqRateMeasure;
	}

	public void setiReqRateMeasure(RateMeasure iReqRateMeasure) {
		this.iReqRateMeasure = iReqRateMeasure;
	}

	public RateMeasure getiRateMeasure() {
		return iRateMeasure;
	}

	public void setiRateMeasure(RateMeasure iRateMeasure) {
		this.iRateMeasure = iRateMeasure;
	}

	public StartValue getiStartValue() {
		return iStartValue;
	}

	public void setiStartValue(StartValue iStartValue) {
		this.iStartValue = iStartValue;
	}

	public long getLnReqDuration() {
		return lnReqDuration;
	}

	public void setLnReqDuration(long lnReqDuration) {
		this.lnReqDuration = lnReqDuration;
	}

	public long getLnReqTimes() {
		return lnReqTimes;
	}

	public void setLnReqTimes(long lnReqTimes) {
		this.lnReqTimes = lnReqTimes;
	}

	public long getLnReqUpVolume() {
		return lnReqUpVolume;
	}

	public void setLnReqUpVolume(long lnReqUpVolume) {
		this.lnReqUpVolume = lnReqUpVolume;
	}

	public long getLnReqDownVolume() {
		return lnReqDownVolume;
	}

	public void setLnReqDownVolume(long lnReqDownVolume) {
		this.lnReqDownVolume = lnReqDownVolume;
	}

	public long getLnReqTotalVolume() {
		return lnReqTotalVolume;
	}

	public void setLnReqTotalVolume(long lnReqTotalVolume) {
		this.lnReqTotalVolume = lnReqTotalVolume;
	}

	public String getiCurrTime() {
		return iCurrTime;
	}

	public void setiCurrTime(String iCurrTime) {
		this.iCurrTime = iCurrTime;
	}

	public String getStrSpanTime() {
		return strSpanTime;
	}

	public void setStrSpanTime(String strSpanTime) {
		this.strSpanTime = strSpanTime;
	}

	public List<PlanDisct> getiPlanDiscts() {
		return iPlanDiscts;
	}

	public void setiPlanDiscts(List<PlanDisct> iPlanDiscts) {
		this.iPlanDiscts = iPlanDiscts;
	}

	public List<BalanceContent> getiRealFees() {
		return iRealFees;
	}

	public void setiRealFees(List<BalanceContent> iRealFees) {
		this.iRealFees = iRealFees;
	}

	public List<BalanceContent> getiReqFees() {
		return iReqFees;
	}

	public void setiReqFees(List<BalanceContent> iReqFees) {
		this.iReqFees = iReqFees;
	}

	public BalanceData getiBalanceData() {
		return iBalanceData;
	}

	public void setiBalanceData(BalanceData iBalanceData) {
		this.iBalanceData = iBalanceData;
	}

	public SessionValue getiPrevSessionValue() {
		return iPrevSessionValue;
	}

	public void setiPrevSessionValue(SessionValue iPrevSessionValue) {
		this.iPrevSessionValue = iPrevSessionValue;
	}

	public SessionValue getiCurrSessionValue() {
		return iCurrSessionValue;
	}

	public void setiCurrSessionValue(SessionValue iCurrSessionValue) {
		this.iCurrSessionValue = iCurrSessionValue;
	}

	public List<SessionInfo> getiSessionInfos() {
		return iSessionInfos;
	}

	public void setiSessionInfos(List<SessionInfo> iSessionInfos) {
		this.iSessionInfos = iSessionInfos;
	}

	public String getStrPayPlanInfo() {
		return strPayPlanInfo;
	}

	public void setStrPayPlanInfo(String strPayPlanInfo) {
		this.strPayPlanInfo = strPayPlanInfo;
	}

	public String getStrPricingPlanInfo() {
		return strPricingPlanInfo;
	}

	public void setStrPricingPlanInfo(String strPricingPlanInfo) {
		this.strPricingPlanInfo = strPricingPlanInfo;
	}

	public String getStrUnusedMoneyInfo() {
		return strUnusedMoneyInfo;
	}

	public void setStrUnusedMoneyInfo(String strUnusedMoneyInfo) {
		this.strUnusedMoneyInfo = strUnusedMoneyInfo;
	}

	public List<ChargeUnit> getiChargeUnitsForRatable() {
		return iChargeUnitsForRatable;
	}

	public void setiChargeUnitsForRatable(List<ChargeUnit> iChargeUnitsForRatable) {
		this.iChargeUnitsForRatable = iChargeUnitsForRatable;
	}

	public List<ChargeUnit> getiRealChargeUnits() {
		return iRealChargeUnits;
	}

	public void setiRealChargeUnits(List<ChargeUnit> iRealChargeUnits) {
		this.iRealChargeUnits = iRealChargeUnits;
	}

	public Map<String, RatableResourceValue> getiRatableResourceValues() {
		return iRatableResourceValues;
	}

	public void setiRatableResourceValues(Map<String, RatableResourceValue> iRatableResourceValues) {
		this.iRatableResourceValues = iRatableResourceValues;
	}

	public Map<String, RatableResourceInfo> getiRatableResourceInfos() {
		return iRatableResourceInfos;
	}

	public void setiRatableResourceInfos(Map<String, RatableResourceInfo> iRatableResourceInfos) {
		this.iRatableResourceInfos = iRatableResourceInfos;
	}

	public List<Ratable> getiRatableRefs() {
		return iRatableRefs;
	}

	public void setiRatableRefs(List<Ratable> iRatableRefs) {
		this.iRatableRefs = iRatableRefs;
	}
}
