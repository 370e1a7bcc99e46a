package com.zenronix.beijing.billing.interfacex.service;

/**
 * Declares one no-argument upload method that can throw any checked Exception.
 */
public interface VoiceHandOut {
	public void uploadVoice() throws Exception;
}
