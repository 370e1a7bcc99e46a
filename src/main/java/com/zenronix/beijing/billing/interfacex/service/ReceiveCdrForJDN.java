package com.zenronix.beijing.billing.interfacex.service;

import net.sf.json.JSONObject;

/**
 * Takes a JSONObject request and returns a JSONObject reply, as a type separate from ReceiveCDR.
 */
public interface ReceiveCdrForJDN {
	JSONObject receive(JSONObject cdrRequest);
}
