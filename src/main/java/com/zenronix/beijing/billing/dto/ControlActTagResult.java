/*
 * Serializable result of a trade-type check: an int result flag plus two tag strings. All three
 * are stored as set, and toString prints them.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * result is 0 when the trade type may run in the current account month and 1 when it may not.
 */
public class ControlActTagResult implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int that starts at 0, so an instance whose result was never set reads as
	 * allowed.
	 */
	private int result;
	private String use_tag;
	private String useable_act_tag;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getUse_tag() {
		return use_tag;
	}

	public void setUse_tag(String use_tag) {
		this.use_tag = use_tag;
	}

	public String getUseable_act_tag() {
		return useable_act_tag;
	}

	public void setUseable_act_tag(String useable_act_tag) {
		this.useable_act_tag = useable_act_tag;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("ControlActTagResult [")
		.append("result=").append(result).append(", ")
		.append("use_tag=").append(use_tag).append(", ")
		.append("useable_act_tag=").append(useable_act_tag)
		.append("]")
		.toString();
	}
}
