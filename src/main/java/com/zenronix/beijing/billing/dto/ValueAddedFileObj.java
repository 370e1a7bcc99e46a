/*
 * Wraps one charge request plus fields of its own, so a file writer can fetch any column by field
 * name through getValue, which looks in this class first and then in the request.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * One line of the value-added charge file. The fields are named as the values of
 * ValueAddedFileFormat's listFormat map, which getValue looks up.
 */
public class ValueAddedFileObj implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Must be set by fillData before getValue asks for a request field. Reading an instance field
	 * of a null request throws NullPointerException, which the catch below does not handle.
	 */
	private ValueAddedChargeRequest request;
	private String ServID;
	private String SerialNo;
	private String TariffInfo;
	private String Partition_no;

	/**
	 * Keeps the request, whose fields getValue also reads; ServID, SerialNo, TariffInfo and
	 * Partition_no are set separately.
	 */
	public void fillData(ValueAddedChargeRequest info) {
		request = info;
	}

	/**
	 * Returns the field of that exact name, of this line or else of its request, as text, "" when
	 * it is null. An unknown name is a configuration error and throws IllegalArgumentException.
	 */
	public String getValue(String fieldName) {
		try {
			Object value;
			try {
				// This object's own fields win, so a name present in both classes reads this
				// object's value. No setAccessible is needed here because the calling class is the
				// one that declares the field.
				value = ValueAddedFileObj.class.getDeclaredField(fieldName).get(this);
			} catch (NoSuchFieldException e) {
				java.lang.reflect.Field field = ValueAddedChargeRequest.class.getDeclaredField(fieldName);
				field.setAccessible(true);
				value = field.get(request);
			}
			// Values that are not strings, such as numbers, come back through their toString.
			return value == null ? "" : value.toString();
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new IllegalArgumentException("ValueAddedFileObj has no field[" + fieldName + "]", e);
		}
	}

	public String getServID() {
		return ServID;
	}
	public void setServID(String servID) {
		ServID = servID;
	}
	public String getSerialNo() {
		return SerialNo;
	}
	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}
	public String getTariffInfo() {
		return TariffInfo;
	}
	public void setTariffInfo(String tariffInfo) {
		TariffInfo = tariffInfo;
	}
	public String getPartition_no() {
		return Partition_no;
	}
	public void setPartition_no(String partition_no) {
		Partition_no = partition_no;
	}
}
