/*
 * Keeps one tariff band as read-only values copied from its row at construction.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * One tariff band, built from its rule_tariff row. Lower and upper are numbers: HHmmss for time
 * tariffs, usage amounts for volume/count tariffs. equals stays identity: TariffCalcImpl finds the
 * list a tariff belongs to with it.
 */
public class Tariff {
	/**
	 * The prefixes do not follow the types: m_strLower and m_strUpper are longs, m_lnTariffId and
	 * m_lnRateUnit are ints, and m_nFeeRate and the discount fields are longs.
	 */
	private int m_nDateType;
	private int m_lnTariffId;
	private long m_strLower;
	private long m_strUpper;
	private int m_lnRateUnit;
	private long m_nFeeRate;
	private long m_nDisctValue;
	private long m_nDisctValueBase;
	private int m_nTailMode;
	private int m_nUnitTypeId;
	private int m_nHolidayId;

	/**
	 * Copies each primitive field once. With no setters, a Tariff never changes afterwards. A null
	 * rule throws NullPointerException on the first getter call.
	 */
	public Tariff(RuleTariff rule) {
		m_nDateType = rule.getDate_type();
		m_lnTariffId = rule.getTariff_id();
		m_strLower = rule.getLower();
		m_strUpper = rule.getUpper();
		m_lnRateUnit = rule.getRate_unit();
		m_nFeeRate = rule.getFee_rate();
		m_nDisctValue = rule.getDisct_value();
		m_nDisctValueBase = rule.getDisct_value_base();
		m_nTailMode = rule.getTail_mode();
		m_nUnitTypeId = rule.getUnit_type_id();
		m_nHolidayId = rule.getHoliday_id();
	}

	public int getM_nDateType() {
		return m_nDateType;
	}

	public int getM_lnTariffId() {
		return m_lnTariffId;
	}

	/**
	 * For time tariffs the bounds are HHmmss numbers, so noon, 120000, lies between the bounds
	 * 83000 and 180000 of an 08:30 to 18:00 band.
	 */
	public long getM_strLower() {
		return m_strLower;
	}

	public long getM_strUpper() {
		return m_strUpper;
	}

	public int getM_lnRateUnit() {
		return m_lnRateUnit;
	}

	public long getM_nFeeRate() {
		return m_nFeeRate;
	}

	public long getM_nDisctValue() {
		return m_nDisctValue;
	}

	public long getM_nDisctValueBase() {
		return m_nDisctValueBase;
	}

	public int getM_nTailMode() {
		return m_nTailMode;
	}

	public int getM_nUnitTypeId() {
		return m_nUnitTypeId;
	}

	public int getM_nHolidayId() {
		return m_nHolidayId;
	}
}
