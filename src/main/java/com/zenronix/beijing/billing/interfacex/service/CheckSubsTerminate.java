/*
 * Callers must treat -1 as "not found", which is distinct from any real amount owed, including 0.
 */
package com.zenronix.beijing.billing.interfacex.service;

/**
 * 用户注销检查服务：号码的未扣费用加欠费，号码或默认账户不存在时为-1
 */
public interface CheckSubsTerminate {
	long check(String nbr);
}
