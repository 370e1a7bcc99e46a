/*
 * Holds the reply to a balance query: two integer result codes and a Vector of BalanceContent
 * entries, each reachable only through its getter and setter.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.Vector;

/**
 *	<b><code> BalanceOutMsg</code></b>
 *	<ul>
 *		<b><code>
 * 			余额查询返回消息 
 *		</code></b>
 *	</ul>
 */

public class BalanceOutMsg {

	private int m_nResultCode;	
	private int m_nOperResultCode;
	
	private Vector<BalanceContent> m_ltQuery;
	
	public int getM_nResultCode() {
		return m_nResultCode;
	}
	public void setM_nResultCode(int m_nResultCode) {
		this.m_nResultCode = m_nResultCode;
	}
	public int getM_nOperResultCode() {
		return m_nOperResultCode;
	}
	public void setM_nOperResultCode(int m_nOperResultCode) {
		this.m_nOperResultCode = m_nOperResultCode;
	}
	/**
	 * The list starts as null. The getter returns the stored Vector itself, so changes a caller
	 * makes to it show up in this message.
	 */
	public Vector<BalanceContent> getM_ltQuery() {
		return m_ltQuery;
	}
	public void setM_ltQuery(Vector<BalanceContent> m_ltQuery) {
		this.m_ltQuery = m_ltQuery;
	}
	
}
