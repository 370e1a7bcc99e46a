package com.zenronix.beijing.billing.interfacex.sendEdm;

import java.util.concurrent.ConcurrentHashMap;

/// <summary>
///异常返回值
/// </summary>
public enum Result {
		/// <summary>
	/// 没有异常
	/// </summary>
	成功(1), 	
	
	/// <summary>
	/// 未知异常
	/// </summary>
	未知失败(101), 
	
	/// <summary>
	/// 反序列化失败
	/// </summary>
	反序列化失败(102),
	
	/// <summary>
	/// 去重失败
	/// </summary>
	去重失败(103), 
	
	/// <summary>
	/// 获取模板失败
	/// </summary>
	获取模板失败(104), 
	
	/// <summary>
	/// 获取订单信息失败
	/// </summary>
	获取订单信息失败(105), 
	
	/// <summary>
	/// 获取用户信息失败
	/// </summary>
	获取用户信息失败(106), 
	
	/// <summary>
	/// 邮箱地址验证失败
	/// </summary>
	邮箱地址验证失败(107), 
	
	/// <summary>
	/// 获取KeyValue失败
	/// </summary>
	获取KeyValue失败(108), 
	
	/// <summary>
	/// 获取ChannelType失败
	/// </summary>
	获取ChannelType失败(109), 
	
	/// <summary>
	/// 插入数据库失败
	/// </summary>
	插入数据库失败(110), 
	
	/// <summary>
	/// 获取MessageType失败
	/// </summary>
	获取MessageType失败(111), 
	
	/// <summary>
	/// 订单过滤失败
	/// </summary>
	订单过滤失败(112), 
	
	/// <summary>
	/// 订阅退订过滤失败
	/// </summary>
	订阅退订过滤失败(113),
	
	/// <summary>
	/// 设置mailMessageDomain信息失败
	/// </summary>
	设置mailMessageDomain信息失败(114), 
	
	/// <summary>
	/// 强验证数据失败
	/// </summary>
	强验证数据失败(115), 
	
	/// <summary>
	/// 管道过滤失败
	/// </summary>
	管道过滤失败(116), 
	
	/// <summary>
	/// token错误
	/// </summary>
	TOKEN错误(201),
	
	/// <summary>
	/// 连接错误
	/// </summary>
	连接错误(202);
	
	/**
	 * 异常值 
	 */
	private int value;

	/**
	 * @return value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * @param value value
	 */
	private void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * 根据value得到异常
	 * @param value 异常值
	 * @return 异常
	 */
	public static Result getRusult(int value) {
		// Checks the cache first, then scans values() and caches the match. An unknown code yields
		// 未知失败 (101), never null. For example, 202 gives 连接错误 and 0 gives 未知失败.
		Result result = map.get(value);
		if(result==null)
		{
			for(Result item: values())
			{
				if(value==item.getValue())
				{
					result = item;
					map.put(result.getValue(), result);
					break;
				}
			}
		}
		if(result==null)
		{
			result=Result.未知失败;
		}
		return result;
	}

	/**
	 * Initialised only after all constants are built, so the constructor must not touch it. It is
	 * filled lazily, and concurrent lookups may insert at the same time.
	 */
	private static  ConcurrentHashMap<Integer, Result> map = new ConcurrentHashMap<Integer, Result>(255);
	
	private Result(int value) {
		this.value = value;
	}
}
