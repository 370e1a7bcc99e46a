/*
 * Plain holder of usage counters for one rating: current duration, times and up, down and total
 * volume, the last up, down and total volumes, and an unused counterpart of each of these eight.
 * Every counter is a long that starts at 0 and is set on its own. Nothing here ties total to up
 * plus down, or the unused values to the used ones.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Usage measures of one rating; the used measure domain is -1 (MeasureDomain_None) until set.
 */
public class RateMeasure {
	/**
	 * Unlike the counters, this does not start at 0, so a fresh instance reads -1 until
	 * setM_iUsedMeasureDomain runs; the setter accepts any int.
	 */
	private int m_iUsedMeasureDomain = -1;
	private long lnDuration;
	private long lnTimes;
	private long lnUpVolume;
	private long lnDownVolume;
	/**
	 * Total volume is its own field; a caller that sets only up and down volume leaves it at 0.
	 */
	private long lnTotalVolume;
	/**
	 * The last volumes are kept apart from the current ones, and nothing here copies current
	 * values into them.
	 */
	private long lnLastTotalVolume;
	private long lnLastUpVolume;
	private long lnLastDownVolume;
	/**
	 * The unused fields mirror the eight used ones one for one, in the same order.
	 */
	private long lnUnusedDuration;
	private long lnUnusedTimes;
	private long lnUnusedUpVolume;
	private long lnUnusedDownVolume;
	private long lnUnusedTotalVolume;
	private long lnUnusedLastTotalVolume;
	private long lnUnusedLastUpVolume;
	private long lnUnusedLastDownVolume;

	public int getM_iUsedMeasureDomain() {
		return m_iUsedMeasureDomain;
	}

	public void setM_iUsedMeasureDomain(int m_iUsedMeasureDomain) {
		this.m_iUsedMeasureDomain = m_iUsedMeasureDomain;
	}

	public long getLnDuration() {
		return lnDuration;
	}

	public void setLnDuration(long lnDuration) {
		// Setters store the value as given, negative included, with no range check.
		this.lnDuration = lnDuration;
	}

	public long getLnTimes() {
		return lnTimes;
	}

	public void setLnTimes(long lnTimes) {
		this.lnTimes = lnTimes;
	}

	public long getLnUpVolume() {
		return lnUpVolume;
	}

	public void setLnUpVolume(long lnUpVolume) {
		this.lnUpVolume = lnUpVolume;
	}

	public long getLnDownVolume() {
		return lnDownVolume;
	}

	public void setLnDownVolume(long lnDownVolume) {
		this.lnDownVolume = lnDownVolume;
	}

	public long getLnTotalVolume() {
		return lnTotalVolume;
	}

	public void setLnTotalVolume(long lnTotalVolume) {
		this.lnTotalVolume = lnTotalVolume;
	}

	public long getLnLastTotalVolume() {
		return lnLastTotalVolume;
	}

	public void setLnLastTotalVolume(long lnLastTotalVolume) {
		this.lnLastTotalVolume = lnLastTotalVolume;
	}

	public long getLnLastUpVolume() {
		return lnLastUpVolume;
	}

	public void setLnLastUpVolume(long lnLastUpVolume) {
		this.lnLastUpVolume = lnLastUpVolume;
	}

	public long getLnLastDownVolume() {
		return lnLastDownVolume;
	}

	public void setLnLastDownVolume(long lnLastDownVolume) {
		this.lnLastDownVolume = lnLastDownVolume;
	}

	public long getLnUnusedDuration() {
		return lnUnusedDuration;
	}

	public void setLnUnusedDuration(long lnUnusedDuration) {
		this.lnUnusedDuration = lnUnusedDuration;
	}

	public long getLnUnusedTimes() {
		return lnUnusedTimes;
	}

	public void setLnUnusedTimes(long lnUnusedTimes) {
		this.lnUnusedTimes = lnUnusedTimes;
	}

	public long getLnUnusedUpVolume() {
		return lnUnusedUpVolume;
	}

	public void setLnUnusedUpVolume(long lnUnusedUpVolume) {
		this.lnUnusedUpVolume = lnUnusedUpVolume;
	}

	public long getLnUnusedDownVolume() {
		return lnUnusedDownVolume;
	}

	public void setLnUnusedDownVolume(long lnUnusedDownVolume) {
		this.lnUnusedDownVolume = lnUnusedDownVolume;
	}

	public long getLnUnusedTotalVolume() {
		return lnUnusedTotalVolume;
	}

	public void setLnUnusedTotalVolume(long lnUnusedTotalVolume) {
		this.lnUnusedTotalVolume = lnUnusedTotalVolume;
	}

	public long getLnUnusedLastTotalVolume() {
		return lnUnusedLastTotalVolume;
	}

	public void setLnUnusedLastTotalVolume(long lnUnusedLastTotalVolume) {
		this.lnUnusedLastTotalVolume = lnUnusedLastTotalVolume;
	}

	public long getLnUnusedLastUpVolume() {
		return lnUnusedLastUpVolume;
	}

	public void setLnUnusedLastUpVolume(long lnUnusedLastUpVolume) {
		this.lnUnusedLastUpVolume = lnUnusedLastUpVolume;
	}

	public long getLnUnusedLastDownVolume() {
		return lnUnusedLastDownVolume;
	}

	public void setLnUnusedLastDownVolume(long lnUnusedLastDownVolume) {
		this.lnUnusedLastDownVolume = lnUnusedLastDownVolume;
	}
}
