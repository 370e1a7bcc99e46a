/*
 * Serializable holder for one trade type code entry (code, name, a usable-act tag and a remark,
 * all strings), with plain accessors and a toString that lists them.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class CodeTradeTypeCode  implements Serializable{
 	private static final long serialVersionUID = 1L;
 	
 	private String trade_type_code ;
	private String trade_type_name ;
	private String useable_act_tag ;
	private String remark ;
	public String getTrade_type_code() {
		return trade_type_code;
	}
	public void setTrade_type_code(String trade_type_code) {
		this.trade_type_code = trade_type_code;
	}
	public String getTrade_type_name() {
		return trade_type_name;
	}
	public void setTrade_type_name(String trade_type_name) {
		this.trade_type_name = trade_type_name;
	}
	public String getUseable_act_tag() {
		return useable_act_tag;
	}
	public void setUseable_act_tag(String useable_act_tag) {
		this.useable_act_tag = useable_act_tag;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
		
/**
 * Prints the fields in declaration order, with null fields shown as null. A space comes before the
 * closing bracket, which the other records' toString output does not have, so anything that parses
 * this text must allow for it.
 */
@Override
public String toString(){
	StringBuilder sb = new StringBuilder("CodeTradeTypeCode [trade_type_code=")
	.append(trade_type_code).append(",trade_type_name=")
	.append(trade_type_name).append(",useable_act_tag=")
	.append(useable_act_tag).append(",remark=")
	.append(remark).append(" ]");
return sb.toString();
}
 
}
