/*
 * Accumulates the rating result of one pricing section from its list of TariffResult entries.
 * Callers fill iTariffResults and then call setAttrFromTariffResults once, which adds each entry's
 * amounts into the section totals and derives the charged dosage and the unused fee.
 * getSectionChargedDosage and getSectionfee skip the stored totals and sum the list again on each
 * call. Fees in double fields are in cents times 1000000, while lnTotalFee is in whole cents.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionRateData {

  private long lnPricingSectionId = 0;        // Pricing-Section ID (映射后唯一标志号)
  
  private int lnDosage = 0;                   // 总使用资源量
  private long lnChargedDosage = 0;           // 总计费资源量
  private int lnUnusedDosage = 0;             // 未消费资源
  private int lnRatableUnusedDosage = 0;      // 未消费可计费资源(考虑计费单元值、倍率值等参数)
  
  private int lnLastDosage = 0;               // 最后一次计费时总使用资源量
  private int lnUnusedLastDosage = 0;         // 最后一次计费时未计费资源
  
  private int lnRateUnit = 0;                 // Pricing-Section 的计费单元值
  private int nChargedCount = 0;              // 资源数量(折算到按最小计量单位算的条数)
  private int nUnitType = 0;                  // 资源单位类型，按最小计量单位算
  
  private double dRateValue = 0;
  
  private double dOrigFee = 0;                // 原始费用，取自 dFee（分*1000000）
  private double dFee = 0;                    // 费用（分*1000000）
  private double dUnusedFee = 0;              // 未消费的费用（分*1000000），即 dFee - lnTotalFee * 1000000
  
  private int lnTotalFee = 0;                 // 按真实费率计算得到的费用（分）
    
  /**
   * Starts at -1 rather than 0, so an unset account item type can be told apart from the id 0.
   */
  private int lnAcctItemTypeId = -1;          // 科目
  
  private String strMeasureDomain = "";       // pricing domain.

  
  /**
   * Created eagerly, so the getter returns non-null until a caller sets null.
   */
  private RateMeasure iRateMeasure = new RateMeasure();
  
  /**
   * Keyed by String and created empty; the summing methods in this class never read it.
   */
  private Map<String,RatableResourceValue> iRatableValues = new HashMap<String,RatableResourceValue>();   // 本资源段计费使用的资源值列表
  
  /**
   * The summing methods iterate this list directly, so it must be non-null when they run; an empty
   * list makes both sums 0.
   */
  private List<TariffResult> iTariffResults = new ArrayList<TariffResult>();
  
  /**
   * 
   * Get the total dosage charged of section.
   */
  public long getSectionChargedDosage()
  {
    // The sum is computed fresh from the TariffResult list on each call and does not use lnDosage
    // or lnChargedDosage, so it still holds after the fields are changed by setters.
    long retvalue = 0;
    
    for (TariffResult tmptf : iTariffResults)
    {
      retvalue += tmptf.getLnDosage();
    }
    
    return retvalue;
  }
  
  
  public long getSectionfee()
  {
    // Adds the whole-cent fee of each entry into a long; like the dosage sum, it ignores
    // lnTotalFee and always reflects the current list.
    long retvalue = 0;
    
    for (TariffResult tmptf : iTariffResults)
    {
      retvalue += tmptf.getLnFee();
    }
    
    return retvalue;
  }
  
  
  /**
   * 
   * Description: Get Section common attr from some TariffResults .
   *
   */
  public void setAttrFromTariffResults()
  {
    // Every total is added with += to its current value, so this method is meant to run once on a
    // fresh object; a second call adds each entry again and doubles the totals.
    for (TariffResult iter:iTariffResults){
      lnUnusedDosage+=iter.getLnUnusedDosage();
      lnRatableUnusedDosage+=iter.getLnRatableUnusedDosage();
      lnDosage+=iter.getLnDosage();
      nChargedCount +=iter.getnCount();
      dFee += iter.getdFee();
      lnTotalFee+=iter.getLnFee();
      lnLastDosage+=iter.getLnLastDosage();
      lnUnusedLastDosage+=iter.getLnUnusedLastDosage();
      // Plain assignment, not a sum: after the loop lnRateUnit and nUnitType hold the last entry's
      // values, and they keep their previous values if the list is empty.
      lnRateUnit=iter.getLnRateUnit();
      nUnitType=iter.getnUnitTypeId();
    }
    
    // Records the fee as it stands after summing, so later changes to dFee can still be compared
    // with this original value.
    dOrigFee = dFee;
    // Dosage used minus dosage left unused; for example 120 used with 20 unused gives 100 charged.
    lnChargedDosage=lnDosage-lnUnusedDosage;
    // The 1000000L literal makes the product a long, so whole cents are scaled up without int
    // overflow. For example dFee 2500000 with lnTotalFee 2 gives 2500000 - 2000000 = 500000, the
    // fraction of a cent not yet billed.
    dUnusedFee = dFee - lnTotalFee*1000000L;
  }
  

  public long getLnPricingSectionId() {
    return lnPricingSectionId;
  }

  public void setLnPricingSectionId(long lnPricingSectionId) {
    this.lnPricingSectionId = lnPricingSectionId;
  }

  public int getLnDosage() {
    return lnDosage;
  }

  public void setLnDosage(int lnDosage) {
    this.lnDosage = lnDosage;
  }

  public long getLnChargedDosage() {
    return lnChargedDosage;
  }

  public void setLnChargedDosage(long lnChargedDosage) {
    this.lnChargedDosage = lnChargedDosage;
  }

  public int getLnUnusedDosage() {
    return lnUnusedDosage;
  }

  public void setLnUnusedDosage(int lnUnusedDosage) {
    this.lnUnusedDosage = lnUnusedDosage;
  }

  public int getLnRatableUnusedDosage() {
    return lnRatableUnusedDosage;
  }

  public void setLnRatableUnusedDosage(int lnRatableUnusedDosage) {
    this.lnRatableUnusedDosage = lnRatableUnusedDosage;
  }

  public int getLnLastDosage() {
    return lnLastDosage;
  }

  public void setLnLastDosage(int lnLastDosage) {
    this.lnLastDosage = lnLastDosage;
  }

  public int getLnUnusedLastDosage() {
    return lnUnusedLastDosage;
  }

  public void setLnUnusedLastDosage(int lnUnusedLastDosage) {
    this.lnUnusedLastDosage = lnUnusedLastDosage;
  }

  public int getLnRateUnit() {
    return lnRateUnit;
  }

  public void setLnRateUnit(int lnRateUnit) {
    this.lnRateUnit = lnRateUnit;
  }

  public int getnChargedCount() {
    return nChargedCount;
  }

  public void setnChargedCount(int nChargedCount) {
    this.nChargedCount = nChargedCount;
  }

  public int getnUnitType() {
    return nUnitType;
  }

  public void setnUnitType(int nUnitType) {
    this.nUnitType = nUnitType;
  }

  public double getdRateValue() {
    return dRateValue;
  }

  public void setdRateValue(double dRateValue) {
    this.dRateValue = dRateValue;
  }

  public double getdOrigFee() {
    return dOrigFee;
  }

  public void setdOrigFee(double dOrigFee) {
    this.dOrigFee = dOrigFee;
  }

  public double getdFee() {
    return dFee;
  }

  public void setdFee(double dFee) {
    this.dFee = dFee;
  }

  public double getdUnusedFee() {
    return dUnusedFee;
  }

  public void setdUnusedFee(double dUnusedFee) {
    this.dUnusedFee = dUnusedFee;
  }

  public int getLnTotalFee() {
    return lnTotalFee;
  }

  public void setLnTotalFee(int lnTotalFee) {
    this.lnTotalFee = lnTotalFee;
  }

  public int getLnAcctItemTypeId() {
    return lnAcctItemTypeId;
  }

  public void setLnAcctItemTypeId(int lnAcctItemTypeId) {
    this.lnAcctItemTypeId = lnAcctItemTypeId;
  }

  public String getStrMeasureDomain() {
    return strMeasureDomain;
  }

  public void setStrMeasureDomain(String strMeasureDomain) {
    this.strMeasureDomain = strMeasureDomain;
  }

  public RateMeasure getiRateMeasure() {
    return iRateMeasure;
  }

  public void setiRateMeasure(RateMeasure iRateMeasure) {
    this.iRateMeasure = iRateMeasure;
  }
  
  

  public Map<String, RatableResourceValue> getiRatableValues() {
    return iRatableValues;
  }

  public void setiRatableValues(Map<String, RatableResourceValue> iRatableValues) {
    this.iRatableValues = iRatableValues;
  }

  public List<TariffResult> getiTariffResults() {
    return iTariffResults;
  }

  public void setiTariffResults(List<TariffResult> iTariffResults) {
    this.iTariffResults = iTariffResults;
  }

  
  @Override
  public String toString()
  {
      // Lists the scalar fields in the order they are declared; iRateMeasure, iRatableValues and
      // iTariffResults are left out of the text.
      String str = new StringBuilder("lnPricingSectionId[").append(lnPricingSectionId)
      .append("],lnDosage[").append(lnDosage)
      .append("],lnChargedDosage[").append(lnChargedDosage)
      .append("],lnUnusedDosage[").append(lnUnusedDosage)
      .append("],lnRatableUnusedDosage[").append(lnRatableUnusedDosage)
      .append("],lnLastDosage[").append(lnLastDosage)
      .append("],lnUnusedLastDosage[").append(lnUnusedLastDosage)
      .append("],lnRateUnit[").append(lnRateUnit)
      .append("],nChargedCount[").append(nChargedCount)
      .append("],nUnitType[").append(nUnitType)
      .append("],dRateValue[").append(dRateValue)
      .append("],dOrigFee[").append(dOrigFee)
      .append("],dFee[").append(dFee)
      .append("],dUnusedFee[").append(dUnusedFee)
      .append("],lnTotalFee[").append(lnTotalFee)
      .append("],lnAcctItemTypeId[").append(lnAcctItemTypeId)
      .append("],strMeasureDomain[").append(strMeasureDomain)
      .append("]").toString();
      return str;
  }

  
}
