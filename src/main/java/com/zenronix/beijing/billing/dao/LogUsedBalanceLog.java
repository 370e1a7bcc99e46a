/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: LogUsedBalanceLog
 * @class_function:模拟销账余额使用日志对象
 *
 */
public class LogUsedBalanceLog implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
}
