/*
 * Mutable record of one reported usage segment: the reporting reason, tariff code, charged time,
 * balance list and octet or service-unit counts. Each is exposed through a plain getter and
 * setter, with no validation.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * 已提供用量信息
 *
 */
public class UsedServiceUnit {
	private int m_unReportingReason;//计费原因 0x1 <= value <= 0xf表示分段结束 0 表示业务结束
	private int m_unTariffChangeUsage;//该前转话单本段使用的费率编码
    private int m_unCCTime;//此次计费的时长
    private List<CCMoney> m_iCCMoneys;//上去保存余额帐本列表
    /**
     * Octet counts are held as long, so volumes past the int range fit; nothing here ties the
     * total to the input plus output values.
     */
    private long m_ulnCCTotalOctets;//上载总数据量
    private long m_ulnCCInputOctets;//此次上载入口方向数据量
    private long m_ulnCCOutputOctets;//此次上载出口方向数据量
    private long m_ulnCCServiceSpecificUnits;//业务特定单位数量
    
    
	public int getM_unReportingReason() {
		return m_unReportingReason;
	}
	public void setM_unReportingReason(int m_unReportingReason) {
		this.m_unReportingReason = m_unReportingReason;
	}
	public int getM_unTariffChangeUsage() {
		return m_unTariffChangeUsage;
	}
	public void setM_unTariffChangeUsage(int m_unTariffChangeUsage) {
		this.m_unTariffChangeUsage = m_unTariffChangeUsage;
	}
	public int getM_unCCTime() {
		return m_unCCTime;
	}
	public void setM_unCCTime(int m_unCCTime) {
		this.m_unCCTime = m_unCCTime;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object; it
	 * is null until the setter is called.
	 */
	public List<CCMoney> getM_iCCMoneys() {
		return m_iCCMoneys;
	}
	/**
	 * Keeps the caller's list reference as-is; a null list is accepted.
	 */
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
    
    
}
