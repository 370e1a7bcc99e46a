/*
 * The public constructors always set code. Only the private one leaves it at 0.
 */
package com.zenronix.beijing.billing.common;

/**
 * Checked exception carrying one of the int codes of ErrorCode. A String code is parsed as an int.
 */
public class BasicException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	/** For Dubbo's hessian, which builds the object before setting its fields. */
	private BasicException() {
	}

	public BasicException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public BasicException(String code, String msg) {
		// A non-numeric code throws NumberFormatException instead; "-42001" gives -42001.
		this(Integer.parseInt(code), msg);
	}

	public int getCode() {
		return code;
	}
}
