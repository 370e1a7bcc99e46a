/*
 * Holder, not Serializable, for a version, system id, business type id, uuid and a json-lib
 * payable body; getters and setters pass values through unchanged.
 */
package com.zenronix.beijing.billing.dto;

import net.sf.json.JSON;

public class SendPayableDto {
	
	private String 	Version;
	private String 	systemId;
	private String 	businessTypeId;
	private String 	Uuid;
	/**
	 * Typed as the JSON interface, so it can hold any json-lib value, such as an object or an
	 * array.
	 */
	private JSON 	Payable;
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getSystemId() {
		return systemId;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public String getBusinessTypeId() {
		return businessTypeId;
	}
	public void setBusinessTypeId(String businessTypeId) {
		this.businessTypeId = businessTypeId;
	}
	public String getUuid() {
		return Uuid;
	}
	public void setUuid(String uuid) {
		Uuid = uuid;
	}
	public JSON getPayable() {
		return Payable;
	}
	public void setPayable(JSON payable) {
		Payable = payable;
	}

	

}
