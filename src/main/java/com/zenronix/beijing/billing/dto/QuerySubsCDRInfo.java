/*
 * Request bean of a CDR page query. It holds the number, the service-type and call-type filters, a
 * query number, the bill cycle, a start and end time, and the paging values. Every value is stored
 * as set, with no checks.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Request of QuerySubsCDR. BillCycleID is yyyyMM; PageIndex starts at 1.
 */
public class QuerySubsCDRInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String MSISDN;
	private String ServiceType;
	private String QueryCallType;
	private String QueryNumber;
	/**
	 * A long, so the yyyyMM cycle is held as a number and reads 0 when not set.
	 */
	private long BillCycleID;
	private String StartTime;
	private String EndTime;
	/**
	 * Both paging fields read 0 if unset. With PageIndex starting at 1, page n covers rows
	 * (n-1)*RowPerPage+1 to n*RowPerPage; for example, page 3 at 20 rows covers rows 41 to 60.
	 */
	private long PageIndex;
	private long RowPerPage;

	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String mSISDN) {
		MSISDN = mSISDN;
	}
	public String getServiceType() {
		return ServiceType;
	}
	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}
	public String getQueryCallType() {
		return QueryCallType;
	}
	public void setQueryCallType(String queryCallType) {
		QueryCallType = queryCallType;
	}
	public String getQueryNumber() {
		return QueryNumber;
	}
	public void setQueryNumber(String queryNumber) {
		QueryNumber = queryNumber;
	}
	public long getBillCycleID() {
		return BillCycleID;
	}
	public void setBillCycleID(long billCycleID) {
		BillCycleID = billCycleID;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public long getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(long pageIndex) {
		PageIndex = pageIndex;
	}
	public long getRowPerPage() {
		return RowPerPage;
	}
	public void setRowPerPage(long rowPerPage) {
		RowPerPage = rowPerPage;
	}
}
