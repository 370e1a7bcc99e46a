/*
 * Read-only copy of one RuleHoliday: the constructor takes type, begin and end at once and there
 * are no setters, so later changes to the rule are not seen. A null rule throws
 * NullPointerException.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * A holiday of a tariff: type 1 date range, 2 weekdays, 3 MMdd range, 4 HHmmss range. Begin and
 * end are yyyyMMddHHmmss for types 1, 3 and 4 and a weekday number for type 2.
 */
public class Holiday {
	private String holidayType;
	private String beginTime;
	private String endTime;

	public Holiday(RuleHoliday rule) {
		holidayType = rule.getHoliday_type();
		beginTime = rule.getBegin_time();
		endTime = rule.getEnd_time();
	}

	public String getHolidayType() {
		return holidayType;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
