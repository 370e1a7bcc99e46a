/*
 * Checked exception that carries a rating error code and text, plus the file and line that created
 * it.
 */
package com.zenronix.beijing.billing.rating.service;

public class RatingException extends Exception {
	private int lineNumber = 0;
	private String fileName = "";
	private int errorCode = 0;
	private String errorMessage = "";

	public String printError() {
		// Produces text such as [Foo.java:42]:errorCode[30304],msg.
		String error = "[" + fileName + ":" + lineNumber + "]:" + "errorCode["
				+ errorCode + "]," + errorMessage;
		return error;
	}

	public RatingException(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		// Index 2 of the stack is the frame that called new, past getStackTrace (0) and this
		// constructor (1). A subclass constructor would add a frame and record itself instead.
		lineNumber = Thread.currentThread().getStackTrace()[2]
				.getLineNumber();
		fileName = Thread.currentThread().getStackTrace()[2]
				.getFileName();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
