/*
 * Maps one tariff band row. Tariff copies every field of it when built, so later changes to a row
 * do not reach a Tariff made from it.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_tariff: one tariff band (HHmmss or usage bounds, fee rate in fen*1000000 per rate unit).
 */
public class RuleTariff {
	private int tariff_id;
	private int date_type;
	/**
	 * For a time tariff the bounds are HHmmss read as numbers, so 08:30:00 is 83000 and 18:00:00
	 * is 180000; leading zeros vanish in the long.
	 */
	private long lower;
	private long upper;
	private int rate_unit;
	/**
	 * Scaled by 1000000: a fee_rate of 100000000 is 100000000 / 1000000 = 100 fen per rate unit.
	 */
	private long fee_rate;
	/**
	 * The discount value and its base are two separate longs; nothing here divides one by the
	 * other.
	 */
	private long disct_value;
	private long disct_value_base;
	private int tail_mode;
	private int unit_type_id;
	private int holiday_id;

	public int getTariff_id() {
		return tariff_id;
	}

	public void setTariff_id(int tariff_id) {
		this.tariff_id = tariff_id;
	}

	public int getDate_type() {
		return date_type;
	}

	public void setDate_type(int date_type) {
		this.date_type = date_type;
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

	public int getRate_unit() {
		return rate_unit;
	}

	public void setRate_unit(int rate_unit) {
		this.rate_unit = rate_unit;
	}

	public long getFee_rate() {
		return fee_rate;
	}

	public void setFee_rate(long fee_rate) {
		this.fee_rate = fee_rate;
	}

	public long getDisct_value() {
		return disct_value;
	}

	public void setDisct_value(long disct_value) {
		this.disct_value = disct_value;
	}

	public long getDisct_value_base() {
		return disct_value_base;
	}

	public void setDisct_value_base(long disct_value_base) {
		this.disct_value_base = disct_value_base;
	}

	public int getTail_mode() {
		return tail_mode;
	}

	public void setTail_mode(int tail_mode) {
		this.tail_mode = tail_mode;
	}

	public int getUnit_type_id() {
		return unit_type_id;
	}

	public void setUnit_type_id(int unit_type_id) {
		this.unit_type_id = unit_type_id;
	}

	public int getHoliday_id() {
		return holiday_id;
	}

	public void setHoliday_id(int holiday_id) {
		this.holiday_id = holiday_id;
	}
}
