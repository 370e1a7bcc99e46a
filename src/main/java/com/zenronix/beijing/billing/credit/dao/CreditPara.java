/*
 * Carries one setting as a name and value, both plain strings, so anyone needing a number from
 * para_value must parse it and deal with non-numeric text.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 信控参数一行：全局参数(bil_credit_para)或某进程的参数(bil_service_procid)
 */
public class CreditPara implements Serializable {
	private static final long serialVersionUID = 1L;
	private String para_name;
	private String para_value;

	public String getPara_name() {
		return para_name;
	}
	public void setPara_name(String para_name) {
		this.para_name = para_name;
	}
	public String getPara_value() {
		return para_value;
	}
	public void setPara_value(String para_value) {
		this.para_value = para_value;
	}
}
