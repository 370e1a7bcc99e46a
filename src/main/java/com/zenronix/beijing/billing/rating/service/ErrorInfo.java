/*
 * Integer error codes for the rating service, grouped by comment into tariff, section, balance,
 * session, ratable-value and data-access cases. Callers compare these codes by value alone, so
 * constants that share a number cannot be told apart.
 */
package com.zenronix.beijing.billing.rating.service;

public class ErrorInfo {
	public static final int ATOMS_EMPTY                      = 30304;//原子为空

	//套餐
	public static final int ERR_TARIFF_CAN_NOT_ZERO          = 30330;//套餐结构ID为0
	public static final int ERR_TARIFF_NOT_CLOSED            = 30228;    
	public static final int ERR_TARIFF_NOT_CLOSED_TIME       = 30229;    
	public static final int ERR_INVALID_TARIFF_DATA			 = 30336;      

	public static final int ERR_NOT_DEFINE_REFOBJECT_TARIFF  = 30227;
	/**
	 * Has the same value, 30337, as ERR_IN_RATE_SECTION below, so 30337 by itself does not show
	 * which of the two was raised.
	 */
	public static final int ERR_IN_RATING                    = 30337;
	public static final int ERR_QUERY_RATABLEINFO            = 10455;//查询1.0号簿
	public static final int ERR_QUERY_RATABLECODE            = 10456;//查询1.0号簿

	public static final int ERR_NOT_FOUND_SECTION_RULE       = 30334;

	//结算区间费用
	public static final int ERR_IN_RATE_SECTION        		 = 30337;

	public static final int ERR_INVALID_FORMULA_SYNTAX 		 = 30333;
	/**
	 * Has the same value, 30330, as ERR_TARIFF_CAN_NOT_ZERO above.
	 */
	public static final int ERR_NOT_FOUND_OFR_GROUP    		 = 30330;
	public static final int ERR_NOT_FOUND_GROUP_FAV_MODE     = 30331;

	public static final int DC_BERR_BALANCE_RESERVE_NULL     = 33021;// 账户余额预占数据为空
	public static final int DC_BERR_BALANCE_DEDUCT_NULL      = 33023;// 账户余额扣减数据为空
	public static final int DC_BERR_BALANCE_BACK_NULL        = 33020;// 计费账户冲正数据为空

	public static final int ERR_SQL_SESSION_INFO_NOT_FOUND   = 10431;
	public static final int ERR_NOT_FOUND_SMS_ID             = 30380;
	/**
	 * Most codes here have five digits, but this one and ERR_NOT_FOUND_RATABLE_VALUE,
	 * NOT_VALID_PRICING_PLAN and ERR_WRITEOFF are small values (99, 98, 12, 13).
	 */
	public static final int ERR_NOT_FOUND_DEDUCT_HISTORY     = 99;
	public static final int ERR_BUSINESS_RECORD_HAS_REFUND   = 10421;


	/**
	 * This is a separate number from ERR_NOT_FOUND_DEDUCT_HISTORY (99), although both concern a
	 * missing deduct history.
	 */
	public static final int ERR_SQL_QUERY_NOT_FOUND_DEDUCT_HISTORY = 10418;  //未找到扣费历史

	public static final int ERR_NOT_FOUND_RATABLE_CODE       = 30310;     //没有找到CODE
	public static final int ERR_NOT_FOUND_RATABLE_VALUE      = 98;     //没有找到取值内容
	public static final int ERR_NOT_FIND_RECORD_SOURCE_TYPE  = 30312;     //没有找到记录来源类型



	//费用计算
	public static final int ERR_FAIL_COM_SOURCE_CODE  = 30224;


	//数据访问
	public static final int ERR_SQL_QUERY_RATABLE_COND       = 10423;

	public static final int ERR_NOT_FOUND_TARIFF             = 30314;


	public static final int NOT_VALID_PRICING_PLAN        = 12;//非有效的价格方案
	public static final int ERR_WRITEOFF        = 13;//销账失败
}
