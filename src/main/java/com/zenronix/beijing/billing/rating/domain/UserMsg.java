/*
 * Holds a user's ids with plain getters and setters.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Ids of the user: service, customer, account, offer instance and latn.
 */
public class UserMsg {
	/**
	 * The service, customer and account ids are strings that start empty despite their ln prefix.
	 * The offer instance id is a long and the two latn ids are ints, all starting at 0.
	 */
	private String lnServId = "";
	private String lnCustId = "";
	private String lnAcctId = "";
	private long lnOfrInstId;
	private int nOfrInstLatnId;
	private int nLatnId;

	public String getLnServId() {
		return lnServId;
	}

	public void setLnServId(String lnServId) {
		this.lnServId = lnServId;
	}

	public String getLnCustId() {
		return lnCustId;
	}

	public void setLnCustId(String lnCustId) {
		this.lnCustId = lnCustId;
	}

	public String getLnAcctId() {
		return lnAcctId;
	}

	public void setLnAcctId(String lnAcctId) {
		this.lnAcctId = lnAcctId;
	}

	public long getLnOfrInstId() {
		return lnOfrInstId;
	}

	public void setLnOfrInstId(long lnOfrInstId) {
		this.lnOfrInstId = lnOfrInstId;
	}

	/**
	 * The accessor names keep the field's lowercase n, as in getnOfrInstLatnId.
	 */
	public int getnOfrInstLatnId() {
		return nOfrInstLatnId;
	}

	public void setnOfrInstLatnId(int nOfrInstLatnId) {
		this.nOfrInstLatnId = nOfrInstLatnId;
	}

	public int getnLatnId() {
		return nLatnId;
	}

	public void setnLatnId(int nLatnId) {
		this.nLatnId = nLatnId;
	}
}
