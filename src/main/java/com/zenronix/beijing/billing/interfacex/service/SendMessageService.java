package com.zenronix.beijing.billing.interfacex.service;

/**
 * Declares a single no-argument send method with no result and no checked exception.
 */
public interface SendMessageService {
	/**
	 * 短信推送
	 */
	public void send();
	
}
