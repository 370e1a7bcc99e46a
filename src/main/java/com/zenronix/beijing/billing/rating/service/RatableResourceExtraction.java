package com.zenronix.beijing.billing.rating.service;

/**
* <p>标题:取值资源提取基类（包含起停时间取值、所有有价值资源的取值）</p>
*/
public interface RatableResourceExtraction
{
	/**
	* <p>函数名称:queryRatableResourceValue</p>
	* <p>功能说明:查询需要资源值</p>
	* @return      true表示成功，false表示失败
	*/
	public boolean queryRatableResourceValue() throws RatingException;
}
