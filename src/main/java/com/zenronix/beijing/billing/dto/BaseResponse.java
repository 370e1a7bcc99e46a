/*
 * Base of the service answers in this package. Subclasses such as CurrentBill and
 * RefundQueryResult add their payload fields and inherit these three status fields along with the
 * class-named toString.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Status/ErrorCode/ErrorMessage answer of a Dubbo service. All three start as null; Status "1" is
 * success and "0" failure.
 */
public class BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The capitalised field names are used as they stand, while the accessors follow bean naming,
	 * e.g. getStatus for Status.
	 */
	private String Status;
	private String ErrorCode;
	private String ErrorMessage;

	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * Starts with the runtime class name, so subclasses print as themselves.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
		.append(getClass().getSimpleName()).append(" [")
		.append("Status=").append(Status).append(", ")
		.append("ErrorCode=").append(ErrorCode).append(", ")
		.append("ErrorMessage=").append(ErrorMessage)
		.append("]")
		.toString();
	}
}
