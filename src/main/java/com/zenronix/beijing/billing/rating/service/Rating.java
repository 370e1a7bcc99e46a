/*
 * Single entry point that turns a request message string into a reply string.
 */
package com.zenronix.beijing.billing.rating.service;

public interface Rating {
	public abstract String deal(String message);
}
