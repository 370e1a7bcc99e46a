/*
 * Accumulates one offer's section results: addSectionResult appends a SectionRateData and adds its
 * four dosages to running totals, while sum and getOfrChargedDosage recompute from the stored list
 * on each call. Only nOfrId has a setter, so direct, lnAcctItemTypeId and amount keep their
 * defaults of false, 0 and 0 here.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rating result of one offer (plan): its section results and their totals. A direct offer also
 * carries an amount of its own under its account item.
 */
public class OfrRateData {
	private int nOfrId;
	private long lnDosage;
	private long lnChargedDosage;
	private long lnUnusedDosage;
	private long lnRatableUnusedDosage;
	private int rateUnit;
	private double rateValue;
	private boolean direct;
	private int lnAcctItemTypeId;
	private long amount;
	private RateMeasure iRateMeasure = new RateMeasure();
	private Map<String, RatableResourceValue> iRatableValues = new HashMap<String, RatableResourceValue>();
	private List<SectionRateData> iSectionResults = new ArrayList<SectionRateData>();

	/**
	 * Adds a section result to the offer's totals; rate unit and value come from the last one.
	 */
	public void addSectionResult(SectionRateData section) {
		// Totals grow only through this method; sections added straight to the list from
		// getiSectionResults change sum and getOfrChargedDosage but not these totals.
		iSectionResults.add(section);
		lnDosage += section.getLnDosage();
		lnChargedDosage += section.getLnChargedDosage();
		lnUnusedDosage += section.getLnUnusedDosage();
		lnRatableUnusedDosage += section.getLnRatableUnusedDosage();
		// Rate unit and value are overwritten on each call; for example, sections with units 60
		// then 6 leave rateUnit at 6.
		rateUnit = section.getLnRateUnit();
		rateValue = section.getdRateValue();
	}

	public long getOfrChargedDosage() {
		long ret = 0;
		for (SectionRateData s : iSectionResults) {
			// Uses getSectionChargedDosage, a different getter from the getLnChargedDosage that is
			// summed into lnChargedDosage.
			ret += s.getSectionChargedDosage();
		}
		return ret;
	}

	/**
	 * The offer's fee in fen: its sections' fees plus its own amount.
	 */
	public double sum() {
		// With no sections the sum equals amount; section fees are doubles, so the result is a
		// double.
		double ret = amount;
		for (SectionRateData s : iSectionResults) {
			ret += s.getSectionfee();
		}
		return ret;
	}

	public void print() {
		System.out.println("[OfrRateData] nOfrId[" + nOfrId + "],sum[" + sum() + "]");
		for (SectionRateData s : iSectionResults) {
			System.out.println(s);
		}
	}

	public int getnOfrId() {
		return nOfrId;
	}

	public void setnOfrId(int nOfrId) {
		this.nOfrId = nOfrId;
	}

	public long getLnDosage() {
		return lnDosage;
	}

	public long getLnChargedDosage() {
		return lnChargedDosage;
	}

	public long getLnUnusedDosage() {
		return lnUnusedDosage;
	}

	public long getLnRatableUnusedDosage() {
		return lnRatableUnusedDosage;
	}

	public int getRateUnit() {
		return rateUnit;
	}

	public double getRateValue() {
		return rateValue;
	}

	public boolean isDirect() {
		return direct;
	}

	public int getLnAcctItemTypeId() {
		return lnAcctItemTypeId;
	}

	public long getAmount() {
		return amount;
	}

	public RateMeasure getiRateMeasure() {
		return iRateMeasure;
	}

	public Map<String, RatableResourceValue> getiRatableValues() {
		return iRatableValues;
	}

	public List<SectionRateData> getiSectionResults() {
		return iSectionResults;
	}
}
