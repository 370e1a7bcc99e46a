/*
 * Holds a control type and three balance lists that start empty, so the getters return a list, not
 * null, until a setter is given null.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance part of the request: control type and the back, deduct and used balance lists.
 */
public class BalanceInMsg {
	private int nRealCtrlType;
	private List<BalanceContent> ltBack = new ArrayList<BalanceContent>();
	private List<BalanceContent> ltDeduct = new ArrayList<BalanceContent>();
	private List<BalanceContent> ltUsed = new ArrayList<BalanceContent>();

	public int getnRealCtrlType() {
		return nRealCtrlType;
	}

	public void setnRealCtrlType(int nRealCtrlType) {
		this.nRealCtrlType = nRealCtrlType;
	}

	public List<BalanceContent> getLtBack() {
		return ltBack;
	}

	/**
	 * The setters store the caller's list itself, not a copy, so later changes made through either
	 * reference are seen by both.
	 */
	public void setLtBack(List<BalanceContent> ltBack) {
		this.ltBack = ltBack;
	}

	public List<BalanceContent> getLtDeduct() {
		return ltDeduct;
	}

	public void setLtDeduct(List<BalanceContent> ltDeduct) {
		this.ltDeduct = ltDeduct;
	}

	public List<BalanceContent> getLtUsed() {
		return ltUsed;
	}

	public void setLtUsed(List<BalanceContent> ltUsed) {
		this.ltUsed = ltUsed;
	}
}
