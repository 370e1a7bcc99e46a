/*
 * Pairs one parameter name with its default value, both strings; both are public, start as null,
 * and the get/set pairs read or write them without checks.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

public class UaParaDefault implements Serializable {

	/**
	 * 系统运行参数缺省需要配置信息
	 */
	private static final long serialVersionUID = 1L;
	public String para_name;
	public String default_value;

	public String getPara_name() {
		return para_name;
	}

	public void setPara_name(String para_name) {
		this.para_name = para_name;
	}

	public String getDefault_value() {
		return default_value;
	}

	public void setDefault_value(String default_value) {
		this.default_value = default_value;
	}

	@Override
	public String toString() {
		// Unset values print as null, e.g. "UaParaDefault [para_name=null, default_value=null]".
		return "UaParaDefault [para_name=" + para_name + ", default_value=" + default_value + "]";
	}

}
