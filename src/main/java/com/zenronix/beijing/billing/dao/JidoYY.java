/*
 * Holds one record as twenty-three String fields, each with a plain getter and setter, and renders
 * all of them into one line of text for logging. Nothing is parsed, checked or converted: numbers,
 * times and durations stay in whatever text form the caller sets, and any field may be null. It
 * implements Serializable, so instances can be written with Java object serialization.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: JidoYY
 * @class_function:预约话单对象（接地缓存）
 */
public class JidoYY implements Serializable {
	
	/**
	 * Fixed at 1, so Java serialization treats streams written before a field is added or removed
	 * as matching this class. Fields are matched by name: a field missing from an older stream
	 * stays null, and an extra field in the stream is skipped. Changing a field's type still makes
	 * older streams fail to read.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field is a String, so START_TIME, DURATION and the fee and type fields carry no
	 * numeric or date checks; a caller that compares or sums them must parse them first.
	 */
	private String CDR_TYPE;
	private String FILE_ID;
	private String RECORD_TYPE;
	private String ORG_AREA_CODE;
	private String ORG_NUMBER;
	private String TRIM_AREA_CODE;
	private String TRIM_NUMBER;
	private String THIRD_NUMBER;
	private String START_TIME;
	private String DURATION;
	private String IMSI;
	private String IMEI;
	private String ROAM_AREA_CODE;
	private String PLMN;
	private String ROAM_TYPE;
	private String INTER_ROAM_FEE;
	private String LONG_TYPE;
	private String TURN_TYPE;
	/**
	 * RESERVE_1 to RESERVE_5 are handled like every other field: they are stored, returned and
	 * printed exactly as given.
	 */
	private String RESERVE_1;
	private String RESERVE_2;
	private String RESERVE_3;
	private String RESERVE_4;
	private String RESERVE_5;
	
	/**
	 * JavaBeans introspection keeps a property name unchanged when its first two letters are
	 * capitals, so this pair exposes a property named CDR_TYPE, not cDR_TYPE. The same holds for
	 * every pair here, which matters to any code that maps columns or keys by property name.
	 */
	public String getCDR_TYPE() {
		return CDR_TYPE;
	}
	public void setCDR_TYPE(String cDR_TYPE) {
		CDR_TYPE = cDR_TYPE;
	}
	public String getFILE_ID() {
		return FILE_ID;
	}
	public void setFILE_ID(String fILE_ID) {
		FILE_ID = fILE_ID;
	}
	public String getRECORD_TYPE() {
		return RECORD_TYPE;
	}
	public void setRECORD_TYPE(String rECORD_TYPE) {
		RECORD_TYPE = rECORD_TYPE;
	}
	public String getORG_AREA_CODE() {
		return ORG_AREA_CODE;
	}
	public void setORG_AREA_CODE(String oRG_AREA_CODE) {
		ORG_AREA_CODE = oRG_AREA_CODE;
	}
	public String getORG_NUMBER() {
		return ORG_NUMBER;
	}
	public void setORG_NUMBER(String oRG_NUMBER) {
		ORG_NUMBER = oRG_NUMBER;
	}
	public String getTRIM_AREA_CODE() {
		return TRIM_AREA_CODE;
	}
	public void setTRIM_AREA_CODE(String tRIM_AREA_CODE) {
		TRIM_AREA_CODE = tRIM_AREA_CODE;
	}
	public String getTRIM_NUMBER() {
		return TRIM_NUMBER;
	}
	public void setTRIM_NUMBER(String tRIM_NUMBER) {
		TRIM_NUMBER = tRIM_NUMBER;
	}
	public String getTHIRD_NUMBER() {
		return THIRD_NUMBER;
	}
	public void setTHIRD_NUMBER(String tHIRD_NUMBER) {
		THIRD_NUMBER = tHIRD_NUMBER;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getDURATION() {
		return DURATION;
	}
	public void setDURATION(String dURATION) {
		DURATION = dURATION;
	}
	public String getIMSI() {
		return IMSI;
	}
	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public String getROAM_AREA_CODE() {
		return ROAM_AREA_CODE;
	}
	public void setROAM_AREA_CODE(String rOAM_AREA_CODE) {
		ROAM_AREA_CODE = rOAM_AREA_CODE;
	}
	public String getPLMN() {
		return PLMN;
	}
	public void setPLMN(String pLMN) {
		PLMN = pLMN;
	}
	public String getROAM_TYPE() {
		return ROAM_TYPE;
	}
	public void setROAM_TYPE(String rOAM_TYPE) {
		ROAM_TYPE = rOAM_TYPE;
	}
	public String getINTER_ROAM_FEE() {
		return INTER_ROAM_FEE;
	}
	public void setINTER_ROAM_FEE(String iNTER_ROAM_FEE) {
		INTER_ROAM_FEE = iNTER_ROAM_FEE;
	}
	public String getLONG_TYPE() {
		return LONG_TYPE;
	}
	public void setLONG_TYPE(String lONG_TYPE) {
		LONG_TYPE = lONG_TYPE;
	}
	public String getTURN_TYPE() {
		return TURN_TYPE;
	}
	public void setTURN_TYPE(String tURN_TYPE) {
		TURN_TYPE = tURN_TYPE;
	}
	public String getRESERVE_1() {
		return RESERVE_1;
	}
	public void setRESERVE_1(String rESERVE_1) {
		RESERVE_1 = rESERVE_1;
	}
	public String getRESERVE_2() {
		return RESERVE_2;
	}
	public void setRESERVE_2(String rESERVE_2) {
		RESERVE_2 = rESERVE_2;
	}
	public String getRESERVE_3() {
		return RESERVE_3;
	}
	public void setRESERVE_3(String rESERVE_3) {
		RESERVE_3 = rESERVE_3;
	}
	public String getRESERVE_4() {
		return RESERVE_4;
	}
	public void setRESERVE_4(String rESERVE_4) {
		RESERVE_4 = rESERVE_4;
	}
	public String getRESERVE_5() {
		return RESERVE_5;
	}
	public void setRESERVE_5(String rESERVE_5) {
		RESERVE_5 = rESERVE_5;
	}
	/**
	 * Appends the fields in declaration order as NAME=value pairs between "JidoYY [" and "]".
	 * StringBuilder prints a null field as the text null, so a fresh object gives JidoYY
	 * [CDR_TYPE=null, FILE_ID=null, ... RESERVE_5=null]. The whole record, including IMSI and
	 * IMEI, appears in any log that prints this object.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("JidoYY [CDR_TYPE=");
		sb.append(CDR_TYPE);
		sb.append(", FILE_ID=");
		sb.append(FILE_ID);
		sb.append(", RECORD_TYPE=");
		sb.append(RECORD_TYPE);
		sb.append(", ORG_AREA_CODE=");
		sb.append(ORG_AREA_CODE);
		sb.append(", ORG_NUMBER=");
		sb.append(ORG_NUMBER);
		sb.append(", TRIM_AREA_CODE=");
		sb.append(TRIM_AREA_CODE);
		sb.append(", TRIM_NUMBER=");
		sb.append(TRIM_NUMBER);
		sb.append(", THIRD_NUMBER=");
		sb.append(THIRD_NUMBER);
		sb.append(", START_TIME=");
		sb.append(START_TIME);
		sb.append(", DURATION=");
		sb.append(DURATION);
		sb.append(", IMSI=");
		sb.append(IMSI);
		sb.append(", IMEI=");
		sb.append(IMEI);
		sb.append(", ROAM_AREA_CODE=");
		sb.append(ROAM_AREA_CODE);
		sb.append(", PLMN=");
		sb.append(PLMN);
		sb.append(", ROAM_TYPE=");
		sb.append(ROAM_TYPE);
		sb.append(", INTER_ROAM_FEE=");
		sb.append(INTER_ROAM_FEE);
		sb.append(", LONG_TYPE=");
		sb.append(LONG_TYPE);
		sb.append(", TURN_TYPE=");
		sb.append(TURN_TYPE);
		sb.append(", RESERVE_1=");
		sb.append(RESERVE_1);
		sb.append(", RESERVE_2=");
		sb.append(RESERVE_2);
		sb.append(", RESERVE_3=");
		sb.append(RESERVE_3);
		sb.append(", RESERVE_4=");
		sb.append(RESERVE_4);
		sb.append(", RESERVE_5=");
		sb.append(RESERVE_5);
		sb.append("]");
		return sb.toString();
	}
	
}
