/*
 * Converts yyyyMMddHHmmss strings to Date and back. Each call uses its own SimpleDateFormat, as
 * one instance must not be used by several threads at once. All times are read in the JVM default
 * time zone.
 */
package com.zenronix.beijing.billing.rating.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers of rating, on yyyyMMddHHmmss strings. Parsing is lenient, so an hour of 24 is
 * read as 00 of the next day (yyyyMMdd240000).
 */
public class DateUtil {
	private static final String FORMAT = "yyyyMMddHHmmss";

	public static String getCurrentTime() {
		return new SimpleDateFormat(FORMAT).format(new Date());
	}

	public static Date toDate(String time) {
		try {
			return new SimpleDateFormat(FORMAT).parse(time);
		} catch (ParseException e) {
			// A string that cannot be parsed becomes an unchecked IllegalArgumentException, so
			// callers need no throws clause.
			throw new IllegalArgumentException("bad time [" + time + "]", e);
		}
	}

	/** The time in the normal form, e.g. 20240101240000 gives 20240102000000. */
	public static String genDateTime(String time) {
		return new SimpleDateFormat(FORMAT).format(toDate(time));
	}

	public static String addSeconds(String time, int seconds, int len) {
		// seconds * 1000L is computed as long, so large offsets do not overflow int; negative
		// seconds move back in time.
		Date d = new Date(toDate(time).getTime() + seconds * 1000L);
		// len cuts the result, e.g. 8 keeps yyyyMMdd.
		return new SimpleDateFormat(FORMAT).format(d).substring(0, len);
	}

	/** Seconds from start to end; negative when end is earlier. */
	public static long getIntervalSeconds(String start, String end) {
		// The millisecond difference divided by 1000 truncates toward zero.
		return (toDate(end).getTime() - toDate(start).getTime()) / 1000;
	}

	/** Day of the week, 1 = Monday ... 7 = Sunday (holiday type 2 uses these numbers). */
	public static int getWeekDay(String time) {
		Calendar c = Calendar.getInstance();
		c.setTime(toDate(time));
		// Calendar counts Sunday as 1 and Saturday as 7, so subtracting 1 makes Monday 1 and
		// Sunday 0, which is mapped to 7.
		int day = c.get(Calendar.DAY_OF_WEEK) - 1;
		return day == 0 ? 7 : day;
	}

	/**
	 * The cycle id of a ratable resource at currTime: yyyyMMdd (life type 0, day), yyyyMM (1,
	 * month) or yyyy0H (2, half year, H = 1 or 2). The resource counts only from its startValue-th
	 * to its endValue-th cycle after effDate (0 = the cycle of effDate); outside that it is "".
	 */
	public static String getYearMonth(String effDate, String currTime, int lifeType, int startValue, int endValue) {
		Calendar eff = Calendar.getInstance();
		eff.setTime(toDate(effDate));
		Calendar curr = Calendar.getInstance();
		curr.setTime(toDate(currTime));
		// Calendar months are 0-based: eff in November and curr in February of the next year give
		// 12 + 1 - 10 = 3.
		int months = (curr.get(Calendar.YEAR) - eff.get(Calendar.YEAR)) * 12 + curr.get(Calendar.MONTH) - eff.get(Calendar.MONTH);
		long offset;
		String cycle;
		if (lifeType == 0) {
			// Both times are cut to midnight, so the offset counts calendar days, not 24-hour
			// spans.
			offset = (toDate(currTime.substring(0, 8) + "000000").getTime() - toDate(effDate.substring(0, 8) + "000000").getTime()) / 86400000L;
			cycle = currTime.substring(0, 8);
		} else if (lifeType == 1) {
			offset = months;
			cycle = currTime.substring(0, 6);
		} else if (lifeType == 2) {
			// Half years count as year * 2 plus 0 or 1: eff in May and curr in August of the same
			// year give offset 1 and cycle yyyy02.
			offset = (curr.get(Calendar.YEAR) * 2 + curr.get(Calendar.MONTH) / 6) - (eff.get(Calendar.YEAR) * 2 + eff.get(Calendar.MONTH) / 6);
			cycle = currTime.substring(0, 4) + "0" + (curr.get(Calendar.MONTH) / 6 + 1);
		} else {
			return "";
		}
		// startValue and endValue are both inclusive.
		if (offset < startValue || offset > endValue) {
			return "";
		}
		return cycle;
	}
}
