package com.zenronix.beijing.billing.interfacex.service;

/**
 * Same no-argument, Exception-throwing method as VoiceDonwload, declared as a separate type.
 */
public interface VoiceDonwloadForJDN {
	public void voiceDonwLoad() throws Exception;
}
