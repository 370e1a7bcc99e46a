/*
 * Pairs a record_serial with the text of the script run on its records, as a mutable bean with a
 * getter and setter for each.
 */
package com.zenronix.beijing.billing.ua.param;

/**
 * Row of ua_process: the script run on the records of a record_serial.
 */
public class ProcessParam {
	private int recordSerial;
	private String ruleProcess;

	public int getRecordSerial() {
		return recordSerial;
	}
	public void setRecordSerial(int recordSerial) {
		this.recordSerial = recordSerial;
	}
	public String getRuleProcess() {
		return ruleProcess;
	}
	public void setRuleProcess(String ruleProcess) {
		this.ruleProcess = ruleProcess;
	}
}
