/*
 * Maps one holiday row with an int id, a type string, and begin and end times.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_holiday.
 */
public class RuleHoliday {
	private int holiday_id;
	private String holiday_type;
	/**
	 * Begin and end stay raw strings; nothing here parses them or checks that begin comes before
	 * end.
	 */
	private String begin_time;
	private String end_time;

	public int getHoliday_id() {
		return holiday_id;
	}

	public void setHoliday_id(int holiday_id) {
		this.holiday_id = holiday_id;
	}

	public String getHoliday_type() {
		return holiday_type;
	}

	public void setHoliday_type(String holiday_type) {
		this.holiday_type = holiday_type;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
