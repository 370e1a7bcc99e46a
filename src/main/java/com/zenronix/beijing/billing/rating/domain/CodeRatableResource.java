/*
 * Plain mutable holder for one resource row: the int columns start at 0 and the string columns at
 * null, and the setters store values as given.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Row of code_ratable_resource.
 */
public class CodeRatableResource {
	private String resource_code;
	private int life_type;
	/**
	 * ref_type is a string and ref_offset an int, and each is set and read separately.
	 */
	private String ref_type;
	private int ref_offset;
	private int ratable_resource_type;
	/**
	 * start_value and end_value are independent ints; nothing here requires start to be at most
	 * end.
	 */
	private int start_value;
	private int end_value;
	/**
	 * owner_type is a string and stays null until it is set.
	 */
	private String owner_type;

	public String getResource_code() {
		return resource_code;
	}

	public void setResource_code(String resource_code) {
		this.resource_code = resource_code;
	}

	public int getLife_type() {
		return life_type;
	}

	public void setLife_type(int life_type) {
		this.life_type = life_type;
	}

	public String getRef_type() {
		return ref_type;
	}

	public void setRef_type(String ref_type) {
		this.ref_type = ref_type;
	}

	public int getRef_offset() {
		return ref_offset;
	}

	public void setRef_offset(int ref_offset) {
		this.ref_offset = ref_offset;
	}

	public int getRatable_resource_type() {
		return ratable_resource_type;
	}

	public void setRatable_resource_type(int ratable_resource_type) {
		this.ratable_resource_type = ratable_resource_type;
	}

	public int getStart_value() {
		return start_value;
	}

	public void setStart_value(int start_value) {
		this.start_value = start_value;
	}

	public int getEnd_value() {
		return end_value;
	}

	public void setEnd_value(int end_value) {
		this.end_value = end_value;
	}

	public String getOwner_type() {
		return owner_type;
	}

	public void setOwner_type(String owner_type) {
		this.owner_type = owner_type;
	}
}
