/*
 * A plain holder for the Tap3Handler thread count, which the application reads when it sizes its
 * handler thread pool.
 */
package com.zenronix.beijing.billing.tap3.common;

/**
 * Startup parameters class
 * 
 */
public class StartUpParameters {
	private int tap3HandlerThreads;
	
	public int getTap3HandlerThreads() {
		return tap3HandlerThreads;
	}

	public void setTap3HandlerThreads(int tap3HandlerThreads) {
		this.tap3HandlerThreads = tap3HandlerThreads;
	}
	
}
