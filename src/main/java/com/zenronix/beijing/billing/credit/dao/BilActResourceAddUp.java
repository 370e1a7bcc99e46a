/*
 * Holds one accumulated resource amount as a long, for a user in the current billing period.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 用户本账期资源累计量(bil_act_resource_add_up)
 */
public class BilActResourceAddUp implements Serializable {
	private static final long serialVersionUID = 1L;
	private long resource_value;

	public long getResource_value() {
		return resource_value;
	}
	public void setResource_value(long resource_value) {
		this.resource_value = resource_value;
	}
}
