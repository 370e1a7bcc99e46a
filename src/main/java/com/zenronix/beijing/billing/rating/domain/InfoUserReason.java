/*
 * Bean mapped to one row of the tb_bil_userreason table, holding a user's reason record with its
 * effective date, status and priority level. Fields are set and read through plain accessors.
 * toString prints all eight fields for logging.
 */
package com.zenronix.beijing.billing.rating.domain;

import java.util.Date;

/**
 * tb_bil_userreason表对应的Bean
 *
 */
public class InfoUserReason {
	private String service_sn;
	private String user_id;
	private String reason_id;
	private String local_net;
	/**
	 * The Date is stored and returned by reference, so changing the returned object also changes
	 * this bean.
	 */
	private Date eff_date;
	private String cause_desc;
	private String status_code;
	/**
	 * Stored as a long; nothing here compares or orders records by it.
	 */
	private long prior_level;

	public String getService_sn() {
		return service_sn;
	}

	public void setService_sn(String service_sn) {
		this.service_sn = service_sn;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getReason_id() {
		return reason_id;
	}

	public void setReason_id(String reason_id) {
		this.reason_id = reason_id;
	}

	public String getLocal_net() {
		return local_net;
	}

	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}

	public Date getEff_date() {
		return eff_date;
	}

	public void setEff_date(Date eff_date) {
		this.eff_date = eff_date;
	}

	public String getCause_desc() {
		return cause_desc;
	}

	public void setCause_desc(String cause_desc) {
		this.cause_desc = cause_desc;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public long getPrior_level() {
		return prior_level;
	}

	public void setPrior_level(long prior_level) {
		this.prior_level = prior_level;
	}

	/**
	 * Leaves every String and the Date null and prior_level at 0 until setters run.
	 */
	public InfoUserReason() {
		super();
	}

	/**
	 * Appends the eight fields in declaration order. A null String or Date is printed as the text
	 * "null", and eff_date uses Date's own toString format.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append("InfoUserReason [service_sn=").append(service_sn)
				.append(", user_id=").append(user_id).append(", reason_id=")
				.append(reason_id).append(", local_net=").append(local_net)
				.append(", eff_date=").append(eff_date).append(", cause_desc=")
				.append(cause_desc).append(", status_code=").append(status_code)
				.append(", prior_level=").append(prior_level).append("]")
				.toString();
	}

	
}
