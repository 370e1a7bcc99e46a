/*
 * Turns rating results into balance changes. getDeductBalanceInfo sums fees per account item from
 * the rated offers, passes them to WriteOff and collects the write-off details. deductBalance then
 * applies those details to pay balances, as a rollback or a reservation depending on the pay flag.
 * Every input except the rate data is read from the injected RatingMsg, so that object must
 * already hold the base, user and variable message parts.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.account.core.WriteOff;
import com.zenronix.beijing.billing.account.type.UserBillSummary;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.rating.domain.BalanceReserve;
import com.zenronix.beijing.billing.rating.domain.OfrRateData;
import com.zenronix.beijing.billing.rating.domain.RateData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.SectionRateData;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.beijing.billing.rating.service.BalanceDeduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class BalanceDeductImpl implements BalanceDeduct{
	@Autowired
	RatingMsg ratingMsg;
	@Autowired
	DbUtil dbutil;
	private static final Logger log = Logger.getLogger(BalanceDeductImpl.class);

	// 支付类型(2：冲正(预占回滚)，1：预占)

	/**(非 Javadoc) 
	* <p>Title: deductBalance</p> 
	* <p>Description: 余额扣减操作</p> 
	* @param rateData
	* @param operationType
	* @param listDetail
	* @return
	* @throws Exception 
	*/
	@Override
	public int deductBalance(RateData rateData, int operationType,
			List<WriteOffDetail> listDetail) throws Exception {

		int retId = 0;                                  // 操作结果
		String strPayFlag = ratingMsg.getBaseMsg().getM_strPayFlag(); //支付类型

		List<WriteOffDetail> lwriteOffDetail = new ArrayList<WriteOffDetail>();// 定义类对象，存放销账返回信息明细

		// Fills lwriteOffDetail through WriteOff. This call sits outside the try, so its
		// exceptions reach the caller instead of becoming -1. Its return value is looked at only
		// in the reservation branch.
		retId = getDeductBalanceInfo(rateData, lwriteOffDetail);  //初始化
		String strSessionId = ratingMsg.getBaseMsg().getM_strSessionId();//会话ID

		try
		{
			//2.冲正事件   --恢复账户
			if (strPayFlag.equals("2") )
			{
				// Rollback: each detail's write-off fee is returned to its balance as the amount
				// argument, with 0 as the third argument.
				for(WriteOffDetail wod : lwriteOffDetail)
				{
					wod.getPay_Id();
					long balanceId = wod.getBalance_id();
					long amount = wod.getWriteoff_fee();
					long operation_start_time = 0;
					dbutil.updateInfoPayBalance(balanceId, amount, operation_start_time);
				}
				retId = 0;
			}
			//3.预占事件
			else if (strPayFlag.equals("1")  && operationType == 1  )
			{
				// All rows of one reservation share a single UUID reserve_id. reserve_sn follows
				// list position and still advances for skipped zero-fee rows, so fees [5, 0, 3]
				// get sequence numbers 1 and 3.
				int reserve_sn = 1;
				String reserve_id = UUID.randomUUID().toString();

				for(WriteOffDetail wod : lwriteOffDetail)
				{
					if(wod.getWriteoff_fee() > 0) {
						wod.getPay_Id(); //账本
						long balanceId = wod.getBalance_id();
						long amount = 0;
						// Here the fee is passed as the third argument and the amount is 0, the
						// reverse of the rollback branch.
						long operation_start_time = wod.getWriteoff_fee();
						dbutil.updateInfoPayBalance(balanceId, amount, operation_start_time);

						BalanceReserve balanceReserve = new BalanceReserve(); 

						balanceReserve.setReserve_id(reserve_id);
						balanceReserve.setReserve_sn(reserve_sn);
						balanceReserve.setAcct_item_code(wod.getAcct_item_code());
						balanceReserve.setBalance_id(balanceId);
						balanceReserve.setBalance_type_id(wod.getBalance_type_id());
						balanceReserve.setAmount( operation_start_time);
						balanceReserve.setReserve_time(new Date());
						balanceReserve.setSession_id(strSessionId);

						
						/*
						 * TODO:费用预占插入预占表
						 */
					}
					reserve_sn++;
				}
				// A write-off result of -1 becomes 1; any other result becomes 0.
				if(retId == -1)
				{
					retId = 1;
				}
				else
				{
					retId = 0;
				}
				
			}
			else
			{
				// Any other flag, or flag 1 with an operationType other than 1, leaves balances
				// unchanged and returns 0.
				retId = 0;
			}
		}
		catch (Exception e)
		{
			log.error(e.getLocalizedMessage());
			// A null pay flag or a failed balance update ends here, is logged and returns -1
			// instead of being rethrown.
			retId = -1;
		}
		return retId;
	}

	@Override
	public int getDeductBalanceInfo(RateData rateData,
			List<WriteOffDetail> writeOffDetail) throws Exception {
		String userId = ratingMsg.getM_iUserMsg().getLnServId();
		int acctMonth = getAcctMonth();
		List<UserBillSummary> usedInfo = new ArrayList<UserBillSummary>();
		Map<Integer, Double> feeMap = new HashMap<Integer, Double>();//账目项--账目费用散列
		int unitTypeId = getUnitTypeId();//计量单位
		List<OfrRateData> iOfrResults = rateData.getiOfrResults();//获取批价结果
		// An empty offer result list throws before WriteOff is ever called.
		if(iOfrResults.size() == 0) {
			throw new Exception("批价结果为空，不需销账");
		}
		//从批价结果中获取待销账账目项和对应的费用。
		for(OfrRateData ofrRateData : iOfrResults){
			List<SectionRateData> iSectionResults = ofrRateData.getiSectionResults();
			for(SectionRateData sectionRateData : iSectionResults){
				int acctItemId = sectionRateData.getLnAcctItemTypeId();//账目项
				Double fee = sectionRateData.getdFee();//费用
				// Sums fees per account item type across every section of every offer. For
				// example, (101, 2.5), (101, 1.7) and (102, 3.0) give 101 = 4.2 and 102 = 3.0.
				if(feeMap.containsKey(acctItemId)){//存在，叠加
					feeMap.put(acctItemId, feeMap.get(acctItemId)+fee);
				}else{//不存在
					feeMap.put(acctItemId, fee);
				}
			}
		}
		log.debug("待销账账目项数量："+feeMap.size());
		for(int key : feeMap.keySet()){
			UserBillSummary ubs = new UserBillSummary();
			ubs.setUser_id(userId);
			ubs.setAcct_month(acctMonth);
			ubs.setUnit_type_id(unitTypeId);
			// longValue truncates, so 4.2 becomes 4, and fee and raw_fee get the same value.
			// HashMap iteration leaves the summary order unspecified.
			ubs.setFee(feeMap.get(key).longValue());
			ubs.setAcct_item_code(key);
			ubs.setRaw_fee(feeMap.get(key).longValue());
			usedInfo.add(ubs);
		}
		int write_off_type = 3;
		int results = -1;//返回值
		WriteOff writeOff = new WriteOff();
		try{
			// writeOffDetail is the output list that deductBalance walks afterwards;
			// write_off_type is fixed at 3.
			results = writeOff.writeOff(userId, usedInfo, acctMonth, write_off_type, writeOffDetail);
		}catch(Exception e){
			log.debug("调用销账函数writeOff异常:"+e.getLocalizedMessage());
			throw e;
		}
		return results;
	}

	private int getUnitTypeId() throws Exception {
		String mInterfaceId = ratingMsg.getBaseMsg().getM_strMsgType();
		int retUnitId = -1;
		// Maps message type "60" to 1, "70" to 3, "80" to 2 and "90" to 5. Any other non-empty
		// type gives -1, and a null or empty type throws.
		if(mInterfaceId!=null && mInterfaceId.length()!=0)
		{
			if (mInterfaceId.equals("60"))
			{
				retUnitId = 1;
			}
			else if (mInterfaceId.equals("70"))
			{
				retUnitId = 3;
			}
			else if (mInterfaceId.equals("80"))
			{
				retUnitId = 2;
			}
			else if (mInterfaceId.equals("90"))
			{
				retUnitId = 5;
			}
		}
		else
		{
			throw new Exception("消息类型异常!");
		}
		return retUnitId;
	}
	private int getAcctMonth() throws Exception {
		// 按消息中的当前时间查询账期
		String strCurrTime = ratingMsg.getVarMsg().getM_strCurrTime();
		int retAcctMonth = -1;
		// Parses the current time with the pattern yyyyMMddHHmmss, turning a ParseException into a
		// plain Exception. The month is then read from the CodeAcctMonth that dbutil returns for
		// that date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = null;
		try {
			curDate = sdf.parse(strCurrTime);
		} catch (ParseException e) {
			throw new Exception("获取账期时转换日期格式异常!");
		}
		CodeAcctMonth cam = dbutil.getCodeAcctMonth(curDate);
		retAcctMonth = cam.getAcct_month();
		return retAcctMonth;
	}
}
