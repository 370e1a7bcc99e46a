package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.service.Rating;

import org.apache.log4j.Logger;

/**
 * 批价服务实现类
 *
 */
public class RatingImpl implements Rating {
	
	private static Logger log = Logger.getLogger(RatingImpl.class);
	
	private RatingMsg ratingMsg; //封装入口参数
	private MsgParsingImpl msgParsing; //解析入口参数
	private RatingData ratingData; //集中存放批价过程中相关数据
	private DinnerConversionImpl dinnerConversion; //套餐类转换
	DeductResourceAcct deductResourceAcct; 
	
	/* 
	 * <p>Title: deal</p>
	 * <p>Description: 批价入口，当前返回空串</p>
	 * @see com.zenronix.beijing.billing.rating.service.Rating#deal(java.lang.String)
	 * @param strRequestMsg
	 * @return 空串
	 */
	@Override
	public String deal(String strRequestMsg) {
		// Every request, null included, gets an empty string back; nothing in the message is read
		// here.
		return "";
	}

	/* 
	 * <p>Title: rating</p>
	 * <p>Description: 批价引擎入口，当前返回空串</p>
	 * @return 空串
	 */
	public String rating(){
		return "";
	}
	
	/**
	 * The ratingMsg argument is not read, so any message, null included, yields an empty string.
	 */
	public String directBalance(RatingMsg ratingMsg){
		return "";
	}
}
