/*
 * Plain holder of an update request: session id, service context id, serv id, latn id and a list
 * of update entries.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.List;

/**
 * Request to update ratable resources.
 */
public class RatableUpdateReq {
	private String m_strSessionId;
	private String m_strServiceContextId;
	private long m_ulnServId;
	private int m_nLatnId;
	/**
	 * Unlike the lists in the other holders here, this one has no initializer, so the getter
	 * returns null until the setter runs. The setter keeps the caller's list, not a copy.
	 */
	private List<RequestRatableUpdate> m_iRequestRatableUpdates;

	public String getM_strSessionId() {
		return m_strSessionId;
	}

	public void setM_strSessionId(String m_strSessionId) {
		this.m_strSessionId = m_strSessionId;
	}

	public String getM_strServiceContextId() {
		return m_strServiceContextId;
	}

	public void setM_strServiceContextId(String m_strServiceContextId) {
		this.m_strServiceContextId = m_strServiceContextId;
	}

	public long getM_ulnServId() {
		return m_ulnServId;
	}

	public void setM_ulnServId(long m_ulnServId) {
		this.m_ulnServId = m_ulnServId;
	}

	public int getM_nLatnId() {
		return m_nLatnId;
	}

	public void setM_nLatnId(int m_nLatnId) {
		this.m_nLatnId = m_nLatnId;
	}

	public List<RequestRatableUpdate> getM_iRequestRatableUpdates() {
		return m_iRequestRatableUpdates;
	}

	public void setM_iRequestRatableUpdates(List<RequestRatableUpdate> m_iRequestRatableUpdates) {
		this.m_iRequestRatableUpdates = m_iRequestRatableUpdates;
	}
}
