/*
 * Integer error codes: negative values for parameter errors, a positive value for database data
 * errors.
 */
package com.zenronix.beijing.billing.ua.common;

public final class ErrorCode {

	/*
	 * appError
	 */
	public static final int ERR_PARAM_CONTENT       = -40001; //参数填写有误
	public static final int ERR_PARAM_NUM           = -40002; //参数同错误

	/*
	 * databaseError
	 */
	public static final int ERR_DATABASE_DATA_ABNORMAL = 42001; // 数据库数据异常

}
