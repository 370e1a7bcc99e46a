/*
 * Carries one rating's extension usage, its last volume fees and its extension times as strings,
 * plus a map of service attributes. Nothing here parses, checks or links the values: each setter
 * just replaces its field, and print shows a short summary.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage and attributes of the rating extension: the usage strings filled from the command message, and the service attributes rate conditions read.
 */
public class RatingExtMsg {
	/**
	 * The usage strings start as empty strings, not null, so a getter returns a non-null value
	 * until a setter is given null.
	 */
	private String m_strDuration = "";
	private String m_strTimes = "";
	private String m_strUpVolume = "";
	private String m_strDownVolume = "";
	private String m_strTotalVolume = "";
	/**
	 * The three last-fee strings start as "0" rather than empty, so an unset fee parses to zero
	 * with Long.parseLong. An empty usage string would throw NumberFormatException instead.
	 */
	private String m_strUpVolumeFeeLast = "0";
	private String m_strDownVolumeFeeLast = "0";
	private String m_strTotalVolumeFeeLast = "0";
	/**
	 * The extension times are free strings: no format is checked, and no order is enforced between
	 * start, current and last.
	 */
	private String m_strExtStartTime = "";
	private String m_strExtCurrTime = "";
	private String m_strExtLastTime = "";
	/**
	 * Keys and values are both strings, so a numeric attribute comes out as text.
	 */
	private Map<String, String> m_iServAttrMap = new HashMap<String, String>();
	/**
	 * Prints only duration, times and total volume. The up and down volumes, last fees, extension
	 * times and attribute map are left off the line.
	 */
	public void print() {
		System.out.println("ratingExtMsg.duration[" + m_strDuration + "],times[" + m_strTimes + "],totalVolume[" + m_strTotalVolume + "]");
	}

	public String getM_strDuration() {
		return m_strDuration;
	}

	public void setM_strDuration(String m_strDuration) {
		this.m_strDuration = m_strDuration;
	}

	public String getM_strTimes() {
		return m_strTimes;
	}

	public void setM_strTimes(String m_strTimes) {
		this.m_strTimes = m_strTimes;
	}

	public String getM_strUpVolume() {
		return m_strUpVolume;
	}

	public void setM_strUpVolume(String m_strUpVolume) {
		this.m_strUpVolume = m_strUpVolume;
	}

	public String getM_strDownVolume() {
		return m_strDownVolume;
	}

	public void setM_strDownVolume(String m_strDownVolume) {
		this.m_strDownVolume = m_strDownVolume;
	}

	public String getM_strTotalVolume() {
		return m_strTotalVolume;
	}

	public void setM_strTotalVolume(String m_strTotalVolume) {
		this.m_strTotalVolume = m_strTotalVolume;
	}

	public String getM_strUpVolumeFeeLast() {
		return m_strUpVolumeFeeLast;
	}

	public void setM_strUpVolumeFeeLast(String m_strUpVolumeFeeLast) {
		this.m_strUpVolumeFeeLast = m_strUpVolumeFeeLast;
	}

	public String getM_strDownVolumeFeeLast() {
		return m_strDownVolumeFeeLast;
	}

	public void setM_strDownVolumeFeeLast(String m_strDownVolumeFeeLast) {
		this.m_strDownVolumeFeeLast = m_strDownVolumeFeeLast;
	}

	public String getM_strTotalVolumeFeeLast() {
		return m_strTotalVolumeFeeLast;
	}

	public void setM_strTotalVolumeFeeLast(String m_strTotalVolumeFeeLast) {
		this.m_strTotalVolumeFeeLast = m_strTotalVolumeFeeLast;
	}

	public String getM_strExtStartTime() {
		return m_strExtStartTime;
	}

	public void setM_strExtStartTime(String m_strExtStartTime) {
		this.m_strExtStartTime = m_strExtStartTime;
	}

	public String getM_strExtCurrTime() {
		return m_strExtCurrTime;
	}

	public void setM_strExtCurrTime(String m_strExtCurrTime) {
		this.m_strExtCurrTime = m_strExtCurrTime;
	}

	public String getM_strExtLastTime() {
		return m_strExtLastTime;
	}

	public void setM_strExtLastTime(String m_strExtLastTime) {
		this.m_strExtLastTime = m_strExtLastTime;
	}

	/**
	 * Returns the map itself, not a copy, so a caller's put or remove changes this object's
	 * attributes.
	 */
	public Map<String, String> getM_iServAttrMap() {
		return m_iServAttrMap;
	}

	/**
	 * Stores the given map by reference, so later changes made through the caller's reference show
	 * here. Passing null makes the getter return null.
	 */
	public void setM_iServAttrMap(Map<String, String> m_iServAttrMap) {
		this.m_iServAttrMap = m_iServAttrMap;
	}
}
