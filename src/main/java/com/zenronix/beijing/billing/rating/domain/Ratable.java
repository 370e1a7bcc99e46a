/*
 * Plain holder for one ratable resource update: the strings are null and the numbers 0 until set,
 * and nothing here checks or relates them.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * One ratable resource value to update.
 */
public class Ratable {
	private String strRatableCode;
	private int nRatableType;
	/**
	 * lnValue and lnRatableValue are two separate longs; setting one never changes the other.
	 */
	private long lnValue;
	private long lnRatableValue;
	/**
	 * The account date is a plain string with no format check.
	 */
	private String strAcctDate;
	/**
	 * The owner is described by three fields (id, latn id and type), each set on its own.
	 */
	private long lnOwnerID;
	private int nOwnerLatnId;
	private String strOwnerType;

	public String getStrRatableCode() {
		return strRatableCode;
	}

	public void setStrRatableCode(String strRatableCode) {
		this.strRatableCode = strRatableCode;
	}

	public int getnRatableType() {
		return nRatableType;
	}

	public void setnRatableType(int nRatableType) {
		this.nRatableType = nRatableType;
	}

	public long getLnValue() {
		return lnValue;
	}

	public void setLnValue(long lnValue) {
		this.lnValue = lnValue;
	}

	public long getLnRatableValue() {
		return lnRatableValue;
	}

	public void setLnRatableValue(long lnRatableValue) {
		this.lnRatableValue = lnRatableValue;
	}

	public String getStrAcctDate() {
		return strAcctDate;
	}

	public void setStrAcctDate(String strAcctDate) {
		this.strAcctDate = strAcctDate;
	}

	public long getLnOwnerID() {
		return lnOwnerID;
	}

	public void setLnOwnerID(long lnOwnerID) {
		this.lnOwnerID = lnOwnerID;
	}

	public int getnOwnerLatnId() {
		return nOwnerLatnId;
	}

	public void setnOwnerLatnId(int nOwnerLatnId) {
		this.nOwnerLatnId = nOwnerLatnId;
	}

	public String getStrOwnerType() {
		return strOwnerType;
	}

	public void setStrOwnerType(String strOwnerType) {
		this.strOwnerType = strOwnerType;
	}
}
