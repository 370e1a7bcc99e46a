/*
 * Both times are plain strings, and the method returns nothing: no count and no error.
 */
package com.zenronix.beijing.billing.interfacex.service;

/**
 * Exports the AutoHome (汽车之家) call records of a time window.
 */
public interface ExpertForAutoHome {
	void expert(String startTime, String endTime);
}
