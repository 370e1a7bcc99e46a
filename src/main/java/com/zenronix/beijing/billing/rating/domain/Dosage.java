/*
 * Mutable set of six long counters describing how much of one rated record's usage is total,
 * already charged, unused and left over under an accumulation rule. Each counter has its own
 * getter and setter, and nothing ties them together. For example, the charged amount is never
 * checked against the total, so callers must keep them consistent.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * 计费CDR的累计状态
 *
 */
public class Dosage {
	private long m_lnDosage ;				/*该记录总的使用量*/
	private long m_lnChargedDosage ;		/*该记录已经计费的使用量*/
	private long m_lnUnusedDosage ;			/*该记录未使用的使用量*/
	private long m_lnRatableUnusedDosage;	/*该记录可计费的未使用量*/
	private long m_lnLastDosage ;			/*累计规则剩余使用量*/
	private long m_lnUnusedLastDosage ;		/*累计规则可计费的未使用量*/

	/**
	 * Zeroing here only repeats Java's default for long fields, so every new instance starts with
	 * all six counters at 0.
	 */
	public Dosage() {
		super();
		this.m_lnDosage = 0;
		this.m_lnChargedDosage = 0;
		this.m_lnUnusedDosage = 0;
		this.m_lnRatableUnusedDosage = 0;
		this.m_lnLastDosage = 0;
		this.m_lnUnusedLastDosage = 0;
	}

	public long getM_lnDosage() {
		return m_lnDosage;
	}

	public void setM_lnDosage(long m_lnDosage) {
		this.m_lnDosage = m_lnDosage;
	}

	public long getM_lnChargedDosage() {
		return m_lnChargedDosage;
	}

	public void setM_lnChargedDosage(long m_lnChargedDosage) {
		this.m_lnChargedDosage = m_lnChargedDosage;
	}

	public long getM_lnUnusedDosage() {
		return m_lnUnusedDosage;
	}

	public void setM_lnUnusedDosage(long m_lnUnusedDosage) {
		this.m_lnUnusedDosage = m_lnUnusedDosage;
	}

	public long getM_lnRatableUnusedDosage() {
		return m_lnRatableUnusedDosage;
	}

	public void setM_lnRatableUnusedDosage(long m_lnRatableUnusedDosage) {
		this.m_lnRatableUnusedDosage = m_lnRatableUnusedDosage;
	}

	public long getM_lnLastDosage() {
		return m_lnLastDosage;
	}

	public void setM_lnLastDosage(long m_lnLastDosage) {
		this.m_lnLastDosage = m_lnLastDosage;
	}

	public long getM_lnUnusedLastDosage() {
		return m_lnUnusedLastDosage;
	}

	public void setM_lnUnusedLastDosage(long m_lnUnusedLastDosage) {
		this.m_lnUnusedLastDosage = m_lnUnusedLastDosage;
	}

}
