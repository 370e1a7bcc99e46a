/*
 * Answers one JSON order query with a new object. OrderId is copied from the input, and IsEffect
 * is "1" or "0" from IOPInterfaceImpl.isEffect on MSISDN, StartTime and EndTime.
 */
package com.zenronix.beijing.billing.iop.service.impl;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

import com.zenronix.beijing.billing.iop.service.OrderIsEffectService;

/**
 * 订单是否生效：订单号码在订单时间段内有话单即生效
 */
public class OrderIsEffectServiceImpl implements OrderIsEffectService {
	private static final Logger LOGGER = Logger.getLogger(OrderIsEffectServiceImpl.class);

	public JSONObject getIsEffect(JSONObject object) {
		LOGGER.debug("订单是否生效查询:" + object);
		JSONObject output = new JSONObject();
		// optString does not throw when a key is missing from the input.
		output.put("OrderId", object.optString("OrderId"));
		output.put("IsEffect", IOPInterfaceImpl.isEffect(object.optString("MSISDN"), object.optString("StartTime"),
				object.optString("EndTime")) ? "1" : "0");
		return output;
	}
}
