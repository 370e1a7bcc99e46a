/*
 * Serializable holder of a single tariffinfo string, set and read only through its plain
 * accessors, with no parsing or checks.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: VoiceCdr
 * @class_function:话单资费信息对象
 *
 */
public class VoiceCdr implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String tariffinfo;
	
	public String getTariffinfo() {
		return tariffinfo;
	}
	public void setTariffinfo(String tariffinfo) {
		this.tariffinfo = tariffinfo;
	}
}
