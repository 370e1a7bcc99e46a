/*
 * Adds no fields or methods; it only gives branch a type in its own package.
 */
package com.zenronix.beijing.billing.branch.dao;

/**
 * 停开机指令(q_user_reason_send)：与信控同一张表、同一个类
 */
public class QUserReasonSend extends com.zenronix.beijing.billing.credit.dao.QUserReasonSend {
	private static final long serialVersionUID = 1L;
}
