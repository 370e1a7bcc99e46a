/*
 * Integer codes for the kind of quantity being measured, such as duration, volume, times and
 * money. All are static final constants, so they can be read without an instance.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * term_measuredomain对应的表：计量域
 *
 */
public class MeasureDomain {
	/**
	 * -1 is the code for no measure domain.
	 */
	public static final int MeasureDomain_None             = -1;
	public static final int MeasureDomain_Duration         = 1;// 通话时长(秒)
	public static final int MeasureDomain_TotalVolume      = 2;// 流量
	public static final int MeasureDomain_Times            = 3;// 次数
	public static final int MeasureDomain_UpVolume         = 4;// 上行流量
	public static final int MeasureDomain_DownVolume       = 5;// 下行流量
	/**
	 * The codes run 1 to 5 and then jump to 7.
	 */
	public static final int MeasureDomain_Money            = 7;// 账金
	
}
