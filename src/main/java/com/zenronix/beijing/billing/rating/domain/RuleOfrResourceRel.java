/*
 * Maps one row that ties a message types string and an int ofr_B_Id to a resource code.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of rule_ofr_resource_rel.
 */
public class RuleOfrResourceRel {
	/**
	 * msg_Types is a single string; if it lists several types, nothing here splits it.
	 */
	private String msg_Types;
	private int ofr_B_Id;
	private String resource_Code;

	public String getMsg_Types() {
		return msg_Types;
	}

	public void setMsg_Types(String msg_Types) {
		this.msg_Types = msg_Types;
	}

	public int getOfr_B_Id() {
		return ofr_B_Id;
	}

	public void setOfr_B_Id(int ofr_B_Id) {
		this.ofr_B_Id = ofr_B_Id;
	}

	public String getResource_Code() {
		return resource_Code;
	}

	public void setResource_Code(String resource_Code) {
		this.resource_Code = resource_Code;
	}
}
