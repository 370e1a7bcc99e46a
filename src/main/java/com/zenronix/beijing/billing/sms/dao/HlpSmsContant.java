/*
 * Shared constants: integer result codes for a missing parameter, a database update failure and a
 * wrong halt status, plus the halt-alarm key.
 */
package com.zenronix.beijing.billing.sms.dao;

public class HlpSmsContant {
	public static final int SMS_PARAM_NOT_EXISTS = 101; //参数配置不存在
	
	public static final int DB_UPDATE_ERROR = 2; //更新数据库出错
	
	public static final int WRONG_STATUS_HALT_USER = 1; //不是停机状态
	
	public static final int NO_PARAMETER = 3; //没有参数配置
	
	public static final String HALT_ALARM_KEY = "aoc.dic.haltalarm";  //key 关键字
}
