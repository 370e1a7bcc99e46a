/*
 * Contract with one method that takes no input and returns nothing.
 */
package com.zenronix.beijing.billing.iop.service;

public interface OrderIsEffectFileService {

	void getIsEffectFile();
}
