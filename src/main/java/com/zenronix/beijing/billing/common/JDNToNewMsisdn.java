/*
 * Static only. The private constructor prevents instances, and the code argument is never read.
 */
package com.zenronix.beijing.billing.common;

/**
 * Turns a JDN number into the MSISDN it is known by. No mapping is configured, so every number,
 * null included, comes back unchanged.
 */
public final class JDNToNewMsisdn {

	private JDNToNewMsisdn() {
	}

	public static String jdnToNewMsisdn(String number, String code) {
		return number;
	}
}
