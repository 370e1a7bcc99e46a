/*
 * Collects per-offer rating results into one total. Each accepted result adds to four dosage
 * counters, and the latest result's rate unit, rate value, measure and ratable values replace the
 * earlier ones. sum() recomputes the fee from the stored offer results on every call, and
 * compareTo orders instances by that fee. init makes one instance share the lists, measure and map
 * of another rather than copy them.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateData implements Comparable<RateData>{
	private int lnDosage;           /*费率结果MDouble*/
	private int lnChargedDosage;
	private int lnUnusedDosage;     /*未使用的MDouble*/
	private int lnRatableUnusedDosage;/*未使用的应收Mdouble*/
	private int lnRateUnit;        /*费率单位*/
	private double dRateValue;       /*费率值*/
	private List<OfrRateData> iOfrResults;
	private List<Integer> iOfrIds;
	private RateMeasure iRateMeasure;
	private Map<String,RatableResourceValue> iRatableValues ;
	public RateData() {
		lnDosage = 0;
		lnChargedDosage = 0;
		lnUnusedDosage = 0;
		lnRatableUnusedDosage = 0;
		lnRateUnit = 0;
		dRateValue = 0.0;
		iOfrResults=new ArrayList<OfrRateData>();
		iOfrIds=new ArrayList<Integer>();
		iRateMeasure=new RateMeasure();
		// The collections start empty and non-null, so sum, getSumChargedDosage and print work on
		// a fresh instance.
		iRatableValues=new HashMap<String,RatableResourceValue>();
	}
	/**
	 * Totals the charged dosage kept by each offer result, not the lnChargedDosage field, so
	 * addChargedDosage does not change it.
	 */
	public long getSumChargedDosage() {
		long retvalue=0;
		for (OfrRateData tmpord : iOfrResults) {
			retvalue+=tmpord.getOfrChargedDosage();
		}
		return retvalue;
	}
	/**
	 * Scalars are copied, but the two lists, the measure and the map are shared by reference. A
	 * later addOfrRateResult on either instance therefore shows up in both offer lists.
	 */
	public void init(RateData src_)
	{
		lnDosage =src_.lnDosage;
		lnChargedDosage =src_.lnChargedDosage;
		lnUnusedDosage =src_.lnUnusedDosage;
		lnRatableUnusedDosage =src_.lnRatableUnusedDosage;
		lnRateUnit =src_.lnRateUnit;
		dRateValue =src_.dRateValue;
		iOfrResults=src_.iOfrResults;
		iOfrIds=src_.iOfrIds;
		iRateMeasure=src_.iRateMeasure;
		iRatableValues=src_.iRatableValues;
		
	}
	/**
	 * Dosage not yet charged. For example, lnDosage 50 with lnChargedDosage 30 gives 20.
	 */
	int uncharged()
	{
		return lnDosage-lnChargedDosage;
	}
	public double sum()
	{
		double resultfee = 0;
		for (OfrRateData ofrRateData : iOfrResults) {
			resultfee+=ofrRateData.sum();
		}
		return resultfee;
	}
	public void addOfrRateResult(OfrRateData result_)
	{
		// Results with no section results are ignored entirely: no counters change and no offer id
		// is recorded.
		if(result_.getiSectionResults().isEmpty())
			return;
		// Counters accumulate. Two results with dosage 30 and 20 leave lnDosage at 50.
		lnDosage+=result_.getLnDosage();
		lnChargedDosage+=result_.getLnChargedDosage();
		lnUnusedDosage+=result_.getLnUnusedDosage();
		lnRatableUnusedDosage+=result_.getLnRatableUnusedDosage();
		// Rate unit, rate value, measure and ratable values are overwritten, so the last accepted
		// result wins.
		lnRateUnit=result_.getRateUnit();
		dRateValue=result_.getRateValue();
		iOfrResults.add(result_);
		iOfrIds.add(result_.getnOfrId());
		iRateMeasure = result_.getiRateMeasure();
        iRatableValues = result_.getiRatableValues();
	}
	
	@Override
	public int compareTo(RateData other) {
		// Each call writes both sums to standard output and recomputes sum() up to three more
		// times.
		System.out.println("this.sum()...."+ this.sum()+",other.sum()...."+ other.sum()+"");
		// Ascending by total fee, so sorting puts the cheapest first. Equality is exact double
		// comparison.
		if(sum()<other.sum())
			return -1;
		else if(sum()==other.sum())
			return 0;
		else
			return 1;
	}
	/**
	 * Adds only to the aggregate counter and leaves the offer results untouched.
	 */
	void addChargedDosage(int dosage_)
	{
		lnChargedDosage+=dosage_;
	}
	public int getLnDosage() {
		return lnDosage;
	}
	public void setLnDosage(int lnDosage) {
		this.lnDosage = lnDosage;
	}
	public int getLnChargedDosage() {
		return lnChargedDosage;
	}
	public void setLnChargedDosage(int lnChargedDosage) {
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
	public int getLnRateUnit() {
		return lnRateUnit;
	}
	public void setLnRateUnit(int lnRateUnit) {
		this.lnRateUnit = lnRateUnit;
	}
	public double getdRateValue() {
		return dRateValue;
	}
	public void setdRateValue(double dRateValue) {
		this.dRateValue = dRateValue;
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
	public List<OfrRateData> getiOfrResults() {
		return iOfrResults;
	}
	public void setiOfrResults(List<OfrRateData> iOfrResults) {
		this.iOfrResults = iOfrResults;
	}
	
	public List<Integer> getiOfrIds() {
		return iOfrIds;
	}
	public void setiOfrIds(List<Integer> iOfrIds) {
		this.iOfrIds = iOfrIds;
	}
	/**
	 * Writes the counters and each offer result to standard output.
	 */
	public void print()
    {
        System.out.println("[RateData]");
        System.out.println("lnDosage>>>"+ lnDosage+"");
        System.out.println("lnChargedDosage>>>"+ lnChargedDosage+"");
        System.out.println("lnUnusedDosage>>>"+ lnUnusedDosage+"");
        System.out.println("lnRatableUnusedDosage>>>"+ lnRatableUnusedDosage+"");
        System.out.println("lnRateUnit>>>"+ lnRateUnit+"");
        
        System.out.println("iOfrResults.size>>>"+ iOfrResults.size()+"");
        int i=0;
        for (OfrRateData ofr : iOfrResults) {
			System.out.print("iOfrResults["+ i+"]=");
			ofr.print();
			i++;
		}
        
        System.out.println("iOfrIds.size>>>"+ iOfrIds.size()+"");
        System.out.println("iRatableValues.size>>>"+ iRatableValues.size()+"");
        System.out.println("iRateMeasure>>>"+ iRateMeasure+"");
    }
	

}
