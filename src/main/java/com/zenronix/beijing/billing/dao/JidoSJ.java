/*
 * Holds one usage record as twenty-two String fields in a mutable, serializable bean, with the
 * inline field comments giving each field's meaning, width and format. Values are stored exactly
 * as given: no setter trims, pads, parses or validates, so any width or format rule in those
 * comments must be kept by the code that fills the bean. toString lists every field in declaration
 * order, separated by a comma and a space.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class JidoSJ implements Serializable {
	/**
	 * Kept at 1 like the other bean in this package; changing it breaks deserialization of streams
	 * written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric-looking fields such as FILE_ID and UP_VOL are text too, so leading zeros survive as
	 * given, and comparison or arithmetic needs explicit parsing.
	 */
	private String CDR_TYPE;// 结构标识 2 固定值，标识GPRS话单
	private String FILE_ID;// 文件序列号 8 原始话单平台产生，具有全网唯一性
	private String RECORD_TYPE;// 话单记录号 8 原始话单平台产生，文件内唯一
	private String ORG_NUMBER;// 计费号码 20 数据来源于IMSI反向接口（数据库库里获取）
	private String START_TIME;// 建立时间 14 YYYYMMDDHHMISS
	private String END_TIME;// 释放时间 14 记录文件关闭时间。模块停止，系统重启不进行相关数据的处理
	private String UP_VOL;// 上送流量（单位：byte） 8 参照话单规格定义表
	private String DOWN_VOL;// 下发流量（单位：byte） 8 参照话单规格定义表
	private String IMSI;// 用户IMSI 15
	private String IMEI;// 用户IMEI 15
	private String AREA_CODE;// 用户归属区号 4 如：010
	private String ROAM_PROV_ID;// 漫游省份（漫游省份ID） 5 由用户IMSI查询归属HLR判定，北京默认归属第一个表项，上海本地，默认为空
	private String INTER_ROAM_FEE;// 边漫标识 1 0= 默认0；1=边境地区用户标识
	private String SERVICE_ID;// 业务类型 2 应用场景字段（WAP为值3，其他值1）
	private String APN_NI;// 访问的APN 63
	private String PLMN_ID;// 归属局编号 6 北京的移动国家号码(5字节) + 运行区号(3字节
							// , MNC)
	private String ROAM_TYPE;// 漫游类型，漫游归属的国家代码 4
								// 用户归属的MCC的前3位，如460011558，值为460，默认0
	private String RESERVE1;// 预留字段1
	private String RESERVE2;// 预留字段2
	private String RESERVE3;// 预留字段3
	private String RESERVE4;// 预留字段4
	private String RESERVE5;// 预留字段5

	public String getCDR_TYPE() {
		return CDR_TYPE;
	}

	/**
	 * The parameter differs from the field only by the case of its first letter, and Java names
	 * are case-sensitive, so CDR_TYPE here is the field; renaming the parameter to CDR_TYPE would
	 * turn this into a self-assignment that leaves the field unchanged. Every setter below relies
	 * on the same pattern.
	 */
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

	public String getORG_NUMBER() {
		return ORG_NUMBER;
	}

	public void setORG_NUMBER(String oRG_NUMBER) {
		ORG_NUMBER = oRG_NUMBER;
	}

	/**
	 * START_TIME and END_TIME compare as plain strings; with the 14-digit YYYYMMDDHHMISS layout
	 * the string order matches time order, but a shorter or padded value breaks that, since
	 * nothing here checks length.
	 */
	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getEND_TIME() {
		return END_TIME;
	}

	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}

	public String getUP_VOL() {
		return UP_VOL;
	}

	public void setUP_VOL(String uP_VOL) {
		UP_VOL = uP_VOL;
	}

	/**
	 * Volumes come back as text; a caller summing UP_VOL and DOWN_VOL must parse both, as "100" +
	 * "200" concatenates to "100200" rather than giving 300.
	 */
	public String getDOWN_VOL() {
		return DOWN_VOL;
	}

	public void setDOWN_VOL(String dOWN_VOL) {
		DOWN_VOL = dOWN_VOL;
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

	public String getAREA_CODE() {
		return AREA_CODE;
	}

	public void setAREA_CODE(String aREA_CODE) {
		AREA_CODE = aREA_CODE;
	}

	public String getROAM_PROV_ID() {
		return ROAM_PROV_ID;
	}

	public void setROAM_PROV_ID(String rOAM_PROV_ID) {
		ROAM_PROV_ID = rOAM_PROV_ID;
	}

	public String getINTER_ROAM_FEE() {
		return INTER_ROAM_FEE;
	}

	public void setINTER_ROAM_FEE(String iNTER_ROAM_FEE) {
		INTER_ROAM_FEE = iNTER_ROAM_FEE;
	}

	public String getSERVICE_ID() {
		return SERVICE_ID;
	}

	public void setSERVICE_ID(String sERVICE_ID) {
		SERVICE_ID = sERVICE_ID;
	}

	public String getAPN_NI() {
		return APN_NI;
	}

	public void setAPN_NI(String aPN_NI) {
		APN_NI = aPN_NI;
	}

	public String getPLMN_ID() {
		return PLMN_ID;
	}

	public void setPLMN_ID(String pLMN_ID) {
		PLMN_ID = pLMN_ID;
	}

	public String getROAM_TYPE() {
		return ROAM_TYPE;
	}

	public void setROAM_TYPE(String rOAM_TYPE) {
		ROAM_TYPE = rOAM_TYPE;
	}

	public String getRESERVE1() {
		return RESERVE1;
	}

	public void setRESERVE1(String rESERVE1) {
		RESERVE1 = rESERVE1;
	}

	public String getRESERVE2() {
		return RESERVE2;
	}

	public void setRESERVE2(String rESERVE2) {
		RESERVE2 = rESERVE2;
	}

	public String getRESERVE3() {
		return RESERVE3;
	}

	public void setRESERVE3(String rESERVE3) {
		RESERVE3 = rESERVE3;
	}

	public String getRESERVE4() {
		return RESERVE4;
	}

	public void setRESERVE4(String rESERVE4) {
		RESERVE4 = rESERVE4;
	}

	public String getRESERVE5() {
		return RESERVE5;
	}

	public void setRESERVE5(String rESERVE5) {
		RESERVE5 = rESERVE5;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// Unset fields print as null, since StringBuilder.append writes that text for a null
		// String; unlike InfoProtocolDetail the separator here includes a space.
		b.append("JidoSJ [");
		b.append("CDR_TYPE=").append(this.CDR_TYPE).append(", ");
		b.append("FILE_ID=").append(this.FILE_ID).append(", ");
		b.append("RECORD_TYPE=").append(this.RECORD_TYPE).append(", ");
		b.append("ORG_NUMBER=").append(this.ORG_NUMBER).append(", ");
		b.append("START_TIME=").append(this.START_TIME).append(", ");
		b.append("END_TIME=").append(this.END_TIME).append(", ");
		b.append("UP_VOL=").append(this.UP_VOL).append(", ");
		b.append("DOWN_VOL=").append(this.DOWN_VOL).append(", ");
		b.append("IMSI=").append(this.IMSI).append(", ");
		b.append("IMEI=").append(this.IMEI).append(", ");
		b.append("AREA_CODE=").append(this.AREA_CODE).append(", ");
		b.append("ROAM_PROV_ID=").append(this.ROAM_PROV_ID).append(", ");
		b.append("INTER_ROAM_FEE=").append(this.INTER_ROAM_FEE).append(", ");
		b.append("SERVICE_ID=").append(this.SERVICE_ID).append(", ");
		b.append("APN_NI=").append(this.APN_NI).append(", ");
		b.append("PLMN_ID=").append(this.PLMN_ID).append(", ");
		b.append("ROAM_TYPE=").append(this.ROAM_TYPE).append(", ");
		b.append("RESERVE1=").append(this.RESERVE1).append(", ");
		b.append("RESERVE2=").append(this.RESERVE2).append(", ");
		b.append("RESERVE3=").append(this.RESERVE3).append(", ");
		b.append("RESERVE4=").append(this.RESERVE4).append(", ");
		// The final field closes the bracket instead of adding a separator, so a new field belongs
		// before this line.
		b.append("RESERVE5=").append(this.RESERVE5).append("]");

		return b.toString();
	}

}
