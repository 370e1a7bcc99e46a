/*
 * A reply rule for incoming SMS, read in full by SmsDbImpl.GetRuleSmsRecvOptList; every field,
 * including the effect flag, is a String and is compared as text.
 */
package com.zenronix.beijing.billing.sms.dao;

import java.io.Serializable;

/**
 * 上行短信处理规则：短信内容模板、生效标志、处理方式(SENDSMS/DINNERORDER)和处理值
 */
public class RuleSmsRecvOpt implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sms_template; // 短信内容模板

	private String eff_falg; // 生效标志，0失效

	private String operate_mode; // 处理方式

	private String operate_value; // 处理值，SENDSMS时为回复内容

	public String getSms_template() {
		return sms_template;
	}

	public void setSms_template(String sms_template) {
		this.sms_template = sms_template;
	}

	public String getEff_falg() {
		return eff_falg;
	}

	public void setEff_falg(String eff_falg) {
		this.eff_falg = eff_falg;
	}

	public String getOperate_mode() {
		return operate_mode;
	}

	public void setOperate_mode(String operate_mode) {
		this.operate_mode = operate_mode;
	}

	public String getOperate_value() {
		return operate_value;
	}

	public void setOperate_value(String operate_value) {
		this.operate_value = operate_value;
	}
}
