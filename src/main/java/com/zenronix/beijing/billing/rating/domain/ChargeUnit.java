/*
 * Holds the mutable rating state of one charge unit as a plain bean: the service number and its
 * local network, usage figures, the charge before and after processing, and the plan, offer and
 * discount identifiers that applied. Each field has a getter and a setter that do no validation,
 * so callers keep the fields consistent with each other. Two dump methods write every field with
 * its value in brackets, in declaration order except that the last two offer fields are swapped.
 * print sends the lines through log4j at debug level and show sends them to standard output.
 */
package com.zenronix.beijing.billing.rating.domain;

import org.apache.log4j.Logger;

/**
 * Four fields start with non-zero defaults: lnServId is the text -1, lnDiscountId and nOfrId are
 * -1, and nTailMode is 3. All other numbers start at 0 and both strings start empty, so a fresh
 * unit prints no nulls unless a setter passes one.
 */
public class ChargeUnit {
	
	/**
	 * The field is not static, so each instance looks up the logger by class name. log4j returns
	 * the same named logger every time, so all instances share its level and appenders.
	 */
	private Logger logger = Logger.getLogger(ChargeUnit.class);
	

	/** 接入号码 */
	private String lnServId = "-1";
	/** 号码归属本地网 */
	private String strMeasureDomain = "";
	/** 资费后账单值 */
    private int lnBillingDosage = 0; 
    /** 资费前账单值 */
    private int lnBeforeDosage = 0;
	/** 资费前前账单值 */
	private int lnBeforeDosageFront = 0;
	/** 原始封顶使用量 */
	private int lnCounts = 0;
	/** 费用类型 */
	private int lnAcctItemTypeId = 0;
    /** 现存时的费用类型 */
	private int nPresentAcctItemTypeId = 0; 
    /** 处理前费用 */
	private long lnOriCharge = 0;
    /** 处理后费用 */
	private long lnCharge = 0; 
    /** 处理周期 */
	private int nCycleTypeId = 0;
    /** 分帐标识 */
	private int nRatingAcctId = 0;
    /** 账单字单位 */
	private int nUnitType = 0;
    /** 用户赠送的业务费用  */
	private int lnFee = 0;
    /** 折扣策略id */
	private int lnDiscountId = -1;
    /** 是否话单处理完毕标志 */
	private int nRatableFlag = 0;
    /** 资费话单编码 */
    private String strRatableCode = "";
    /** 资费单位 */
    private int lnRateUnit = 0;
    /** 用于标识是否因套餐变更而切分账期 */
    private int nMTChangeFlag = 0;
    /** 用于标识尾流量的不同模式 */
	private int nTailMode = 3;
	/** 用于存储尾流量剩余的费用 */
	private long lnUnusedMondey = 0;
	/** 用于累积上次阶梯资费最后一阶的计费粒度外使用金额 */
	private long  lnPricingSectionId = 0;
	/** 存储结束该次资费后所剩余的封顶费用量 */
	private int lnLeftMoney = 0;
	/** 存储套餐Plan_Id */
	private int nPlanId = 0;
	/** 存储优惠Ofr_Id */
	private int nOfrId = -1;
	/** 存储优惠Ofr_Inst_Id */
	private int lnOfrInstId = 0;
        
	/**
	 * The service id is a String while the other ids here are numeric, so it must be compared with
	 * equals, and it starts as the text -1.
	 */
	public String getLnServId() {
		return lnServId;
	}
	public void setLnServId(String lnServId) {
		this.lnServId = lnServId;
	}
	public String getStrMeasureDomain() {
		return strMeasureDomain;
	}
	public void setStrMeasureDomain(String strMeasureDomain) {
		this.strMeasureDomain = strMeasureDomain;
	}
	/**
	 * The dosage fields are ints while the charge fields are long. Copying a charge into a dosage
	 * field needs a narrowing cast that keeps only the low 32 bits, so 3,000,000,000 becomes
	 * -1,294,967,296.
	 */
	public int getLnBillingDosage() {
		return lnBillingDosage;
	}
	public void setLnBillingDosage(int lnBillingDosage) {
		this.lnBillingDosage = lnBillingDosage;
	}
	public int getLnBeforeDosage() {
		return lnBeforeDosage;
	}
	public void setLnBeforeDosage(int lnBeforeDosage) {
		this.lnBeforeDosage = lnBeforeDosage;
	}
	public int getLnBeforeDosageFront() {
		return lnBeforeDosageFront;
	}
	public void setLnBeforeDosageFront(int lnBeforeDosageFront) {
		this.lnBeforeDosageFront = lnBeforeDosageFront;
	}
	public int getLnCounts() {
		return lnCounts;
	}
	public void setLnCounts(int lnCounts) {
		this.lnCounts = lnCounts;
	}
	public int getLnAcctItemTypeId() {
		return lnAcctItemTypeId;
	}
	public void setLnAcctItemTypeId(int lnAcctItemTypeId) {
		this.lnAcctItemTypeId = lnAcctItemTypeId;
	}
	public int getnPresentAcctItemTypeId() {
		return nPresentAcctItemTypeId;
	}
	public void setnPresentAcctItemTypeId(int nPresentAcctItemTypeId) {
		this.nPresentAcctItemTypeId = nPresentAcctItemTypeId;
	}
	/**
	 * The original and processed charges are independent longs; no setter derives one from the
	 * other, so whoever rates the unit must set both.
	 */
	public long getLnOriCharge() {
		return lnOriCharge;
	}
	public void setLnOriCharge(long lnOriCharge) {
		this.lnOriCharge = lnOriCharge;
	}
	public long getLnCharge() {
		return lnCharge;
	}
	public void setLnCharge(long lnCharge) {
		this.lnCharge = lnCharge;
	}
	public int getnCycleTypeId() {
		return nCycleTypeId;
	}
	public void setnCycleTypeId(int nCycleTypeId) {
		this.nCycleTypeId = nCycleTypeId;
	}
	public int getnRatingAcctId() {
		return nRatingAcctId;
	}
	public void setnRatingAcctId(int nRatingAcctId) {
		this.nRatingAcctId = nRatingAcctId;
	}
	public int getnUnitType() {
		return nUnitType;
	}
	public void setnUnitType(int nUnitType) {
		this.nUnitType = nUnitType;
	}
	public int getLnFee() {
		return lnFee;
	}
	public void setLnFee(int lnFee) {
		this.lnFee = lnFee;
	}
	/**
	 * This field starts at -1 rather than 0, so a test for an unset discount has to compare
	 * against -1.
	 */
	public int getLnDiscountId() {
		return lnDiscountId;
	}
	public void setLnDiscountId(int lnDiscountId) {
		this.lnDiscountId = lnDiscountId;
	}
	public int getnRatableFlag() {
		return nRatableFlag;
	}
	public void setnRatableFlag(int nRatableFlag) {
		this.nRatableFlag = nRatableFlag;
	}
	public String getStrRatableCode() {
		return strRatableCode;
	}
	public void setStrRatableCode(String strRatableCode) {
		this.strRatableCode = strRatableCode;
	}
	public int getLnRateUnit() {
		return lnRateUnit;
	}
	public void setLnRateUnit(int lnRateUnit) {
		this.lnRateUnit = lnRateUnit;
	}
	public int getnMTChangeFlag() {
		return nMTChangeFlag;
	}
	public void setnMTChangeFlag(int nMTChangeFlag) {
		this.nMTChangeFlag = nMTChangeFlag;
	}
	/**
	 * This field starts at 3, the only positive numeric default in the class, so callers that
	 * never call the setter get mode 3.
	 */
	public int getnTailMode() {
		return nTailMode;
	}
	public void setnTailMode(int nTailMode) {
		this.nTailMode = nTailMode;
	}
	public long getLnUnusedMondey() {
		return lnUnusedMondey;
	}
	public void setLnUnusedMondey(long lnUnusedMondey) {
		this.lnUnusedMondey = lnUnusedMondey;
	}	
	/**
	 * This value is stored as a long, and the bean never adds to it. Any accumulation across
	 * pricing steps depends on callers reading it, updating it and writing it back on the same
	 * instance.
	 */
	public long getLnPricingSectionId() {
		return lnPricingSectionId;
	}
	public void setLnPricingSectionId(long lnPricingSectionId) {
		this.lnPricingSectionId = lnPricingSectionId;
	}
	/**
	 * lnLeftMoney is an int while lnUnusedMondey and the charges are long, so assigning a long
	 * amount here needs a narrowing cast.
	 */
	public int getLnLeftMoney()
	{
		return lnLeftMoney;
	}
	public void setLnLeftMoney(int lnLeftMoney)
	{
		this.lnLeftMoney = lnLeftMoney;
	}
	public int getnPlanId()
	{
		return nPlanId;
	}
	public void setnPlanId(int nPlanId)
	{
		this.nPlanId = nPlanId;
	}
	/**
	 * nOfrId defaults to -1 but lnOfrInstId defaults to 0, so an unset offer and an unset offer
	 * instance need different tests.
	 */
	public int getnOfrId()
	{
		return nOfrId;
	}
	public void setnOfrId(int nOfrId)
	{
		this.nOfrId = nOfrId;
	}
	public int getLnOfrInstId()
	{
		return lnOfrInstId;
	}
	public void setLnOfrInstId(int lnOfrInstId)
	{
		this.lnOfrInstId = lnOfrInstId;
	}

/**
 * This method builds one string per field and logs it at debug level. No level check guards the
 * calls, so the concatenation runs even when debug output is off.
 */
public void print()
{
	logger.debug("ChargeUnit::print()");

     // Square brackets around each value keep empty strings and leading or trailing spaces visible
     // in the log.
     logger.debug(" - lnServId               ["+lnServId+"]");
     logger.debug(" - strMeasureDomain       ["+strMeasureDomain+"]");
     logger.debug(" - lnBillingDosage        ["+lnBillingDosage+"]");
     logger.debug(" - lnBeforeDosage         ["+lnBeforeDosage+"]");
     logger.debug(" - lnBeforeDosageFront    ["+lnBeforeDosageFront+"]");
     logger.debug(" - lnCounts               ["+lnCounts+"]");
     logger.debug(" - lnAcctItemTypeId       ["+lnAcctItemTypeId+"]");
     logger.debug(" - nPresentAcctItemTypeId ["+nPresentAcctItemTypeId+"]");
     logger.debug(" - lnOriCharge            ["+lnOriCharge+"]");
     logger.debug(" - lnCharge               ["+lnCharge+"]");
     logger.debug(" - nCycleTypeId           ["+nCycleTypeId+"]");
     logger.debug(" - nRatingAcctId          ["+nRatingAcctId+"]");
     logger.debug(" - nUnitType              ["+nUnitType+"]");
     logger.debug(" - lnFee                  ["+lnFee+"]");
     logger.debug(" - lnDiscountId           ["+lnDiscountId+"]");
     logger.debug(" - nRatableFlag           ["+nRatableFlag+"]");
     logger.debug(" - strRatableCode         ["+strRatableCode+"]");
     logger.debug(" - lnRateUnit             ["+lnRateUnit+"]");
     logger.debug(" - nMTChangeFlag          ["+nMTChangeFlag+"]");
     logger.debug(" - nTailMode              ["+nTailMode+"]");
     logger.debug(" - lnUnusedMondey         ["+lnUnusedMondey+"]");
     logger.debug(" - lnPricingSectionId     ["+lnPricingSectionId+"]");
     logger.debug(" - lnLeftMoney            ["+lnLeftMoney+"]");
     logger.debug(" - nPlanId                ["+nPlanId+"]");
     // lnOfrInstId comes before nOfrId here, the reverse of their declaration order, and show uses
     // the same order.
     logger.debug(" - lnOfrInstId            ["+lnOfrInstId+"]");
     logger.debug(" - nOfrId                 ["+nOfrId+"]");
		
}



/**
 * This method writes the same lines as print directly to standard output, bypassing log4j levels
 * and appenders, so it always produces output.
 */
public void show()
{
	// The header text is ChargeUnit::print() here too, so the first line does not show whether
	// print or show wrote the output.
	System.out.println("ChargeUnit::print()");

     System.out.println(" - lnServId               ["+lnServId+"]");
     System.out.println(" - strMeasureDomain       ["+strMeasureDomain+"]");
     System.out.println(" - lnBillingDosage        ["+lnBillingDosage+"]");
     System.out.println(" - lnBeforeDosage         ["+lnBeforeDosage+"]");
     System.out.println(" - lnBeforeDosageFront    ["+lnBeforeDosageFront+"]");
     System.out.println(" - lnCounts               ["+lnCounts+"]");
     System.out.println(" - lnAcctItemTypeId       ["+lnAcctItemTypeId+"]");
     System.out.println(" - nPresentAcctItemTypeId ["+nPresentAcctItemTypeId+"]");
     System.out.println(" - lnOriCharge            ["+lnOriCharge+"]");
     System.out.println(" - lnCharge               ["+lnCharge+"]");
     System.out.println(" - nCycleTypeId           ["+nCycleTypeId+"]");
     System.out.println(" - nRatingAcctId          ["+nRatingAcctId+"]");
     System.out.println(" - nUnitType              ["+nUnitType+"]");
     System.out.println(" - lnFee                  ["+lnFee+"]");
     System.out.println(" - lnDiscountId           ["+lnDiscountId+"]");
     System.out.println(" - nRatableFlag           ["+nRatableFlag+"]");
     System.out.println(" - strRatableCode         ["+strRatableCode+"]");
     System.out.println(" - lnRateUnit             ["+lnRateUnit+"]");
     System.out.println(" - nMTChangeFlag          ["+nMTChangeFlag+"]");
     System.out.println(" - nTailMode              ["+nTailMode+"]");
     System.out.println(" - lnUnusedMondey         ["+lnUnusedMondey+"]");
     System.out.println(" - lnPricingSectionId     ["+lnPricingSectionId+"]");
     System.out.println(" - lnLeftMoney            ["+lnLeftMoney+"]");
     System.out.println(" - nPlanId                ["+nPlanId+"]");
     System.out.println(" - lnOfrInstId            ["+lnOfrInstId+"]");
     System.out.println(" - nOfrId                 ["+nOfrId+"]");
		
}
	
}
