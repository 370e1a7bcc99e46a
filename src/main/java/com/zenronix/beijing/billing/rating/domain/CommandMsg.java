/*
 * Holds the real usage of a request as five long counters starting at 0. print writes duration,
 * times and total volume to standard output and leaves up and down volume out.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * The real usage of the request (seconds, times, bytes).
 */
public class CommandMsg {
	private long m_strRealDuration;
	private long m_strRealTimes;
	private long m_strRealUpVolume;
	private long m_strRealDownVolume;
	/**
	 * Total volume is set on its own; nothing here derives it from up and down volume, so a caller
	 * that sets only those two leaves it at 0.
	 */
	private long m_strRealTotalVolume;
	public void print() {
		System.out.println("commandMsg.realDuration[" + m_strRealDuration + "],realTimes[" + m_strRealTimes + "],realTotalVolume[" + m_strRealTotalVolume + "]");
	}

	public long getM_strRealDuration() {
		return m_strRealDuration;
	}

	public void setM_strRealDuration(long m_strRealDuration) {
		this.m_strRealDuration = m_strRealDuration;
	}

	public long getM_strRealTimes() {
		return m_strRealTimes;
	}

	public void setM_strRealTimes(long m_strRealTimes) {
		this.m_strRealTimes = m_strRealTimes;
	}

	public long getM_strRealUpVolume() {
		return m_strRealUpVolume;
	}

	public void setM_strRealUpVolume(long m_strRealUpVolume) {
		this.m_strRealUpVolume = m_strRealUpVolume;
	}

	public long getM_strRealDownVolume() {
		return m_strRealDownVolume;
	}

	public void setM_strRealDownVolume(long m_strRealDownVolume) {
		this.m_strRealDownVolume = m_strRealDownVolume;
	}

	public long getM_strRealTotalVolume() {
		return m_strRealTotalVolume;
	}

	public void setM_strRealTotalVolume(long m_strRealTotalVolume) {
		this.m_strRealTotalVolume = m_strRealTotalVolume;
	}
}
