package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.rating.domain.RateData;

import java.util.List;

/**
 * 账户余额扣减
 * @ClassName: BalanceDeduct 
 *
 */
public interface BalanceDeduct {
	/**
	 * @Title: getDeductBalanceInfo 
	 * @Description: 获取账户余额扣减数据
	 * @param iRateData
	 * @param iWriteOff
	 * @return
	 * @throws Exception
	 */
	public int getDeductBalanceInfo(RateData iRateData,List<WriteOffDetail> iWriteOff) throws Exception;
	/**
	 * @Title: deductBalance 
	 * @Description: 余额扣减操作
	 * @param iRateData
	 * @param mInterfaceId
	 * @param listDetail
	 * @return
	 * @throws Exception
	 */
	public int deductBalance(RateData iRateData,int mInterfaceId, List<WriteOffDetail> listDetail) throws Exception;
}
