/*
 * Serializable and cloneable rule row describing the resource a product grants. It holds product
 * and offer ids, agreement and resource types, a resource_value, a balance type, a cycle type and
 * count, an effect flag, offset settings and a state grouping. clone gives a field-by-field copy,
 * and toString prints all fourteen fields for logging.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleProductResource
 * @class_function:产品资源到账规则对象
 *
 */
public class RuleProductResource implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	private String product_id;
	private int product_type;
	private String ofr_c_id;
	private int agreement_type;
	private int resource_type;
	/**
	 * resource_value is the only boxed field, so it can be null, and a caller unboxing a null
	 * value to long gets a NullPointerException; the other numeric fields read 0 when unset.
	 */
	private Long resource_value;
	private int balance_type_id;
	private int cycle_type;
	private int cycle_value;
	private String eff_flag;
	private String offset_ref_type;
	private int offset_cycle;
	private String state_ref_mode;
	private String state_group;
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public int getProduct_type() {
		return product_type;
	}
	public void setProduct_type(int product_type) {
		this.product_type = product_type;
	}
	public String getOfr_c_id() {
		return ofr_c_id;
	}
	public void setOfr_c_id(String ofr_c_id) {
		this.ofr_c_id = ofr_c_id;
	}
	public int getAgreement_type() {
		return agreement_type;
	}
	public void setAgreement_type(int agreement_type) {
		this.agreement_type = agreement_type;
	}
	public int getResource_type() {
		return resource_type;
	}
	public void setResource_type(int resource_type) {
		this.resource_type = resource_type;
	}
	public Long getResource_value() {
		return resource_value;
	}
	public void setResource_value(Long resource_value) {
		this.resource_value = resource_value;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public int getCycle_type() {
		return cycle_type;
	}
	public void setCycle_type(int cycle_type) {
		this.cycle_type = cycle_type;
	}
	public int getCycle_value() {
		return cycle_value;
	}
	public void setCycle_value(int cycle_value) {
		this.cycle_value = cycle_value;
	}
	public String getEff_flag() {
		return eff_flag;
	}
	public void setEff_flag(String eff_flag) {
		this.eff_flag = eff_flag;
	}
	public String getOffset_ref_type() {
		return offset_ref_type;
	}
	public void setOffset_ref_type(String offset_ref_type) {
		this.offset_ref_type = offset_ref_type;
	}
	public int getOffset_cycle() {
		return offset_cycle;
	}
	public void setOffset_cycle(int offset_cycle) {
		this.offset_cycle = offset_cycle;
	}
	public String getState_ref_mode() {
		return state_ref_mode;
	}
	public void setState_ref_mode(String state_ref_mode) {
		this.state_ref_mode = state_ref_mode;
	}
	public String getState_group() {
		return state_group;
	}
	public void setState_group(String state_group) {
		this.state_group = state_group;
	}
	/**
	 * A shallow copy: callers change resource_value on the copy without touching the cached rule.
	 */
	@Override
	public RuleProductResource clone() {
		// super.clone copies every field. All of them are Strings, primitives or a Long, which are
		// immutable, so the copy shares no changeable state with the original. The covariant
		// return type spares callers a cast.
		try {
			return (RuleProductResource) super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone throws CloneNotSupportedException only for classes that do not
			// implement Cloneable. This class does, so the exception is not expected here, and
			// wrapping it keeps the checked exception out of the clone signature.
			throw new IllegalStateException(e);
		}
	}
	@Override
	public String toString() {
		// A null resource_value prints as resource_value=null, which tells it apart from a zero
		// value.
		return "RuleProductResource [product_id=" + product_id
				+ ", product_type=" + product_type
				+ ", ofr_c_id=" + ofr_c_id
				+ ", agreement_type=" + agreement_type
				+ ", resource_type=" + resource_type
				+ ", resource_value=" + resource_value
				+ ", balance_type_id=" + balance_type_id
				+ ", cycle_type=" + cycle_type
				+ ", cycle_value=" + cycle_value
				+ ", eff_flag=" + eff_flag
				+ ", offset_ref_type=" + offset_ref_type
				+ ", offset_cycle=" + offset_cycle
				+ ", state_ref_mode=" + state_ref_mode
				+ ", state_group=" + state_group + "]";
	}
}
