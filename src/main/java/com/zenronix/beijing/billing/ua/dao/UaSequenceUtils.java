/*
 * Wraps a single public String field, null until set, with a final getter and setter and a
 * toString that prints it.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

public class UaSequenceUtils implements Serializable {
	/**
	 * 获取流水Servier
	 */
	private static final long serialVersionUID = 1L;
	public String duckduckgo;

	public final String getDuckduckgo() {
		return duckduckgo;
	}

	public final void setDuckduckgo(String duckduckgo) {
		this.duckduckgo = duckduckgo;
	}

	@Override
	public String toString() {
		return "UaSequenceUtils [duckduckgo=" + duckduckgo + "]";
	}

	
}
