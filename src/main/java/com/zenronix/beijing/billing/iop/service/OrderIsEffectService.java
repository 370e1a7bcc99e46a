/*
 * Contract mapping one JSON object to another through getIsEffect.
 */
package com.zenronix.beijing.billing.iop.service;

import net.sf.json.JSONObject;

/**
* 服务
*/
public interface OrderIsEffectService {
	
	JSONObject getIsEffect(JSONObject object);
}
