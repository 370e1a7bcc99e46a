/*
 * Carries one pricing section through rating: its offer, tariff or discount IDs, account item,
 * tail mode, measure domain, lower and upper bounds, and fields used for sorting and sharing. It
 * can be built empty and filled through setters, or built from a RulePricingSection, which fills
 * only seven fields. Nine fields are public and also have getters and setters, so callers may
 * change them without going through a setter.
 */
package com.zenronix.beijing.billing.rating.domain;

//定价段信息类
public class PricingSection 
{
	private int nOfrId = 0;							//商品ID
	private long lnPricingSectionId = 0;	    //定价段ID
	private int lnTariffId = 0;					//定价段对应的定价计划ID
	private int lnDiscountId = 0;		        //定价段对应的优惠ID
	private int nTariffType = 0;				//定价段对应的基费/优惠
	private int nAcctItemType = 0;				//帐目类型	
	/**
	 * Defaults to 2 only for objects made with the no-argument constructor, because the rule
	 * constructor replaces it with the rule's value.
	 */
	private int nTailMode = 2;					//舍尾模式 0按积分部分 1按小数部分 2按照几分几厘几毛
	private int nRefFlag = 0;					//定价段对应的是否是资源 1为邻里分享套餐对应的邻里关系资源定价段
	private int nSectionType = 0;				//定价段对应的是否是月租 
	/**
	 * The rule constructor fills this field from getAcct_item_type() and leaves nAcctItemType at
	 * 0, so the two fields can differ after construction.
	 */
	private int lnAcctItemId = 0;				//帐目类型							
	/**
	 * Stays "-1" unless a setter or the rule constructor assigns a domain.
	 */
	private String strMeasureDomain="-1";			//定价段核算因子（net,cell,time,traffic等）
	private long atomOfrId = 0;			//基础商品id
	private int nodeType = 0;              //定价段树节点类型，0:表示统计节点
	/**
	 * With both bounds left at 0, the range is 0 to 0 until setLower and setUpper are called.
	 */
	private long lower = 0;			//定价段下限
	private long upper = 0;			//定价段上限
	/**
	 * Public fields from here on, except conditionId, can be read and written directly, so a
	 * change through a setter and one through the field have the same effect.
	 */
	public int lnOfrInstId  = 0;	//构成定价计划商品的商品实例的id（供均摊使用）
	public boolean bIsFirstMonth  = false;
	public double fCoefficient = 0.0;			//费用系数
	public long lnCalcPriority = 0;	//定价段计算优先级，用于定价前的排序
	public int nPricingPlanId = 0;		//定价段对应的定价计划ID
	public long lnEventTypeId = 0;			    //定价段对应的事件类型ID
	public String strRefResourceCode = "";       //定价段对应的邻里关系资源编码（在运算节点中用来存储运算后的自返费实例）
	public long lnStrategyId = 0;    			//定价策略ID     
	public int nServiceId = 0;					//定价段对应的服务ID
	/**
	 * Holds a long, while PricingSectionRuleRecord.condId is an int; passing that value here
	 * widens it without loss.
	 */
	private long conditionId=0;
	
	//初始化接口返回的定价段信息
	public PricingSection()
	{
	}
	
	/**
	 * Copies only the measure domain, tail mode, account item, discount, tariff, tariff type and
	 * section type. nOfrId, lnPricingSectionId, lower, upper, conditionId and the public fields
	 * keep their defaults. A null argument throws NullPointerException on the first getter.
	 */
	public  PricingSection(RulePricingSection ruleSection)
	{
		this.strMeasureDomain = ruleSection.getMeasure_domain();
		this.nTailMode = ruleSection.getTail_mod();
		this.lnAcctItemId = ruleSection.getAcct_item_type();
		this.lnDiscountId = ruleSection.getDiscount_id();
		this.lnTariffId = ruleSection.getTariff_id();
		this.nTariffType = ruleSection.getTariff_type();
		this.nSectionType = ruleSection.getSection_type();	
	}

	public int getnOfrId() {
		return nOfrId;
	}
	public void setnOfrId(int nOfrId) {
		this.nOfrId = nOfrId;
	}
	public long getLnPricingSectionId() {
		return lnPricingSectionId;
	}
	public void setLnPricingSectionId(long lnPricingSectionId) {
		this.lnPricingSectionId = lnPricingSectionId;
	}
	public int getLnTariffId() {
		return lnTariffId;
	}
	public void setLnTariffId(int lnTariffId) {
		this.lnTariffId = lnTariffId;
	}
	public int getLnDiscountId() {
		return lnDiscountId;
	}
	public void setLnDiscountId(int lnDiscountId) {
		this.lnDiscountId = lnDiscountId;
	}
	public int getnTariffType() {
		return nTariffType;
	}
	public void setnTariffType(int nTariffType) {
		this.nTariffType = nTariffType;
	}
	public int getnAcctItemType() {
		return nAcctItemType;
	}
	public void setnAcctItemType(int nAcctItemType) {
		this.nAcctItemType = nAcctItemType;
	}
	public int getnTailMode() {
		return nTailMode;
	}
	public void setnTailMode(int nTailMode) {
		this.nTailMode = nTailMode;
	}
	public int getnRefFlag() {
		return nRefFlag;
	}
	public void setnRefFlag(int nRefFlag) {
		this.nRefFlag = nRefFlag;
	}
	public int getnSectionType() {
		return nSectionType;
	}
	public void setnSectionType(int nSectionType) {
		this.nSectionType = nSectionType;
	}
	public int getLnAcctItemId() {
		return lnAcctItemId;
	}
	public void setLnAcctItemId(int lnAcctItemId) {
		this.lnAcctItemId = lnAcctItemId;
	}
	public String getStrMeasureDomain() {
		return strMeasureDomain;
	}
	public void setStrMeasureDomain(String strMeasureDomain) {
		this.strMeasureDomain = strMeasureDomain;
	}
	public int getLnOfrInstId() {
		return lnOfrInstId;
	}
	public void setLnOfrInstId(int lnOfrInstId) {
		this.lnOfrInstId = lnOfrInstId;
	}
	public boolean isbIsFirstMonth() {
		return bIsFirstMonth;
	}
	public void setbIsFirstMonth(boolean bIsFirstMonth) {
		this.bIsFirstMonth = bIsFirstMonth;
	}
	public double getfCoefficient() {
		return fCoefficient;
	}
	public void setfCoefficient(double fCoefficient) {
		this.fCoefficient = fCoefficient;
	}
	public long getLnCalcPriority() {
		return lnCalcPriority;
	}
	public void setLnCalcPriority(long lnCalcPriority) {
		this.lnCalcPriority = lnCalcPriority;
	}
	public int getnPricingPlanId() {
		return nPricingPlanId;
	}
	public void setnPricingPlanId(int nPricingPlanId) {
		this.nPricingPlanId = nPricingPlanId;
	}
	public long getLnEventTypeId() {
		return lnEventTypeId;
	}
	public void setLnEventTypeId(long lnEventTypeId) {
		this.lnEventTypeId = lnEventTypeId;
	}
	public String getStrRefResourceCode() {
		return strRefResourceCode;
	}
	public void setStrRefResourceCode(String strRefResourceCode) {
		this.strRefResourceCode = strRefResourceCode;
	}
	public long getLnStrategyId() {
		return lnStrategyId;
	}
	public void setLnStrategyId(long lnStrategyId) {
		this.lnStrategyId = lnStrategyId;
	}
	public int getnServiceId() {
		return nServiceId;
	}
	public void setnServiceId(int nServiceId) {
		this.nServiceId = nServiceId;
	}

	public long getAtomOfrId() {
		return atomOfrId;
	}

	public void setAtomOfrId(long atomOfrId) {
		this.atomOfrId = atomOfrId;
	}

	public long getConditionId() {
		return conditionId;
	}

	public void setConditionId(long conditionId) {
		this.conditionId = conditionId;
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	public long getLower() {
		return lower;
	}

	public void setLower(long lower) {
		this.lower = lower;
	}

	public long getUpper() {
		return upper;
	}

	public void setUpper(long upper) {
		this.upper = upper;
	}
	
}
