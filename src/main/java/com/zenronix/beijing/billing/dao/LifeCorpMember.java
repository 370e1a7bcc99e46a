/*
 * Holds one membership row as ten String fields that link a member to a group record and a group
 * user, with plain getters and setters and a toString for logging. Identifiers, dates and the
 * status flag are kept as text exactly as set. Nothing here parses them or checks that eff_date
 * comes before exp_date.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LifeCorpMember
 * @class_function: <p>本类保存集团成员资料</p>	
 */
public class LifeCorpMember implements Serializable {
	
	/**
	 * Kept at 1 so older serialized copies still deserialize after a field is added; the new field
	 * reads as null from those copies.
	 */
	private static final long serialVersionUID = 1L;
	
	private String corp_mem_id;			//集团成员ID
	private String corp_id;				//对应集团信息ID
	private String corp_user_id;		//对应集团用户ID
	private String mem_cust_id;			//成员客户ID（冗余字段）
	private String mem_user_id;			//成员用户ID
	private String mem_dev_number;		//成员用户号码
	private String mem_type;			//成员类型
	/**
	 * Both dates are plain Strings, so ordering them works only if callers use one sortable
	 * format; nothing here enforces a format.
	 */
	private String eff_date;			//生效日期
	private String exp_date;			//失效日期
	private String eff_flag;			//成员状态
	
	public String getCorp_mem_id() {
		return corp_mem_id;
	}
	public void setCorp_mem_id(String corp_mem_id) {
		this.corp_mem_id = corp_mem_id;
	}
	public String getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}
	public String getCorp_user_id() {
		return corp_user_id;
	}
	public void setCorp_user_id(String corp_user_id) {
		this.corp_user_id = corp_user_id;
	}
	public String getMem_cust_id() {
		return mem_cust_id;
	}
	public void setMem_cust_id(String mem_cust_id) {
		this.mem_cust_id = mem_cust_id;
	}
	public String getMem_user_id() {
		return mem_user_id;
	}
	public void setMem_user_id(String mem_user_id) {
		this.mem_user_id = mem_user_id;
	}
	public String getMem_dev_number() {
		return mem_dev_number;
	}
	public void setMem_dev_number(String mem_dev_number) {
		this.mem_dev_number = mem_dev_number;
	}
	public String getMem_type() {
		return mem_type;
	}
	public void setMem_type(String mem_type) {
		this.mem_type = mem_type;
	}
	public String getEff_date() {
		return eff_date;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public String getEff_flag() {
		return eff_flag;
	}
	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
	}
	/**
	 * Prints every field in declaration order as name=value pairs inside "LifeCorpMember [...]",
	 * with null shown as null, for example LifeCorpMember [corp_mem_id=7, corp_id=null, ...].
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LifeCorpMember [corp_mem_id=");
		sb.append(corp_mem_id);
		sb.append(", corp_id=");
		sb.append(corp_id);
		sb.append(", corp_user_id=");
		sb.append(corp_user_id);
		sb.append(", mem_cust_id=");
		sb.append(mem_cust_id);
		sb.append(", mem_user_id=");
		sb.append(mem_user_id);
		sb.append(", mem_dev_number=");
		sb.append(mem_dev_number);
		sb.append(", mem_type=");
		sb.append(mem_type);
		sb.append(", eff_date=");
		sb.append(eff_date);
		sb.append(", exp_date=");
		sb.append(exp_date);
		sb.append(", eff_flag=");
		sb.append(eff_flag);
		sb.append("]");
		return sb.toString();
	}

	
}
