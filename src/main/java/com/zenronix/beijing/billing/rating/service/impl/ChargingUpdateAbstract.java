/*
 * Prepares the shared rating data for balance and ratable-resource updates from a parsed rating
 * message. Every method reads and changes the same two objects, ratingMsg and ratingData.
 * prepareForBalance copies identifiers and a timestamp into the balance data. getSession loads the
 * earlier session's reserved, used and unused amounts by unit type, and getDeductHistory turns
 * earlier deductions, found by message id, into refund entries. setDeductMessage adjusts deduction
 * amounts against session usage. updateDirectMoneyRatable and updateRatableResources walk plans
 * and charge units to build ratable update records and to add to the cached balances.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.BalanceContent;
import com.zenronix.beijing.billing.rating.domain.BalanceData;
import com.zenronix.beijing.billing.rating.domain.ChargeUnit;
import com.zenronix.beijing.billing.rating.domain.CodeRatableResource;
import com.zenronix.beijing.billing.rating.domain.DeductHistory;
import com.zenronix.beijing.billing.rating.domain.PlanDisct;
import com.zenronix.beijing.billing.rating.domain.RBConf;
import com.zenronix.beijing.billing.rating.domain.Ratable;
import com.zenronix.beijing.billing.rating.domain.RatableCondCheck;
import com.zenronix.beijing.billing.rating.domain.RatableCondInParam;
import com.zenronix.beijing.billing.rating.domain.RatableResourceInfo;
import com.zenronix.beijing.billing.rating.domain.RatableResourceValue;
import com.zenronix.beijing.billing.rating.domain.RatableUpdateReq;
import com.zenronix.beijing.billing.rating.domain.RatableUpdateResp;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.RequestRatableUpdate;
import com.zenronix.beijing.billing.rating.domain.RuleOfrResourceRel;
import com.zenronix.beijing.billing.rating.domain.SessionInfo;
import com.zenronix.beijing.billing.rating.domain.SessionInformationExt;
import com.zenronix.beijing.billing.rating.domain.SessionValue;
import com.zenronix.beijing.billing.rating.domain.TbDeductRecordHistory;
import com.zenronix.beijing.billing.rating.dto.DbUtil;
import com.zenronix.beijing.billing.rating.dto.impl.DbUtilImpl;
import com.zenronix.beijing.billing.rating.service.DinnerConversion;
import com.zenronix.beijing.billing.rating.service.PricingSectionRate;
import com.zenronix.beijing.billing.rating.service.RatableResourceExtraction;
import com.zenronix.beijing.billing.rating.service.RateDinnerFormula;
import com.zenronix.beijing.billing.rating.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must set ratingMsg and ratingData before any public method runs, because each method
 * dereferences them directly and writes its results back into them.
 */
public abstract class ChargingUpdateAbstract {
	
	

	protected RatingMsg ratingMsg;    //报文消息
	protected RatingData ratingData; //数据总线
	protected RBConf conf = new RBConf();    //配置
	/**
	 * Called once per charge unit and resource code in updateRatableResources; a negative result
	 * skips that unit for that code, so it must be set whenever some plan yields a resource.
	 */
	protected RatableCondCheck m_pRatableCondCheck;//生资条件判断
	protected DinnerConversion dinnerConv;  //套餐转换
	protected RatableResourceExtraction  ratableResource;  //生资抽取
	protected RateDinnerFormula formulaRate;    //套餐公式版本费率计算
	protected PricingSectionRate pricingSection;    //阶梯式费率计算
	/**
	 * Set only around the updateRatableResources call made by updateDirectMoneyRatable; while
	 * true, updateRatableResources keeps the charge units already built instead of replacing them
	 * with iRealChargeUnits.
	 */
	private boolean bDirectMoneyUnits = false;    //直接扣款已生成生资计费单元

	/**
	* @return 0 ： 成功
	*/
	public int prepareForBalance()
	{
		// Both values pick the timestamp source below and are also copied into the balance data at
		// the end.
		int nBillingFlag = ratingMsg.getM_nBillingFlag();
		int  nMsgType    = ratingMsg.getM_nMsgType();
			
		BalanceData iBalanceData = ratingData.getiBalanceData();
		
		
		//设置时间戳
       if( nBillingFlag == 4  || nBillingFlag == 4 
    		   || nBillingFlag == 1 )
		    //预占、尽力结果 or 资源续订、包月费或定制优惠
        {
    	    System.out.println("prepareForBalance   ------if   -----");
    	    iBalanceData.setM_strTimeStamp(ratingMsg.getVarMsg().getM_strCurrTime());
        }
        else
        {
        	System.out.println("prepareForBalance   ------else   -----");
            if( 80 == nMsgType && ( 1 != nBillingFlag ) )
            {
        		iBalanceData.setM_strTimeStamp(ratingMsg.getVarMsg().getM_strLastTime());
            }
            else
                if( 60 == nMsgType && ( 3 != nBillingFlag ) )
                {
                	iBalanceData.setM_strTimeStamp(ratingMsg.getVarMsg().getM_strCurrTime());
                }
                else
                	  iBalanceData.setM_strTimeStamp(ratingMsg.getBaseMsg().getM_strStartTime());
        }
	
       // Whichever source was chosen, an empty time is replaced by the system's current time, so
       // the balance data never carries an empty timestamp.
       if(iBalanceData.getM_strTimeStamp().isEmpty())
     		iBalanceData.setM_strTimeStamp(DateUtil.getCurrentTime());
	
       
		iBalanceData.setM_strSessionId(ratingMsg.getBaseMsg().getM_strSessionId());
		iBalanceData.setM_strAreaCode(ratingMsg.getBaseMsg().getM_strChargedHomeAreaCode());
		iBalanceData.setM_strAccNbr(ratingMsg.getBaseMsg().getM_strChargedNbr());
		iBalanceData.setM_lnServId(ratingMsg.getM_iChargedMsg().getM_lnChargedServId());
		iBalanceData.setM_lnAcctId(ratingMsg.getM_iChargedMsg().getM_lnChargedAcctId());
		// The customer id arrives as text; null or empty maps to 0, and anything else goes through
		// Long.parseLong, which throws NumberFormatException on non-numeric text.
		String customer = ratingMsg.getM_iChargedMsg().getM_lnChargedCustId();
		if(customer != null && !customer.equals("")){
			iBalanceData.setM_lnCustId(Long.parseLong(customer));
		}else{
			iBalanceData.setM_lnCustId(0L);
		}
		iBalanceData.setM_nLatnId(ratingMsg.getM_iChargedMsg().getM_nChargedLatnId());
		iBalanceData.setM_nBillingFlag(nBillingFlag);
		iBalanceData.setM_nMsgType(nMsgType);
		iBalanceData.setM_bFreeFlag(ratingMsg.getM_iExtMsg().isM_bFreeFlag());

		// Returns 0 on every path that completes.
		return 0; // OK
	}

	/***
	 * 初始化 ratingData.iPrevSessionValue，试话单结束或会话更新时按会话标识读取原有会话信息。
	 * @return 0: 正常，10431 ： invalid session id
	 */
	public int getSession(){
	
		int  nBillingFlag = ratingMsg.getM_nBillingFlag();
		int  nRet = 0;
		// A new SessionValue replaces the earlier one on every call, so only trial-call endings
		// (flag 3) and session updates (flag 2) end up with amounts from an earlier session.
		SessionValue sv = new SessionValue();
		ratingData.setiPrevSessionValue(sv);

		if( nBillingFlag == 3  
			|| nBillingFlag == 2 )
			// 试话单结束 or 会话更新(分段计费）
		{
			 // Passes through the lookup's result: 0 when a row exists, 10431 when none does.
			 nRet = getSession(ratingMsg.getBaseMsg().getM_strSessionId());
		}
		return  nRet; // OK
	}
	/***
	 * 根据 sessionId 从 session 表中读取用户此前的session 信息，加入 ratingData.iSessionInfos 中，
	 * 并根据 unit type 赋值 RatingData::iPrevSessionValue -- 会话内已保留、已使用、剩余计费资源。
	 * @param sessionId
	 *            传入参数，会话标识
	 * @return 0: 正常，10431：会话不存在
	 */
	public int getSession(String sessionId){
		
		SessionInformationExt session = new SessionInformationExt();
		DbUtil db = new DbUtilImpl();
        // The session id is parsed as a long, so a non-numeric id throws NumberFormatException
        // instead of returning 10431.
        session = db.getSessionInformationBySessionId(Long.parseLong(sessionId));
        if(session == null){
        	return 10431;
        }else{
        	SessionInfo sessionInfo = new SessionInfo();
        	sessionInfo.sessionInit(session);
        	// Plan and unused-money strings are copied as stored. The session info is appended, so
        	// calling this again adds another entry to iSessionInfos.
        	ratingData.setStrPayPlanInfo(session.getPay_Plan_Info());
        	ratingData.setStrPricingPlanInfo(session.getPricing_Plan_Info());
        	ratingData.setStrUnusedMoneyInfo(session.getUnused_Money());
        	ratingData.getiSessionInfos().add(sessionInfo);
        	//RatingData::iPrevSessionValue
        	ratingData.getiPrevSessionValue().setTabUsedDuration(session.getUsed_Duration());
        	ratingData.getiPrevSessionValue().setTabUsedTimes(session.getUsed_Times());
        	ratingData.getiPrevSessionValue().setTabUsedTotalVolume(session.getUsed_Totalvolume());
        	ratingData.getiPrevSessionValue().setTabUsedUpVolume(session.getUsed_Upvolume());
        	ratingData.getiPrevSessionValue().setTabUsedDownVolume(session.getUsed_Downvolume());
        	
    		//Unit_type为1，2，3，4，5，6
    		int unitType = session.getUnit_Type();
    		// For example, unit type 2 stores the three amounts as money, while the volume types 3
    		// to 5 also copy the switchpoint start and end. An unknown unit type leaves only the
    		// used totals set above.
    		switch(unitType){
    		    case 1:
    		    	//1(time)
            		ratingData.getiPrevSessionValue().setReserveDuration(session.getReserved_Amount());
                	ratingData.getiPrevSessionValue().setUsedDuration(session.getUsed_Amount());
                	ratingData.getiPrevSessionValue().setUnUsedDuration(session.getUnused_Amount());
    		        break;
    		    case 2:
    		    	//2（CFee）
		    		ratingData.getiPrevSessionValue().setReserveMoney(session.getReserved_Amount());
		        	ratingData.getiPrevSessionValue().setUsedMoney(session.getUsed_Amount());
		        	ratingData.getiPrevSessionValue().setUnUsedMoney(session.getUnused_Amount());
    		        break;
    		    case 3:
    		    	//3（TVolume）
		    		ratingData.getiPrevSessionValue().setReserveTotalVolume(session.getReserved_Amount());
		        	ratingData.getiPrevSessionValue().setUsedTotalVolume(session.getUsed_Amount());
		        	ratingData.getiPrevSessionValue().setUnUsedTotalVolume(session.getUnused_Amount());
					ratingData.getiPrevSessionValue().setCcgSpStart(session.getSwitchpoint_Start());
					ratingData.getiPrevSessionValue().setCcgSpEnd(session.getSwitchpoint_End());
    		        break;
    		    case 4:
    		    	//4（UPVolume）
		    		ratingData.getiPrevSessionValue().setReserveUpVolume(session.getReserved_Amount());
		        	ratingData.getiPrevSessionValue().setUsedUpVolume(session.getUsed_Amount());
		        	ratingData.getiPrevSessionValue().setUnUsedUpVolume(session.getUnused_Amount());
					ratingData.getiPrevSessionValue().setCcgSpStart(session.getSwitchpoint_Start());
					ratingData.getiPrevSessionValue().setCcgSpEnd(session.getSwitchpoint_End());
    		        break;
    		    case 5:
    		    	//5（DoVolume）
    		    	ratingData.getiPrevSessionValue().setReserveDownVolume(session.getReserved_Amount());
    		    	ratingData.getiPrevSessionValue().setUsedDownVolume(session.getUsed_Amount());
    		    	ratingData.getiPrevSessionValue().setUnUsedDownVolume(session.getUnused_Amount());
					ratingData.getiPrevSessionValue().setCcgSpStart(session.getSwitchpoint_Start());
					ratingData.getiPrevSessionValue().setCcgSpEnd(session.getSwitchpoint_End());
    		        break;
    		    case 6:
    		    	//6（Count）
    		    	ratingData.getiPrevSessionValue().setReserveTimes(session.getReserved_Amount());
    		    	ratingData.getiPrevSessionValue().setUsedTimes(session.getUsed_Amount());
    		    	ratingData.getiPrevSessionValue().setUnUsedTimes(session.getUnused_Amount());
    		        break;
    		     default:break;
    	    }
		}
		// Any existing row returns 0, including one with an unrecognised unit type.
		return 0;
	}
	
	/**
	*	根据消息ID查询历史扣费记录，将未回退的扣费信息保存到 ratingData.iReqFees，
	*	并回退生资、更新状态、设置回退余额。
	* @return 0:			正常；
	*		  30380：消息类型不支持或缺少消息ID；99：未查到扣费信息；
	*		  10421：扣费已回退；10418：无对应扣费记录；负数：处理失败
	*/
	public int getDeductHistory(){

		// Runs only when the message asks for deduction history and iReqFees is still empty. Once
		// entries exist, later calls return 0 without reading again, so refunds are not added
		// twice.
		if( ratingMsg.isNeedQueryDeductHis() && ! isQueryBackSuccess() )
		{
			List<DeductHistory> iDeductHistory = null;
			// Only message types 90 (ISMP id) and 70 (SmId) supply a message id. Any other type,
			// or an empty id, returns 30380 before the database is read.
			int nMsgType = ratingMsg.getM_nMsgType();
			String   strSmId;
			
			 //得到消息ID
		    if( nMsgType == 90 )// 资源恢复请求
		    	strSmId = ratingMsg.getBaseMsg().getM_strISMPId();
		    else
		    	if( nMsgType == 70 )//资源信息查询请求
		    		strSmId = ratingMsg.getBaseMsg().getM_strSmId();
		    	else
		    		return 30380;
	
			  //没有smid，仍需失败退出
		    if( strSmId.isEmpty() )
		    	return 30380;

		    // A null list means the lookup found nothing and returns 99. An empty list instead
		    // falls through to the 10418 result below.
		    iDeductHistory = getDeductHistory(strSmId);
		    
		    //没有查到扣费信息
			if(iDeductHistory == null )
				return 99;

		    boolean bHasRecord = false;
		    boolean bHasBacked = false;
		    String   strAreaCode = "";
		    String   strServiceNbr = "";
		    String   strRatableInfo = "";

			// Only rows with the same message type count. A row with a back count above 0 only
			// marks the deduction as already refunded. Each other row becomes a refund entry in
			// iReqFees. Area code, number and ratable info are overwritten row by row, so the last
			// matching unrefunded row supplies them.
			for( DeductHistory history : iDeductHistory)
			{
				if( history.getM_nMsgType() != nMsgType )
					continue;
				//该消息扣费已经回退
				if( history.getM_nBackCount() > 0 )
					bHasBacked = true;
				else
				{
					bHasRecord = true;
	                //获取服务号码、本地网、生资信息及用于回退余额的账户信息
					strAreaCode = history.getM_strAreaCode();
					strServiceNbr = history.getM_strServiceNbr();
                    strRatableInfo = history.getM_strRatableInfo();

					BalanceContent iBalanceContent = new BalanceContent();
					iBalanceContent.setLnAcctItemTypeId(history.getM_lnAcctItemTypeId());
					iBalanceContent.setnUnitTypeId(history.getM_nUnitTypeId());
					iBalanceContent.setLnAmount(history.getM_lnAmount());
					iBalanceContent.setLnAcctBalanceId(history.getM_lnAcctBalanceId());
					iBalanceContent.setnLatnId(history.getM_nLatnId());
					iBalanceContent.setnIsCredit(history.getM_nIsCredit());
					ratingData.getiReqFees().add(iBalanceContent);
				}
			}//for()
			
			int nRet = 0;
			
			// Any unrefunded row takes this branch. Otherwise the result is 10421 when a matching
			// refunded row exists and 10418 when no row matched; for example, two refunded rows
			// give 10421.
			if( bHasRecord )
			{
				// The billed and charged area code and number are replaced in both the ext and the
				// base message, so later steps use the values recorded in the history row.
				ratingMsg.getM_iExtMsg().setM_strBillingAreaCode(strAreaCode);
				ratingMsg.getM_iExtMsg().setM_strBillingNbr(strServiceNbr);
				ratingMsg.getBaseMsg().setM_strChargedHomeAreaCode(strAreaCode);
				ratingMsg.getBaseMsg().setM_strChargedNbr(strServiceNbr);

				// Rollback and state update run in that order, and a negative result from either
				// returns at once; the entries already added to iReqFees stay in place.
				nRet = rollbackRatable(strRatableInfo);
				if( nRet < 0 )
					return nRet;

				nRet = updateState(strSmId);
				if( nRet < 0 )
					return nRet;

				// bHasRecord means at least one entry was added to iReqFees, so this test holds
				// and setBackBalance runs.
				if( isQueryBackSuccess() )
					nRet = setBackBalance();
					if( nRet < 0 )
						return nRet;
				
				return 0;
			}
			else {
			if( bHasBacked )
				return 10421;
			else
				return 10418;
		 }
		}
		return 0;
	}
	
	
	public int updateState(String smId){
		return 0;
	}
	
	public int rollbackRatable(String ratableInfo){
		return 0;
	}
	
	/**
	 * Each database row is wrapped in a DeductHistory, in the order returned. A null from the
	 * database stays null, which the caller maps to 99; an empty result gives an empty list.
	 */
	public List<DeductHistory> getDeductHistory(String smId){
		List<DeductHistory> deductHistory = new ArrayList<DeductHistory>();
		DbUtil db = new DbUtilImpl();
		List<TbDeductRecordHistory> his = null;
        his = db.getDeductHistoryBySmid(smId);
        if(his == null){
        	return null;
        }else{
        	for(TbDeductRecordHistory history : his){
        		DeductHistory dh = new DeductHistory();
        		dh.initDeductHistory(history);
        		deductHistory.add(dh);
        	}
        }
        return deductHistory;
	}

	/**
	*   		查询信息是否成功（ratingData.iReqFees 非空）：
	*			是：			 true；
	*			否：					 false
	*/
	public boolean isQueryBackSuccess(){
		// Becomes true once getDeductHistory has added a refund entry. It guards against loading
		// twice and lets updateDirectMoneyRatable skip its work.
		return !ratingData.getiReqFees().isEmpty();
	}
	
	public int queryBalanceABM(){
		return 0;
	}
	
	/**
	* 		费用类型为 8 时，将历史扣费结果 ratingData.iReqFees 赋值到回退列表 ltBack。
    * @return       0: 成功；33020：上次扣费结果为空
    */
	public int setBackBalance(){

		 // Only fee type 8 touches the back list. For that type an empty iReqFees returns 33020;
		 // otherwise ltBack is cleared and refilled with the same BalanceContent objects, so a
		 // change to an element through one list shows in the other.
		 if( ratingMsg.getBaseMsg().getM_nFeeType() == 8 )
		 {
		     //上次扣费结果为空
			if(ratingData.getiReqFees().isEmpty())
				return 33020;

			ratingMsg.getM_iBalanceInMsg().getLtBack().clear();
			for(BalanceContent b : ratingData.getiReqFees())
			{
				ratingMsg.getM_iBalanceInMsg().getLtBack().add(b);
			}
				return 0;

		 }
		else//其他费用类型不处理
			        return 0;
	}
	/**
	*  设置实扣返回消息。
	*  版本 2 的会话更新：将已使用金额加入实扣列表并累计到 ratingData.iCurrSessionValue 的已使用金额；
	*  其他情况：实扣金额减去会话内已使用金额。
	*/
	public void setDeductMessage(){

		System.out.println("设置实扣返回消息>>>>>>>>>>");
		// The billing flag and message version together choose between adding used amounts and
		// reducing deduct amounts.
		int nBillingFlag = ratingMsg.getM_nBillingFlag();
		//资源版本 2
		if( ratingMsg.getM_nMsgVersion() == 2 && 
			nBillingFlag == 2 )
		{
			// Version-2 session update: each used entry is appended to the deduct list and its
			// amount added to the current session's used money. For example, used entries of 30
			// and 20 starting from 0 leave used money at 50. Earlier deduct entries are not
			// changed.
			for(BalanceContent b : ratingMsg.getM_iBalanceInMsg().getLtUsed())
			{
				ratingMsg.getM_iBalanceInMsg().getLtDeduct().add(b);
				long money = ratingData.getiCurrSessionValue().getUsedMoney();
				money += b.getLnAmount();
				ratingData.getiCurrSessionValue().setUsedMoney(money);
			}
			return;
		}
		else
		{
			// Otherwise each deduct amount is reduced by the session's used money, narrowed to int
			// and floored at 0. For example, 100 with used money 40 becomes 60, while 30 becomes
			// -10 and is then set to 0.
			for(BalanceContent bc : ratingMsg.getM_iBalanceInMsg().getLtDeduct())
			{
				bc.setLnAmount( (int)(bc.getLnAmount() - ratingData.getiCurrSessionValue().getUsedMoney()));
				if( bc.getLnAmount() < 0 )
					bc.setLnAmount(0);
			}
		}
	}
	
	/**
	*		直接扣款时，根据回退和实扣余额信息生成 Ratabledate::iChargeUnitsForRatable，
	*		再调用 updateRatableResources() 更新生资。
	**/		
	public int updateDirectMoneyRatable(){

		//消息类型为 20 且批价成功
		if( ratingMsg.getM_nMsgType() == 20  
			&& ratingMsg.isRatingOk() )
			return 0; //不做处理
		
		// 直接扣款的更新生资
		if( ratingMsg.isDirectBalance() )
		{
			// Type 20 with a successful rating has already returned above. For direct balances the
			// unit list is cleared first, so the early return just below leaves it empty.
			ratingData.getiChargeUnitsForRatable().clear();
			
			// 已查询到上次扣款信息
			if( isQueryBackSuccess() && ratingMsg.isNeedQueryDeductHis() )
			{
				return 0; //不做处理
			}

			// A negative pricing-plan result returns before any unit is built.
			int nRet = getPricingPlanId();
			if( nRet < 0 )
				return nRet;
			
			// Refund entries are added first, then deductions. Each becomes a charge unit whose
			// original and actual charges both equal the entry amount; a refund of 50 and a
			// deduction of 120 give two units of 50 and 120.
			for(BalanceContent iter : ratingMsg.getM_iBalanceInMsg().getLtBack() )
			{
				ChargeUnit iChargeUnit = new ChargeUnit();
				iChargeUnit.setLnAcctItemTypeId(iter.getLnAcctItemTypeId());
				iChargeUnit.setnUnitType(iter.getnUnitTypeId());
				iChargeUnit.setLnOriCharge(iter.getLnAmount());
				iChargeUnit.setLnCharge(iter.getLnAmount());
				
				ratingData.getiChargeUnitsForRatable().add(iChargeUnit);
			}
			
			for(BalanceContent iter : ratingMsg.getM_iBalanceInMsg().getLtDeduct() )
			{
				ChargeUnit iChargeUnit = new ChargeUnit();
				iChargeUnit.setLnAcctItemTypeId(iter.getLnAcctItemTypeId());
				iChargeUnit.setnUnitType(iter.getnUnitTypeId());
				iChargeUnit.setLnOriCharge(iter.getLnAmount());
				iChargeUnit.setLnCharge(iter.getLnAmount());

				ratingData.getiChargeUnitsForRatable().add(iChargeUnit);
			}
			
			// updateRatableResources passes this ext current time to DateUtil.getYearMonth as the
			// session time.
			ratingMsg.getM_iRatingExtMsg().setM_strExtCurrTime(ratingMsg.getVarMsg().getM_strCurrTime());
			// The finally block clears the flag even if updateRatableResources throws, so a later
			// direct call to updateRatableResources uses iRealChargeUnits again.
			bDirectMoneyUnits = true;
			try {
				nRet = updateRatableResources();
			} finally {
				bDirectMoneyUnits = false;
			}
			
			return nRet;
		}
		return 0;
	}

	/***
	 * 遍历套餐抽取生资，生成 ratingData.iRatableRefs 和生资更新请求。
	 * @return 0:正常
	 */
	public int updateRatableResources(){
			
		int  nRet          = 0;
		boolean bHave		   = false;	
		boolean bNetEndFlag    = false;	//默认是普通套餐资源更新标志
		boolean bIsFirstMonth1 = false;	//主套餐是开户第一个月标志
		boolean bIsFirstMonth2 = false;	//叠加套餐是开户第一个月标志
		List<String> iTempRatables  = new ArrayList<String>();	//已处理生资编码
		
		// The start time must be at least 12 characters laid out as year, month, day, hour and
		// minute. The substring calls below throw StringIndexOutOfBoundsException on anything
		// shorter.
		String szBuf  = ratingMsg.getBaseMsg().getM_strStartTime();	//开始时间时间
		long   lnSessionTotalCharge = 0; //会话内累计操作量
		long   lnDuration = 0;
		
		RatableCondInParam iCondInParam = new RatableCondInParam();	//生资条件判断入参
		
		int  nMsgType       = ratingMsg.getM_nMsgType();		//消息类型
		int  nBillingFlag   = ratingMsg.getM_nBillingFlag();	//计费类型
		
		int nLifeType    = 1;		//有效性类型
		int nRefOffset   = 0;		//偏移量
		int nStartValue  = -1;		//起始生资值
		int nEndValue    = -1;		//终止生资值
		long  lnRatableValue = 0;	//生资值
		long lnRatableTotal  = 0;	//余额
		boolean bIsMoney = false;	//是否是余额
		String strACT = "";			//时间标示
		
		// Requested amounts are read once. They supply the value used when a charge unit's own
		// resource type differs from the resource being updated.
		long lnReqDuration = ratingData.getLnReqDuration();		//扣减时长
		long lnReqTimes    = ratingData.getLnReqTimes();		//扣减次数
		long lnReqUpVolume = ratingData.getLnReqUpVolume();		//扣减上行流量
		long lnReqDownVolume = ratingData.getLnReqDownVolume();//扣减下行流量
		long lnReqTotalVolume = ratingData.getLnReqTotalVolume();
		
		List<RequestRatableUpdate> iRequestRatableUpdates = new ArrayList<RequestRatableUpdate>();
		
		iCondInParam.setM_pRatingData(ratingData);
		iCondInParam.setM_pRatingMsg(ratingMsg);
		iCondInParam.setM_szYYYY(szBuf.substring(0, 4));
		iCondInParam.setM_szMM(szBuf.substring(4, 6));
		iCondInParam.setM_szDD(szBuf.substring(6, 8));
		iCondInParam.setM_szHH(szBuf.substring(8, 10));
		iCondInParam.setM_szMI(szBuf.substring(10, 12));
			
		//业务结束 || 流量满
		if( nBillingFlag == 3 )
			bNetEndFlag = true;
		
		//开户当月
		if( ratingMsg.getM_iServInfo().getStrAcceptDate().equals(ratingMsg.getVarMsg().getM_strCurrTime()) )
			bIsFirstMonth1 = true;
		else	
			bIsFirstMonth1 = false;
		
		//基本状态为F0A时视为开户当月
		if( ratingMsg.getM_iServInfo().getStrBasicState().equals("F0A") )
			bIsFirstMonth1 = true;

		String strImsiCode = ratingMsg.getM_iExtMsg().getM_strBillingNbr();
		
		// From here on, the ratable charge units are whatever iRealChargeUnits holds, unless a
		// direct-money update has already built them. Both the
		// session total and the per-plan loops below read that list.
		if( !bDirectMoneyUnits )
			ratingData.setiChargeUnitsForRatable(ratingData.getiRealChargeUnits());
		
		// Units with ratable flag 1 add their original charge, other units their actual charge,
		// and the earlier session's unused money is then added. For example, a flag-1 unit with
		// original 80, a flag-0 unit with charge 30 and unused 20 give 130.
		for( ChargeUnit iter : ratingData.getiChargeUnitsForRatable())
		{
			if( iter.getnRatableFlag() == 1 )
			{
				lnSessionTotalCharge += iter.getLnOriCharge();//累计操作量
			}
			else
			{
				lnSessionTotalCharge += iter.getLnCharge();
			}
		}
		lnSessionTotalCharge += ratingData.getiPrevSessionValue().getUnUsedMoney();
		// Requested duration plus the duration already used in the earlier session.
		lnDuration += ( lnReqDuration + ratingData.getiPrevSessionValue().getUsedDuration() );

		List<String> iUsedRatables = new ArrayList<String>();//优惠计划匹配的生资
		List<String> iOfrRatables  = new ArrayList<String>();//优惠计划配置的生资
		String strResourceCode = "";//生资代码
		
		//遍历套餐数据
		for( PlanDisct plan : ratingData.getiPlanDiscts())
		{
			//List 直接用clear 清空原对象
			iUsedRatables.clear();
			//返回匹配到的生资编码
			String code = getRatableResourceCode(nMsgType, plan.getnAtomOfrId());
			// Each plan adds the code of the first rule that matches this message type and atomic
			// offer id, or an empty string when no rule matches. The list is cleared for each
			// plan, so it holds just that one code.
			iUsedRatables.add(code);
			if( nRet < 0 || iUsedRatables.isEmpty() )
				continue;
				
			// The user message's offer instance id and local network id are overwritten for each
			// plan. getRatableOwnerId and getRatableLatnId read them for owner type 80C, so they
			// follow the plan being processed.
			ratingMsg.getM_iUserMsg().setLnOfrInstId(plan.getLnOfrInstId());
			ratingMsg.getM_iUserMsg().setnOfrInstLatnId(plan.getnOfrInstLatnId());
			//判断优惠是否是开户当月
			if( plan.getStrEffDate().equals(ratingMsg.getVarMsg().getM_strCurrTime()) )
				bIsFirstMonth2 = true;
			else	
				bIsFirstMonth2 = false;

			//基本状态为F0A时视为开户当月
			if( ratingMsg.getM_iServInfo().getStrBasicState().equals("F0A") )
				bIsFirstMonth2 = true;
			
			//遍历生资（多个）
			for(String str : iUsedRatables)
			{
				// Per-resource values are reset here so that nothing from the previous code or
				// plan carries over.
				strResourceCode = str;
				nLifeType    = 1;
				String strRefType = "R0C";//生效类型
				nRefOffset   = 0;
				nStartValue  = -1;
				nEndValue    = -1;
				lnRatableValue = 0;
				lnRatableTotal = 0;
				bIsMoney 	 = false;
				szBuf        = "";
				CodeRatableResource ratableResource;//生资表对象
				//生资表数据
				ratableResource = getRatableAttr(strResourceCode);
				if( ratableResource == null )
					continue;
					
				nLifeType = ratableResource.getLife_type();//有效性类型
				strRefType = ratableResource.getRef_type();//生效类型
				nRefOffset = ratableResource.getRef_offset();//偏移量
				int nRatableResourceType = ratableResource.getRatable_resource_type();//生资种类

				nStartValue = ratableResource.getStart_value();//开始时间
				nEndValue   = ratableResource.getEnd_value();//结束时间

                String strRatableOwnerType = ratableResource.getOwner_type();//所属类型 
				// Resource types 0, 5 and 9 are handled as money. Other types are measured in
				// time, count or volume.
				bIsMoney = isMoneyRatableType( nRatableResourceType );//是否是余额
				
				// An empty year-month skips the resource. Any other result is later parsed as a
				// long cycle id, so it must be numeric.
				String strYearMonth = DateUtil.getYearMonth( plan.getStrEffDate(),								//优惠有效时间
											ratingMsg.getM_iRatingExtMsg().getM_strExtCurrTime(),	//会话有效时间
											nLifeType,											//有效性类型
											nStartValue,										//起始生资值
											nEndValue);											//终止生资值
				if ( strYearMonth.isEmpty() )
					continue;
				
				long lnRatableOwnerId;//归属对象ID
				int nRatableOwnerLandId;//归属地域ID
				//非个性化优惠的生资
				if( !"80C".equals(strRatableOwnerType) )
				{
					//iTempRatables中没有当前生资，则更新
					boolean find = false;
					// Codes whose owner type is not 80C are processed once per call: iTempRatables
					// records them, so a later plan that yields the same code is skipped. 80C
					// codes are processed for every plan and owned by that plan's offer instance.
					for(String strRatable : iTempRatables)
					{
						if( strRatable.equals(strResourceCode)){
							find = true;
							break;
						}
					}
					if( find )
						continue;

					// The owner id text from getRatableOwnerId is parsed as a long, so the
					// customer, account or service id it returns must be numeric.
					iTempRatables.add(strResourceCode);
					//归属地域ID
					nRatableOwnerLandId = getRatableLatnId(strRatableOwnerType);
					//归属对象ID
					lnRatableOwnerId = Long.parseLong(getRatableOwnerId(strRatableOwnerType));
					
				}else	//为个性化优惠时
				{
					//归属对象ID
					lnRatableOwnerId = plan.getLnOfrInstId();
					//归属地域ID
					nRatableOwnerLandId  = plan.getnOfrInstLatnId();
				}
				// If either cached map lacks the code, the running total starts at 0. Otherwise it
				// starts from getRatableResourceValue, which gives -1 under billing flag 5 when
				// the cached balance is positive.
				bHave = true;						
				//按抽取到的不同生资编码来循环累算，得到各自的累算额余 lnRatableTotal	
                //并设置 bHave				
				if( ratingData.getiRatableResourceInfos().get(strResourceCode) == null
						|| ratingData.getiRatableResourceValues().get(strResourceCode) == null ){
					bHave = false;
					lnRatableTotal = 0;
				}else
					lnRatableTotal = getRatableResourceValue(strResourceCode, ratingData.getiRatableResourceValues() );
				long lnTempRatableValue = 0;
				// Derived from the requested amounts. For example, resource type 2 with 125
				// seconds gives (125+59)/60 = 3 minutes.
				lnTempRatableValue = getRatableValue(nRatableResourceType, lnReqDuration, 
						lnReqTimes, lnReqUpVolume, lnReqDownVolume, lnReqTotalVolume);

				// Charge units count toward a money resource only when their unit type equals this
				// value.
				int nMoneyType = getMoneyTypeFromRatableType(nRatableResourceType);
				//获取实扣消息金额
				for( ChargeUnit unit : ratingData.getiChargeUnitsForRatable() )
				{
					// ACT is read again for each unit. The pricing section id is set only while
					// ACT is empty, otherwise the earlier value in the shared input stays.
					strACT = ratingMsg.getValue("ACT", 1);
					if( strACT.isEmpty() )
						iCondInParam.setM_nPricingSectionId(unit.getLnPricingSectionId());
					// Plan A and offer instance A come from the charge unit, while B comes from
					// the current plan, so the check can compare the two.
					iCondInParam.setM_nPlanIdA(unit.getnPlanId());
					iCondInParam.setM_nPlanIdB(plan.getnPricingPlanId());
					iCondInParam.setM_lnOfrInstIdA(unit.getLnOfrInstId());
					iCondInParam.setM_lnOfrInstIdB(plan.getLnOfrInstId());
					//满足执行条件
					if( m_pRatableCondCheck.check(strResourceCode, iCondInParam) < 0 )
						continue;
					//是余额
					if( bIsMoney )
					{
						//纯跨阶段 并且 实扣款为0 或者 是普通扣款并且实扣款<0
						if( (( unit.getnRatableFlag() == 1 ) ? unit.getLnOriCharge() <= 0 : unit.getLnCharge() <= 0 ) 
							||  !bIsMoney || unit.getnUnitType() != nMoneyType )
							continue;
						//跨阶段时累算应扣款
						if( unit.getnRatableFlag() == 1 )
							lnRatableValue += unit.getLnOriCharge();//实扣款
						else
						{
							// For an ordinary unit, leftover money above 0 means the original
							// charge counts. Otherwise the actual charge counts.
							if( unit.getLnLeftMoney() > 0 )
								lnRatableValue += unit.getLnOriCharge();
							else//当前资源没有跨完阶段费率
								lnRatableValue += unit.getLnCharge();//实扣款
						}
						
					}else{
						// A unit whose ratable code maps to another type, or to 30310 for an
						// unknown code, replaces the sum with the value from the requested amounts
						// and stops the scan. Under flag 5 usage is subtracted rather than added.
						int nTmpRatableResourceType = getRatableResourceUnit(unit.getStrRatableCode());
						//这一次扣减的资源跟返回的费率不是同一种生资则跳出循环
						if(nTmpRatableResourceType != nRatableResourceType){
							lnRatableValue = lnTempRatableValue;
							break;
						}
						//将 ChargeUnit 中用量转换为生资
						if( nBillingFlag == 5 )
							lnRatableValue -= calcRatableResourceValue(nRatableResourceType, unit.getLnBeforeDosage());
						else
							lnRatableValue += calcRatableResourceValue(nRatableResourceType, unit.getLnBeforeDosage());	
					}
				}
	
				// Under billing flag 5 the value is forced non-positive; for example, 40 becomes
				// -40. Outside flag 5 a value of 0 or less is skipped. Under flag 5 a zero money
				// value still produces an update, while a zero non-money value does not.
				if( bIsMoney )
				{
					//戒断时，应使随机生资值不大于0
					if( nBillingFlag == 5 && lnRatableValue > 0 )
						lnRatableValue = - lnRatableValue;
					//非戒断时，生资值不大于0则不产生资源
					if( nBillingFlag != 5 && lnRatableValue <= 0)
						continue;
				}else{
					//戒断时，应使随机生资值不大于0
					if( nBillingFlag == 5 && lnRatableValue > 0 )
						lnRatableValue = - lnRatableValue;
					//戒断，生资要小于0，非戒断生资要大于0
					if( (lnRatableValue <= 0 && nBillingFlag != 5 )
							|| (lnRatableValue == 0 && nBillingFlag == 5 ) )
						continue;
				}
				//生成需更新生资
				RequestRatableUpdate iRequestRatableUpdate = new RequestRatableUpdate();
				// Each request records the owner, the local network, the cycle id parsed from the
				// year-month and this call's signed value.
				Ratable iRatable = new Ratable();
				iRequestRatableUpdate.setM_strOwnerType(strRatableOwnerType);
				iRequestRatableUpdate.setM_lnOwnerId(lnRatableOwnerId);
				iRequestRatableUpdate.setM_nLatnId(nRatableOwnerLandId);
				iRequestRatableUpdate.setM_strRatableResourceCode(strResourceCode);
				iRequestRatableUpdate.setM_lnRatableCycleId(Long.parseLong(strYearMonth));
				iRequestRatableUpdate.setM_lnBalance(lnRatableValue);
				iRequestRatableUpdates.add(iRequestRatableUpdate);

				// The running total is the earlier balance plus this value; for example, a balance
				// of 100 and a value of 30 give 130, stored as the Ratable's ratable value.
				lnRatableTotal += lnRatableValue;
				
				iRatable.setStrRatableCode(strResourceCode);
				iRatable.setnRatableType(nRatableResourceType);
				iRatable.setLnValue(lnRatableValue);
				iRatable.setLnRatableValue(lnRatableTotal);
				iRatable.setStrAcctDate(strYearMonth);
				iRatable.setLnOwnerID(lnRatableOwnerId);
				iRatable.setnOwnerLatnId(nRatableOwnerLandId);
				iRatable.setStrOwnerType(strRatableOwnerType);
				// After the Ratable is recorded, the cached balance is raised by the same value,
				// so a later plan that reads this code sees the new total.
				ratingData.getiRatableRefs().add(iRatable);
				
				//在本地缓存同步更新生资值
				updateRatableValueInMem(strResourceCode,lnRatableValue);
			}
		}
		
		//构造生资更新请求
		RatableUpdateReq iRatableReq = new RatableUpdateReq();//生资请求
		// The service id text is parsed with Long.parseLong and must be numeric. The update list
		// collected above goes into the request.
		RatableUpdateResp iRatableReply = new RatableUpdateResp();//生资返回
		iRatableReq.setM_strSessionId(ratingMsg.getBaseMsg().getM_strSessionId());//会话ID
		iRatableReq.setM_strServiceContextId("");//更新生资请求
		iRatableReq.setM_ulnServId(Long.parseLong(ratingMsg.getM_iUserMsg().getLnServId()));//服务ID
		iRatableReq.setM_nLatnId(ratingMsg.getM_iUserMsg().getnLatnId());//所属地域
		iRatableReq.setM_iRequestRatableUpdates(iRequestRatableUpdates);//需要更新的生资列表
		
		// Returns 0 whenever the loops finish, however many updates were produced.
		return 0;
	}
	
	
	/**
	 *	在本地缓存 RatingData.iRatableResourceValues 中累加生资值
	 * @param resourceCode
	 * @param ratableValue
	 * @return 0：成功，-1：未找到生资
	 */
	private  int updateRatableValueInMem(String resourceCode,long ratableValue)
	{
		//check defined resourcecode
		RatableResourceValue value = ratingData.getiRatableResourceValues().get(resourceCode);
		// An unknown code returns -1 and leaves the cache unchanged. Otherwise the value is
		// narrowed to int, added to the balance, and the same object is put back under its code.
		if(value == null ){
			return -1;
		}
		
		value.setM_lnBalance(value.getM_lnBalance()+(int)ratableValue);
		ratingData.getiRatableResourceValues().put(resourceCode, value);
		
		return 0;
	}

	private  long calcRatableResourceValue(int ratableResourceType,long dosage)
	{
		return 0L;
	}

	/**
	 *	根据 code 获取 RatingData.iRatableResourceInfos 中对应的生资类型
	   * @param resourceCode
	   * @return 生资类型，30310：未找到生资
	   */
	private int  getRatableResourceUnit(String resourceCode)
	{
		RatableResourceInfo iRatableInfo = null;
		//check defined resourcecode
		iRatableInfo = ratingData.getiRatableResourceInfos().get(resourceCode);
	    // An unknown code returns 30310. A known code returns its stored type text parsed with
	    // Integer.parseInt, which throws on non-numeric text.
	    if(iRatableInfo == null){
	    	return 30310;
	    }
	    
	    return Integer.parseInt(iRatableInfo.getM_strRatableResourceType());
	}

	/**
	   *	将生资类型转换为对应的金额单位类型
	   * @param resourceType
	   * @return
	   */
	public int getMoneyTypeFromRatableType(int  resourceType)
	{
	    int moneyType = 0;
	    
	    // Maps the same three types that isMoneyRatableType accepts: 0 to 8, 5 to 2, 9 to 7. Any
	    // other type gives 0.
	    switch ( resourceType ) {
	        case 0: {
	             moneyType = 8;
	            break;
	        }
	        case  5: {
	        	 moneyType = 2;
	            break;
	        }
	        case 9: {
	        	 moneyType = 7;
	            break;
	        }
	        default:break;    
	    }
	    return moneyType;
	}

	/**
	 *	根据 resourceType 将时长、次数及流量分别转换为对应的属性值
	   * @param resourceType
	   * @param duration 单位为秒
	   * @param times
	   * @param upVolume
	   * @param downVolume
	   * @param totalVolume
	   * @return
	   */
	public long getRatableValue(int  resourceType,long duration,long times,
	        long upVolume,long downVolume,long totalVolume)
	{
		// For example, a duration of 61 gives 61 for type 1 and 2 for type 2. Types 3, 4, 7 and 8
		// return times or the matching volume, and every other type gives 0.
		switch ( resourceType ) {
	        case 1: return duration;
	        case 2: return ( duration + 59 ) / 60; // 不满一分钟，算作一分钟
	        case 3: return times;
	        case 4:return totalVolume;
	        case 7:return upVolume;
	        case 8:return downVolume;
	        default: return 0L;
	    }
	}

	/**
	 *	在 RatingData.iRatableResourceValues 中获取一种生资的额余 
	   * @param resourceCode
	   * @param values
	   * @return 额余 | 30310：未定义生资 | 98：无生资值
	   */
	public long getRatableResourceValue(String resourceCode, Map<String, RatableResourceValue> values)
	{
	    // Returns the cached balance, except that under billing flag 5 a positive balance becomes
	    // -1. A code missing from the info map returns 30310 and one missing from the value map
	    // returns 98, through the same return value.
	    long resourceValue = -1;
	    
			RatableResourceInfo info = null;

			//check defined resourcecode
			info = ratingData.getiRatableResourceInfos().get(resourceCode);
			if(info == null){
				return 30310;
			}
		
	    RatableResourceValue value = null;
	    //check defined resourcecode

	    value = ratingData.getiRatableResourceValues().get(resourceCode);
	    if(value == null){
	    	return 98;
	    }
	    resourceValue = value.getM_lnBalance();
	    if( ratingMsg.getM_nBillingFlag() == 5 && resourceValue > 0 )
			resourceValue = -1;
	    return resourceValue;
	}
	
	/**
	 * 获取该生资所属地域ID
	 * @param ownerType 生资所属类型

	 */    
	public int getRatableLatnId(String ownerType){
		
	int latnId = -1;
	
	//1、生资所属为（客户、帐号）(80I; 80J),获取用户的本地网代码；
	//2、生资所属为（产品实例)(80C),获取订购本地网id；
	//3、其他获取用户的本地网代码.
	
	if( "80I".equals(ownerType) || "80J".equals(ownerType) ){
		latnId = ratingMsg.getM_iUserMsg().getnLatnId();
	}else{
		if( "80C".equals(ownerType) ){
			latnId = ratingMsg.getM_iUserMsg().getnOfrInstLatnId();
		}else{
			latnId = ratingMsg.getM_iUserMsg().getnLatnId();
		}
	}
	return latnId;
}
	
	/**
	 * 获取该生资所属对象ID
	 * @param ownerType 生资所属类型
	 */
	public String getRatableOwnerId(String ownerType){
		String ownerValue = "";
		//1. 生资所属为（客户）(80I),获取客户ID
		//2. 生资所属为（帐号）(80J)，获取账户ID
		//3. 生资所属为（产品实例）(80C),获取产品实例ID
		//4. 其他，获取服务实例ID 
		
		if( "80I".equals(ownerType) )
			ownerValue = ratingMsg.getM_iUserMsg().getLnCustId();
		else
			if( "80J".equals(ownerType) )
				ownerValue = ratingMsg.getM_iUserMsg().getLnAcctId();
		    else
			    if( "80C".equals(ownerType) )
				    ownerValue = ratingMsg.getM_iUserMsg().getLnOfrInstId() + "";
			    else
				    ownerValue = ratingMsg.getM_iUserMsg().getLnServId();
		return ownerValue;
	}
	/**
	   * 测试资源类型是否为余额 
	   * @param resourceType
	   * @return true | false
	   */
	public boolean isMoneyRatableType(int resourceType)
	{
		int nRet = 0;
	
		// Types 5, 9 and 0 count as money, the same set getMoneyTypeFromRatableType maps to
		// non-zero unit types.
		if(resourceType == 5){
			nRet = 1;
		} else if(resourceType == 9){
			nRet = 1;
		} else if(resourceType == 0){
			nRet = 1;
		} else{
			nRet = 0;
		}
		
		
		return ((nRet == 1) ? true : false);
	}

	/**
	   * 获取一种生源属性 
	   * @param code
	   * @return  <>null | ==null
	   */   
	public CodeRatableResource getRatableAttr(String code)
	{
		CodeRatableResource resource = null;
		// Opens a new DbUtilImpl for each lookup. A null result means no attribute row, and
		// updateRatableResources skips the code.
		DbUtil db = new DbUtilImpl();
		resource = db.getRatableResourceAttr(code);
		return resource;
	}

	/**
	 * 获取生资
	 * @param msgType
	 * @param ofrId
	 * @return
	 */
	public String getRatableResourceCode(int msgType,int ofrId)
	{
		String code = "";
		DbUtil db = new DbUtilImpl();
        // Loads every rule on each call and scans them in the returned order. The message-type
        // text must equal the number exactly; for example, a rule of "20" matches type 20 but
        // "20,70" does not. The first match wins.
        List<RuleOfrResourceRel> rels = db.getAllResourceRels();
        for(RuleOfrResourceRel rel : rels){
        	if(rel.getMsg_Types().equals(msgType + "") && rel.getOfr_B_Id() == ofrId){
        		code = rel.getResource_Code();
        		break;
        	}
        }
		return code;
	}
	
	public   int getPricingPlanId()
	{
		return 0;
	}

}
