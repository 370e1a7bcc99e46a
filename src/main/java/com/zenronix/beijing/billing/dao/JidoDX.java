/*
 * Holds one short-message record as fourteen String fields with plain getters and setters. Even
 * values that read as numbers, such as INTER_ROAM_FEE and SMS_LENGTH, are kept as text. Any
 * arithmetic or comparison therefore needs the caller to parse them first, and a null or
 * non-numeric value is kept as given.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: JidoDX
 * @class_function:短信话单对象（接地缓存）
 *
 */
public class JidoDX implements Serializable {
	
	/**
	 * Fixed serial version, so instances written before a field is added still deserialize, with
	 * the new field read back as null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field defaults to null until set; the class itself never fills or checks any of them.
	 */
	private String CDR_TYPE;
	private String FILE_ID;
	private String RECORD_TYPE;
	private String ORG_NUMBER;
	private String START_TIME;
	private String TRIM_NUMBER;
	private String IMSI;
	private String IMEI;
	private String INTER_ROAM_FEE;
	private String LONG_TYPE;
	private String SMS_LENGTH;
	private String SMG_CODE;
	private String SMS_CODE;
	private String RELE_GATEWAY_CODE;
	
	/**
	 * Bean introspection keeps all-uppercase names such as CDR_TYPE and IMSI unchanged as property
	 * names, because their first two letters are uppercase.
	 */
	public String getCDR_TYPE() {
		return CDR_TYPE;
	}
	public void setCDR_TYPE(String CDR_TYPE) {
		this.CDR_TYPE = CDR_TYPE;
	}
	public String getFILE_ID() {
		return FILE_ID;
	}
	public void setFILE_ID(String FILE_ID) {
		this.FILE_ID = FILE_ID;
	}
	public String getRECORD_TYPE() {
		return RECORD_TYPE;
	}
	public void setRECORD_TYPE(String RECORD_TYPE) {
		this.RECORD_TYPE = RECORD_TYPE;
	}
	public String getORG_NUMBER() {
		return ORG_NUMBER;
	}
	public void setORG_NUMBER(String ORG_NUMBER) {
		this.ORG_NUMBER = ORG_NUMBER;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String START_TIME) {
		this.START_TIME = START_TIME;
	}
	public String getTRIM_NUMBER() {
		return TRIM_NUMBER;
	}
	public void setTRIM_NUMBER(String TRIM_NUMBER) {
		this.TRIM_NUMBER = TRIM_NUMBER;
	}
	public String getIMSI() {
		return IMSI;
	}
	public void setIMSI(String IMSI) {
		this.IMSI = IMSI;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}
	public String getINTER_ROAM_FEE() {
		return INTER_ROAM_FEE;
	}
	public void setINTER_ROAM_FEE(String INTER_ROAM_FEE) {
		this.INTER_ROAM_FEE = INTER_ROAM_FEE;
	}
	public String getLONG_TYPE() {
		return LONG_TYPE;
	}
	public void setLONG_TYPE(String LONG_TYPE) {
		this.LONG_TYPE = LONG_TYPE;
	}
	public String getSMS_LENGTH() {
		return SMS_LENGTH;
	}
	public void setSMS_LENGTH(String SMS_LENGTH) {
		this.SMS_LENGTH = SMS_LENGTH;
	}
	public String getSMG_CODE() {
		return SMG_CODE;
	}
	public void setSMG_CODE(String SMG_CODE) {
		this.SMG_CODE = SMG_CODE;
	}
	public String getSMS_CODE() {
		return SMS_CODE;
	}
	public void setSMS_CODE(String SMS_CODE) {
		this.SMS_CODE = SMS_CODE;
	}
	public String getRELE_GATEWAY_CODE() {
		return RELE_GATEWAY_CODE;
	}
	/**
	 * The last setter; like the rest, it overwrites the field with no check, so passing null
	 * clears a stored code.
	 */
	public void setRELE_GATEWAY_CODE(String RELE_GATEWAY_CODE) {
		this.RELE_GATEWAY_CODE = RELE_GATEWAY_CODE;
	}
}
