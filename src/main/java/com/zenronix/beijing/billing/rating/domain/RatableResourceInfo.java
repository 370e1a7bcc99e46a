/*
 * Holds one string that starts empty rather than null and is replaced whole by its setter.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Definition of a ratable resource.
 */
public class RatableResourceInfo {
	private String m_strRatableResourceType = "";

	public String getM_strRatableResourceType() {
		return m_strRatableResourceType;
	}

	public void setM_strRatableResourceType(String m_strRatableResourceType) {
		this.m_strRatableResourceType = m_strRatableResourceType;
	}
}
