/*
 * Holds the quota granted in one balance-rating response: time, money entries, octet volumes,
 * service-specific units and thresholds. Every field is a separate value with a plain getter and
 * setter. Nothing here derives one field from another or checks ranges.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * 余额批价响应信息
 *
 */
public class GrantedServiceUnit {
	/**
	 * Kept as a raw string; nothing here parses or validates its format.
	 */
	private String m_strTariffTimeChange;

	private int	m_unCCTime;	/*单位是s*/

	/**
	 * The list starts null and is stored by reference, so the zero-index rule in the comment is up
	 * to whoever fills it.
	 */
	private List<CCMoney> m_iCCMoneys;	/*结构的第0个元素表示：如果有多个item的话，iCCMoneys的余额为Min(各项目余额)*/

	/**
	 * The total, input and output octet counts are set independently, and no check makes the total
	 * equal input plus output.
	 */
	private long m_ulnCCTotalOctets;

	private long m_ulnCCInputOctets;

	private long m_ulnCCOutputOctets;

	/*应该是次数对应*/
	private long m_ulnCCServiceSpecificUnits;

	/**
	 * Both thresholds start at 0 like every other numeric field here, until a setter assigns them.
	 */
	private long m_ulnTimeQuotaThreshold;

	private long m_ulnVolumeQuotaThreshold;

	public String getM_strTariffTimeChange() {
		return m_strTariffTimeChange;
	}

	public void setM_strTariffTimeChange(String m_strTariffTimeChange) {
		this.m_strTariffTimeChange = m_strTariffTimeChange;
	}

	public int getM_unCCTime() {
		return m_unCCTime;
	}

	public void setM_unCCTime(int m_unCCTime) {
		this.m_unCCTime = m_unCCTime;
	}

	public List<CCMoney> getM_iCCMoneys() {
		return m_iCCMoneys;
	}

	public void setM_iCCMoneys(List<CCMoney> m_iCCMoneys) {
		this.m_iCCMoneys = m_iCCMoneys;
	}

	public long getM_ulnCCTotalOctets() {
		return m_ulnCCTotalOctets;
	}

	public void setM_ulnCCTotalOctets(long m_ulnCCTotalOctets) {
		this.m_ulnCCTotalOctets = m_ulnCCTotalOctets;
	}

	public long getM_ulnCCInputOctets() {
		return m_ulnCCInputOctets;
	}

	public void setM_ulnCCInputOctets(long m_ulnCCInputOctets) {
		this.m_ulnCCInputOctets = m_ulnCCInputOctets;
	}

	public long getM_ulnCCOutputOctets() {
		return m_ulnCCOutputOctets;
	}

	public void setM_ulnCCOutputOctets(long m_ulnCCOutputOctets) {
		this.m_ulnCCOutputOctets = m_ulnCCOutputOctets;
	}

	public long getM_ulnCCServiceSpecificUnits() {
		return m_ulnCCServiceSpecificUnits;
	}

	public void setM_ulnCCServiceSpecificUnits(long m_ulnCCServiceSpecificUnits) {
		this.m_ulnCCServiceSpecificUnits = m_ulnCCServiceSpecificUnits;
	}

	public long getM_ulnTimeQuotaThreshold() {
		return m_ulnTimeQuotaThreshold;
	}

	public void setM_ulnTimeQuotaThreshold(long m_ulnTimeQuotaThreshold) {
		this.m_ulnTimeQuotaThreshold = m_ulnTimeQuotaThreshold;
	}

	public long getM_ulnVolumeQuotaThreshold() {
		return m_ulnVolumeQuotaThreshold;
	}

	public void setM_ulnVolumeQuotaThreshold(long m_ulnVolumeQuotaThreshold) {
		this.m_ulnVolumeQuotaThreshold = m_ulnVolumeQuotaThreshold;
	}

}
