/*
 * Serializable page of call detail records with status fields: a status string, an error code and
 * message, the CDRDto list, and long totals for page count, records, charge and flow. A new
 * instance starts with Status "1", empty error strings and an empty ArrayList, so a caller that
 * fills only the list and totals still gets non-null strings and a usable list. toString renders
 * every field, each CDRDto through the list's own toString.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubsCDR implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Status starts as "1" and changes only through setStatus.
	 */
	private String 			Status = "1";
	private String 			ErrorCode = "";
	private String 			ErrorMessage = "";
	private List<CDRDto> 	CDRDtoList = new ArrayList<CDRDto>();
	private long 			PageCount;
	private long			TotalRecord;
	private long			TotalCharge;
	private long			TotalFlow;
	
	public List<CDRDto> getCDRDtoList() {
		return CDRDtoList;
	}
	/**
	 * This replaces the list reference, so passing null makes getCDRDtoList return null
	 * afterwards; getCDRDtoList hands out the live list, so callers can add records to it
	 * directly.
	 */
	public void setCDRDtoList(List<CDRDto> cDRDtoList) {
		CDRDtoList = cDRDtoList;
	}
	public long getPageCount() {
		return PageCount;
	}
	public void setPageCount(long pageCount) {
		PageCount = pageCount;
	}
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
	public long getTotalRecord() {
		return TotalRecord;
	}
	public void setTotalRecord(long totalRecord) {
		TotalRecord = totalRecord;
	}
	public long getTotalCharge() {
		return TotalCharge;
	}
	public void setTotalCharge(long totalCharge) {
		TotalCharge = totalCharge;
	}
	public long getTotalFlow() {
		return TotalFlow;
	}
	public void setTotalFlow(long totalFlow) {
		TotalFlow = totalFlow;
	}
	@Override
	public String toString() {
		return new StringBuilder()
		.append("SubsCDR{").append("Status='").append(Status).append("'").append(", ")
		.append("ErrorCode='").append(ErrorCode).append("'").append(", ")
		.append("ErrorMessage='").append(ErrorMessage).append("'").append(", ")
		.append("CDRDtoList=").append(CDRDtoList).append(", ")
		.append("PageCount=").append(PageCount).append(", ")
		.append("TotalRecord=").append(TotalRecord).append(", ")
		.append("TotalCharge=").append(TotalCharge).append(", ")
		.append("TotalFlow=").append(TotalFlow)
		.append('}')
		.toString();
	}

}
