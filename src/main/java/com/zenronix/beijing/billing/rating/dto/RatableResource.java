/*
 * Contract for objects that expose a ratable resource string and process it.
 */
package com.zenronix.beijing.billing.rating.dto;

public interface RatableResource {
	
	public String getRatableResource();
	public String dealRatableResource();
}
