package com.zenronix.beijing.billing.rating.domain;

/**
 * The codes are instance fields set by the constructor, so each instance holds its own changeable
 * copy.
 */
public class RatableResourceType {
	public int RatableResourceType_Second; //秒
	public int RatableResourceType_Minute; //分
	public int RatableResourceType_Time; //时间
	public int RatableResourceType_TotalVolume; //流量总和
	public int RatableResourceType_Money;
	
	public int RatableResourceType_UpVolume;//上行流量
	public int RatableResourceType_DownVolume;//下行流量
	
	/* 增加整个时间公共资源，用以标记全时间免费时长 */
	public int RatableResourceType_M;		//分钟
	public int RatableResourceType_T;		//秒
	
	
	public RatableResourceType()
	{
		RatableResourceType_Second 		= 1; //秒
		RatableResourceType_Minute 		= 2; //分
		RatableResourceType_Time 		= 3; //时间
		RatableResourceType_TotalVolume = 4; //流量总和
		RatableResourceType_Money 		= 5;
		
		RatableResourceType_UpVolume 	= 7;//上行流量
		RatableResourceType_DownVolume 	= 8;//下行流量
		
		RatableResourceType_M 			= 9;//分钟
		// T is 0, the default for an int, so an unset code compares equal to it.
		RatableResourceType_T 			= 0;//秒
	}
	
}
