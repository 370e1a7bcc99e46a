/*
 * Rates one pricing section by splitting a usage amount across the bands of a tariff and adding
 * one TariffResult per band charged. initCalcData sets the section, the usage, the start offset
 * and any carried-over usage, and clears the working lists. calcCharge then loads the tariff rule
 * rows once, picks the amount or time method by the section's tariff type, and appends to the list
 * that getResult returns. Rows of the section's tariff are copied into a total list and then, by
 * date type, into normal, holiday or non-holiday lists. Shared index fields walk those lists, and
 * a second set of Tmp indexes looks ahead without moving the main position.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import com.zenronix.beijing.billing.rating.domain.Holiday;
import com.zenronix.beijing.billing.rating.domain.PricingSection;
import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;
import com.zenronix.beijing.billing.rating.domain.RuleHoliday;
import com.zenronix.beijing.billing.rating.domain.RuleTariff;
import com.zenronix.beijing.billing.rating.domain.Tariff;
import com.zenronix.beijing.billing.rating.domain.TariffResult;
import com.zenronix.beijing.billing.rating.dto.DbConfigDetail;
import com.zenronix.beijing.billing.rating.dto.impl.DbUtilImpl;
import com.zenronix.beijing.billing.rating.service.ApplicationContextHelper;
import com.zenronix.beijing.billing.rating.service.RatingException;
import com.zenronix.beijing.billing.rating.service.TariffCalc;
import com.zenronix.beijing.billing.rating.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class TariffCalcImpl implements TariffCalc{
	private Logger log=Logger.getLogger(TariffCalcImpl.class);
	/**
	 * The pricing section being rated, replaced by each initCalcData call and read for tariff id,
	 * tariff type, tail mode and measure domain.
	 */
	private PricingSection section;
	private RatingMsg ratingMsg;
	/**
	 * Supplies the current time as a yyyyMMddHHmmss string, whose HHmmss part selects tariff
	 * bands, and receives the span time worked out by the time method.
	 */
	private RatingData ratingData;
	/**
	 * Stays null until the first calcCharge; once set, it stops later calls from reloading
	 * allTariffs from the bean.
	 */
	private  DbConfigDetail dbConfig=null;
	@Autowired
	private ApplicationContextHelper applicationContextHelper;
	/**
	 * Usage to rate in this call; zero adds no result in either method.
	 */
	private long dosage;
	/**
	 * Carried-over usage for the time method, billed in the following band after the main amount
	 * when it is not zero.
	 */
	private long lastDosage;
	/**
	 * Offset where the amount method's range starts; the range rated runs from startValue to
	 * startValue plus dosage.
	 */
	private long startValue;
	/**
	 * Holds one TariffResult per band charged; initCalcData empties it, and getResult hands out
	 * this same list.
	 */
	private List<TariffResult> result = new ArrayList<TariffResult>();
	/**
	 * Cache of every tariff rule row. calcCharge replaces it from the config bean once, and the
	 * loaders below fill it through db whenever it is empty.
	 */
	private List <RuleTariff> allTariffs=new ArrayList<RuleTariff>();
	
	public List<TariffResult> getResult() {
		return result;
	}
	/**
	 * Must run before each calcCharge. Clearing the four tariff lists matters because the loaders
	 * only append: without it, rows of an earlier section would remain and totalTariffs.get(0)
	 * would still be an old row. The cursor indexes are not reset here; the calc methods reset
	 * them through moveToFirstTariff.
	 */
	public void initCalcData(PricingSection section, long dosage,long startValue ,long lastDosage){
		this.section = section;
		this.dosage = dosage;
		this.lastDosage = lastDosage;
		this.startValue = startValue;
		
		totalTariffs.clear();
		normalTariffs.clear();
		holidayTariffs.clear();
		notHolidayTariffs.clear();
		result.clear();
	}
	/**
	 * Database access, used for holiday rows on every holiday check and for tariff rows when the
	 * cache is empty.
	 */
	private DbUtilImpl db=new DbUtilImpl();
	/**
	 * All rows of the section's tariff in cache order, whatever their date type; getAllTariffs
	 * uses its first row to decide which of the other lists are filled.
	 */
	private List<Tariff> totalTariffs = new ArrayList<Tariff>();
	/**
	 * Date type 0 rows, used when the tariff has no holiday split; the next two lists hold date
	 * type 1 rows for holidays and date type 2 rows for other days.
	 */
	private List<Tariff> normalTariffs = new ArrayList<Tariff>();
	private List<Tariff> holidayTariffs = new ArrayList<Tariff>();
	private List<Tariff> notHolidayTariffs = new ArrayList<Tariff>();
	/**
	 * Main cursors into the lists. getNextTariff advances the normal, holiday and non-holiday
	 * ones, and moveToFirstTariff sets all four back to zero.
	 */
	private int indexTol=0;
	private int indexNor=0;
	private int indexHol=0;
	private int indexNot=0;
	
	/**
	 * Look-ahead cursors, copied from the main ones so the next band can be inspected without
	 * moving them. getNextTmpTariff advances them, and moveToFirstTmpTariff zeroes all of them
	 * except indexTmpTol.
	 */
	private int indexTmpTol=0;
	private int indexTmpNor=0;
	private int indexTmpHol=0;
	private int indexTmpNot=0;

	/**
	 * Keeps the message, read for its validity time, and the rating data; the section and amounts
	 * arrive later through initCalcData.
	 */
	public TariffCalcImpl(RatingMsg ratingMsg,RatingData ratingData){
		this.ratingData=ratingData;
		this.ratingMsg=ratingMsg;
	}
	
	@Override
	public int calcCharge() throws RatingException {
		// The config bean and its tariff rows are fetched once per instance, so later calls keep
		// using the same rows.
		if(dbConfig==null){
		dbConfig=(DbConfigDetail)ApplicationContextHelper.getBean("dbConfigDetail");
		allTariffs=dbConfig.getAllRuleTariff();
		}
		// Type 0 charges by amount and type 1 by time. Any other value raises 30227. The code
		// returned by the amount method is passed on. The time method's code is not, so 0 is
		// returned for it whenever no exception is raised.
		switch (section.getnTariffType()) {
		case 0:
			return calcChargeByFlux();
		case 1:
			calcChargeByTime();
			break;
		default:
			throw new RatingException(30227, "没有定义计量单位");
		}
		return 0;
	}

	/** 按流量计费
	 * 1. 按照费率的时间范围，找到段落对应的费率起始点 <p>
	 * 		a) 如果费率起始点一样，则按照该费率计费；<p>
	 * 		b) 如果费率起始点不同，按照费率结束点计费，然后在费率起始点计费。
	 * 2. 直到时长消费完为止<p>
	 * 		a) 如果费率结束点大于段落，则计算该费率的剩余时长，结束计费
	 * */
	
	private int calcChargeByFlux() throws RatingException {
		//1. 如果时长为0，则不计费，直接返回；
		if(dosage == 0){
			return 0;
		}
		//2. 如果费率为免费，则不计费，直接返回；
		if(section.getLnTariffId()==-1){
			return 0;
		}
		//3. 从费率配置信息表中获取费率信息；
		if(!getAllTariffs(section.getLnTariffId())){
			throw new RatingException(30314, "找不到费率");
		}
		
		// In this method the time only chooses between holiday and non-holiday rows; the range
		// itself is not time based.
		String currTime=ratingData.getiCurrTime();
		boolean isHoliday=false;
		
		String strCurrTime=currTime;
		Tariff curr=null;
		Tariff tmpCurr=null;
		// Resets the cursors and takes the first row. A date type other than 0 means the tariff is
		// split into holiday and non-holiday rows, so isHoliday marks that split, not whether
		// today is a holiday.
		curr = moveToFirstTariff();
		if(curr.getM_nDateType()==0){
			isHoliday=false;
		}else{
			isHoliday=true;
		}
		// The range to rate is [numberA, numberB). Each pass moves numberA to where charging
		// stopped, and the adjustments below may move numberB. Example: startValue 100 and dosage
		// 100 give 100 to 200.
		long numberA=startValue;
		long numberB=startValue+dosage;
		log.debug("numberA=startValue["+numberA+"],numberB=["+numberB+"]"
					+",startValue["+startValue+"],dosage["+dosage+"]"
				);
		//=========定义循环处理变量==========
		long lnStartValue=0;//虚拟费率起始值
		long lnEndValue=0;//虚拟费率结束值
		long lnEndValueSpan=-1;//虚拟费率结束值增量
		double dSpanValues=0.00;//虚拟扣费单位数量
		int nCurCounts=0; // 实扣费单位数（虚拟扣费单位数按尾差模式取整）
		long lnRealDosage=0; // 实扣量
		long lnRoundDosage=dosage;//非取整扣费单位数量
	    long lnChangePoint = 0; // 收费费率的起点
		//=========循环处理开始==============
		do{
			// Reaching numberB is the normal finish and returns 0; meeting a row of another tariff
			// also ends here.
			if(section.getLnTariffId()!=curr.getM_lnTariffId()|| numberA==numberB){
				return 0;
			}
			
			// Picks the row at the current cursor from whichever list applies at strCurrTime; the
			// band check below then decides whether it is charged.
			curr = getCurrTariff(curr, indexNor,indexHol,indexNot, isHoliday,strCurrTime);

			if(curr.getM_nDisctValueBase()==0){
				throw new RatingException(30330, "资费打折基数不能为0");
			}

			log.debug("费率:id:"+curr.getM_lnTariffId()+"|feeRate:"+curr.getM_nFeeRate()+"|lower:"+curr.getM_strLower()+"upper:"+curr.getM_strUpper());
			
			// Built on every pass. Its begin time is the end of the previously charged band, or 0
			// for the first band.
			TariffResult iTariffResult=new TariffResult();
			iTariffResult.setLnPricingSectionId(section.getLnPricingSectionId());
			iTariffResult.setLnAcctItemTypeId(section.getLnAcctItemId());
			iTariffResult.setLnTariffID(section.getLnTariffId());
			iTariffResult.setnBeginTime(lnChangePoint);
			//1. 计费周期的起点落入费率的有效期范围内，计费范围为终点 与 该费率有效期结束时间的较小值
			lnStartValue = curr.getM_strLower();
			lnEndValue = curr.getM_strUpper();
			nCurCounts=0;
			// Once a cheaper next rate has stretched numberB past that row's upper bound, later
			// band ends are shifted by this span; -1 means no shift yet.
			if(lnEndValueSpan!=-1){
				lnEndValue=lnEndValue+lnEndValueSpan;
			}
			// Only the band holding numberA is charged; otherwise the loop condition moves on to
			// the next row without adding a result.
			if (numberA >= lnStartValue && numberA < lnEndValue) 
			{				
				//扣量单元与该有效范围一致，按整量处理
				if(curr.getM_lnRateUnit()==(lnEndValue-lnStartValue)){
					if(numberA==lnStartValue){
						dSpanValues = 1;
						nCurCounts = 1;
					}else{
						dSpanValues = 0;
						nCurCounts = 0;
					}
					if(numberB<=lnEndValue){						
						//按费率整量扣费，按寻址起点进行处理；
						numberA = numberB;
					}else{
						numberA = lnEndValue;
					}
				}else{
					// The range ends inside this band. The real amount is divided by the unit and
					// rounded by the row's tail mode, and any rounded-up excess is kept as ratable
					// unused dosage. Example: 70 over unit 60 is 1.17; mode 0 gives 2 units, 120
					// charged and 50 unused.
					if(numberB<=lnEndValue){						
						//按费率整量扣费，按寻址起点进行处理；
						lnRealDosage = (numberB - numberA);
						lnRoundDosage = lnRealDosage;
						dSpanValues = (double)lnRoundDosage / curr.getM_lnRateUnit();
						nCurCounts = getIntByTailMode(dSpanValues,curr.getM_nTailMode());// 按尾差模式取整
						lnRoundDosage = (long) nCurCounts * curr.getM_lnRateUnit();						
						// 如果扣减量大于实扣量则取正差值，否则扣减量设置为零.
						long lnDosageDiff = (lnRoundDosage-lnRealDosage)>0? (lnRoundDosage-lnRealDosage): 0 ;
						long lnUnused = (lnDosageDiff>0)?lnDosageDiff:0;
						iTariffResult.setLnRatableUnusedDosage(lnUnused);
						numberA=numberB;
					}else{					
						//结束点大于寻址终点，需要按结束点做一次按取量；
						lnRealDosage = (lnEndValue - numberA);
						lnRoundDosage = lnRealDosage;
						dSpanValues = (double)lnRoundDosage / curr.getM_lnRateUnit();
						nCurCounts = getIntByTailMode(dSpanValues,curr.getM_nTailMode());// 按尾差模式取整

						// Kept because numberA moves to the band end next, while the adjustment
						// below still needs the point where this band's charging began.
						long tmpNumberA=numberA;
						
						numberA=lnEndValue;
						
						//费率变化时，按下一费率调整当前扣取量；
						if(isTariffChange()){
							//下一费率设置；
							tmpCurr=curr;
							// isTariffChange answers true, so every band crossing looks ahead. The
							// main cursors are copied so the next row can be found without moving
							// them, and a missing next row returns 30228.
							indexTmpTol=indexTol;
							indexTmpNor=indexNor;
							indexTmpHol=indexHol;
							indexTmpNot=indexNot;
							tmpCurr=getNextTmpTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot);
							if(tmpCurr==null){
								return 30228;
							}
							log.debug("下一费率:id:"+tmpCurr.getM_lnTariffId()+"|feeRate:"+tmpCurr.getM_nFeeRate()+"|lower:"+tmpCurr.getM_strLower()+"upper:"+tmpCurr.getM_strUpper());
							// For time-typed sections, the next row is chosen again at the time
							// reached after the charged units, then stepped until its bounds hold
							// that point; running out of rows returns 30228.
							if(section.getnTariffType()==1){
								//按时长计费费率变更寻址；
								long secondsToAdd=nCurCounts * curr.getM_lnRateUnit();
								long lnTmp=tmpNumberA+secondsToAdd;
								String tmpDateTime= ratingData.getiCurrTime();
								String strTmpDateTime = DateUtil.addSeconds(tmpDateTime, (int)secondsToAdd, 14);
								tmpCurr = getCurrTariff(tmpCurr, indexTmpNor,indexTmpHol,indexTmpNot, isHoliday,strTmpDateTime);
								while(true){
									 if (lnTmp >= tmpCurr.getM_strLower() 
											  && lnTmp <= tmpCurr.getM_strUpper()) {
										 break;
									 }
									 tmpCurr = getNextTariff(tmpCurr,indexTmpNor,indexTmpHol,indexTmpNot);
									 if(tmpCurr==null){
										 return 30228;
									 }
								}
							}
							//下一费率较低，则当前扣取单位数减1，否则当前扣取单位数加1；
							if(curr.getM_nFeeRate()>tmpCurr.getM_nFeeRate()){
								if(nCurCounts > dSpanValues){
									nCurCounts--;
								}
								lnRoundDosage = (long) nCurCounts * curr.getM_lnRateUnit();
								long tmpNumberB=numberB;
								numberB=numberB+lnEndValue-tmpNumberA-lnRoundDosage;
								// If the stretched end passes the next row's upper bound while the
								// old end did not, later band ends are shifted by the same
								// uncharged amount through lnEndValueSpan.
								if(numberB>tmpCurr.getM_strUpper()){
									if(tmpNumberB<=tmpCurr.getM_strUpper()){
										lnEndValueSpan=lnEndValue-tmpNumberA-lnRoundDosage;
									}
								}
								
							}else{
								// Otherwise a partial unit that was rounded down is raised to a
								// whole one, and numberB shrinks by the excess charged here.
								// Example: numberA 100, band end 130, unit 60, numberB 200, mode
								// 1: 0.5 becomes 0, rises to 1, and numberB becomes 170.
								if(nCurCounts < dSpanValues){
									nCurCounts++;
								}
								lnRoundDosage = (long) nCurCounts * curr.getM_lnRateUnit();	
								numberB=numberB-(lnRoundDosage+tmpNumberA-lnEndValue);
							}
						//未考虑费率变化；	
						}else{
							lnRoundDosage = (long) nCurCounts * curr.getM_lnRateUnit();
	
							//按费率寻址，需要修正按寻址段落扣量的使用量
							long lnTmpUsedDosage = lnRoundDosage - lnRealDosage;
							long lnDosageDiff = lnTmpUsedDosage > 0 ? lnTmpUsedDosage : 0;
							iTariffResult.setLnRatableUnusedDosage(lnDosageDiff);
						}
					}
				}
				// A zero count leaves the result's count, dosage and dFee unset.
				if (nCurCounts > 0) {
					iTariffResult.setnCount(nCurCounts);
					iTariffResult.setLnDosage((long) nCurCounts * curr.getM_lnRateUnit());
					// dFee is count times fee rate times discount value over discount base.
					// Example: count 2, fee rate 500000 and a discount of 80 out of 100 give dFee
					// 800000.
					iTariffResult.setdFee((1.0 * nCurCounts * curr.getM_nFeeRate() * curr.getM_nDisctValue())
							/ (curr.getM_nDisctValueBase()));
				}
				iTariffResult.setnUnitTypeId(curr.getM_nUnitTypeId());
				// For time-typed sections, the time used for the holiday check moves forward by
				// the seconds charged.
				if(section.getnTariffType()==1){
					//按时长计费费率变更寻址；
					long seconds=nCurCounts * curr.getM_lnRateUnit();
					strCurrTime = DateUtil.addSeconds(strCurrTime, (int)seconds, 14);
				}
				iTariffResult.setLnRateUnit(curr.getM_lnRateUnit());
				iTariffResult.setdRateValue((1.0 * curr.getM_nFeeRate() * curr.getM_nDisctValue()) / (curr.getM_nDisctValueBase() * 1000000));
				// lnFee divides dFee by one million and rounds it by the section's tail mode, and
				// lnUnusedMoney keeps the rounding gap at dFee's scale. Example: dFee 800000 in
				// mode 0 gives lnFee 1 and unused money 200000.
				iTariffResult.setLnFee(getIntByTailMode((iTariffResult.getdFee() / 1000000), section.getnTailMode()));
				iTariffResult.setLnUnusedMoney((iTariffResult.getLnFee() * 1000000L) - iTariffResult.getdFee());
				iTariffResult.setnMeasureDomain(section.getStrMeasureDomain()+"");
				//费率计费结束时间点变更为第一个收费量所在费率的收费终点 	
				lnChangePoint = lnEndValue;
				//（1）如果计费周期被完全消费，则为最后一个费率结束时的使用量 （2）若计费周期有剩余则已消耗费率结束时的使用量 == 实扣量
				if (numberA == numberB) {
					int lnTmpUnusedDosage = (int)(lnRoundDosage - lnRealDosage);
					iTariffResult.setLnUnusedDosage(lnTmpUnusedDosage > 0 ? lnTmpUnusedDosage : 0);
				}
				result.add(iTariffResult);
				log.debug("费率计算结果:"+iTariffResult);
			}
		}while((numberA>=numberB)||(curr=getNextTariff(curr,indexNor,indexHol,indexNot))!=null);
		return 30228;
	}

	/** 按时长计费
	 * 1. 当前不跨周期的配置：不管本次通话是否跨越费率，只按本次通话所在时间选取费率，
	 * 不进行下次通话来费抵扣；若本次通话跨越费率，只按本次通话起始时间所在费率收取费用。
	 * 2. 当前跨周期配置：当通话跨越费率时，按照通话在各个费率区间的通话时长收取相应的费用。
	 * 若本次通话跨越了两个费率，按通话包含的时长收取相应的费用后，还有一部分时长没有清，如果新费率的计费周期大于剩余时长，则可以从下次通话来费抵减。
	 * 新费率的计费周期小于剩余时长时，先从下次通话来费抵减；若下次通话未产生费用，在本次话费结算时，按未清时长进行下一费率的对应费用计收）
	 * */
	private int calcChargeByTime() throws RatingException {
		//1. 如果时长为0，则不计费，直接返回；
		if(dosage == 0&& lastDosage==0){
			return 0;
		}
		log.debug("段落:"+section.getLnPricingSectionId()+"费率:"+section.getLnTariffId());
		
		
		//2. 从费率配置信息表中获取费率信息；
		if(!getAllTariffs(section.getLnTariffId())){
			throw new RatingException(30314, "找不到费率["+section.getLnTariffId()+"]");
		}
			
		
		String strCurrTime = "";
		// Start of the current span. Its HHmmss part is compared with row bounds, and it moves
		// forward as time is charged.
		String strSpanStartTime=ratingData.getiCurrTime();
		String endTime=ratingData.getiCurrTime();
		int retry=0;
		int curCounts=0;
		long interval = 0;
		double spanValues = 0.00;
		boolean isHoliday=false;
		String strSpanTime="";
		// Bounds how many rows are tried while searching for the band that holds the start time.
		int totalRetry=totalTariffs.size();
		long leftDosage=dosage;
		long lnLastDosage=lastDosage;
		
		long tmpCurrentDosage=0;
		long tariffUnusedDosage=0;
		
		// Set once the row search has wrapped to the first row; a second wrap means no band covers
		// the time.
		boolean calcWraped=false;
		
		double rateValue=0.0;
		Tariff curr = null;
		Tariff tmpCurr=null;
		// As in the amount method, the first row's date type decides whether holiday rows are
		// used.
		curr = moveToFirstTariff();
		if(curr.getM_nDateType()==0){
			isHoliday=false;
		}else{
			isHoliday=true;
		}
		// Runs while usage is left; each pass either charges the band holding the span start or
		// steps to the next row.
		while(section.getLnTariffId()==curr.getM_lnTariffId() && leftDosage!=0){
			TariffResult iTariffResult=new TariffResult();
			curr = getCurrTariff(curr, indexNor,indexHol,indexNot, isHoliday,strSpanStartTime);
			// The HHmmss part as a number, so 08:30:00 becomes 83000 and can be compared directly
			// with the row bounds.
			long lnSpanStartTime = Long.parseLong(strSpanStartTime.substring(8,14));
			log.debug("计时计费==lnSpanStartTime["+lnSpanStartTime+"],lower["+curr.getM_strLower()+"],upper["+curr.getM_strUpper()+"]");
			if ((lnSpanStartTime >= curr.getM_strLower()) && (lnSpanStartTime < curr.getM_strUpper())) {
				if(curr.getM_nDisctValueBase()==0){
					throw new RatingException(30330, "打折基数不能为0");
				}
				calcWraped=false;
					// The band end is the same day with the row's upper bound as HHmmss; on a date
					// type 1 row, an upper bound of 999999 is read as 235959.
					String strSpanEndTime=strSpanStartTime.substring(0,8);
					strSpanEndTime=strSpanEndTime+String.format("%06d", curr.getM_strUpper());
					//获取结束时间
					if(curr.getM_nDateType()==1&&strSpanEndTime.substring(8,14).equals("999999")){
						strSpanEndTime=strSpanEndTime.substring(0,8)+"235959";
					}
					endTime=DateUtil.genDateTime(strSpanEndTime);
				// Seconds from the span start to the band end; a negative value means bounds that
				// do not fit the day and raises 30336.
				interval = DateUtil.getIntervalSeconds(strSpanStartTime, strSpanEndTime);
				
				log.debug("startTime["+strSpanStartTime+"],endTime["+strSpanEndTime+"],interval["+interval+"]");
				if(interval<0){
					throw new RatingException(30336, "费率配置错误");
				}

				// The span time is set once, or again while it is "NO". With no validity time in
				// the message it is the band end, reformatted; with a validity shorter than the
				// band interval it is "NO"; otherwise it is the band end. The result is stored on
				// ratingData.
				if(strSpanTime.isEmpty()||strSpanTime=="NO"){
					if(ratingMsg.getBaseMsg().getM_strValidityTime().isEmpty()){
						strSpanTime=strSpanEndTime;
						strSpanTime= new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strSpanTime));
					}
					else{
                      if(Long.parseLong(ratingMsg.getBaseMsg().getM_strValidityTime())<interval){
						strSpanTime="NO";
					 }else{
						strSpanTime=strSpanEndTime;
						strSpanTime= new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strSpanTime));
					 }
                      }
					  ratingData.setStrSpanTime(strSpanTime);
				}
				// Measure domain "1" charges band by band: each pass bills up to the band end,
				// moves the start time forward and continues with the next row.
				if(section.getStrMeasureDomain().equals("1")){

					iTariffResult.setnBeginTime(dosage-leftDosage);
					log.debug("按时长计费dosage-leftDosage=="+dosage+"-"+leftDosage+"="+(dosage-leftDosage)+",interval===="+interval);
					// More usage than the band holds, so the band is billed in whole units rounded
					// up. Example: interval 90 and unit 60 give 1, plus 1 for the remainder, so 2
					// units; 120 seconds come off leftDosage and the start time moves 120 seconds,
					// past the band end.
					if(leftDosage>interval){
						//按interval计费
						curCounts= (int) interval/curr.getM_lnRateUnit();
						if(interval%curr.getM_lnRateUnit()!=0){
							curCounts++;
						}
						// The look-ahead below runs only when isBusy2Idle answers true. It finds
						// the row in force 2 seconds after the band end, or at the rolled-over
						// time when the end is 240000, wrapping to the first row once, and returns
						// 0 when no row fits.
						if(isBusy2Idle()){
							boolean bWraped=false;
							tmpCurr=curr;
							indexTmpNor=indexNor;
							indexTmpHol=indexHol;
							indexTmpNot=indexNot;
							tmpCurr=getNextTmpTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot);
							if(tmpCurr==null){
								tmpCurr=moveToFirstTmpTariff(tmpCurr);
								bWraped=true;
							}
							String strTmpSpanStartTime=strSpanEndTime;
							int nRetTmp=0;
							if(strTmpSpanStartTime.substring(8, 14).equals("240000")){
								strTmpSpanStartTime = new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strTmpSpanStartTime));
							}else{
								strTmpSpanStartTime=	DateUtil.addSeconds(strTmpSpanStartTime, 2, 14);
							}
							tmpCurr=getCurrTariff(tmpCurr,indexTmpNor, indexTmpHol, indexTmpNot,isHoliday,strTmpSpanStartTime);
							tmpCurr=getExactCurrTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot,strTmpSpanStartTime);
							if(tmpCurr==null){
								if(bWraped){
									return nRetTmp;
								}else{
									bWraped=true;
									tmpCurr=moveToFirstTmpTariff(tmpCurr);
									tmpCurr=getExactCurrTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot,strTmpSpanStartTime);
									if(tmpCurr==null){
										return nRetTmp;
									}
								}
							}
							// With a cheaper next row, leftDosage is reduced by the lowered count,
							// while the start time moves by the original count.
							if(tmpCurr.getM_nFeeRate()<curr.getM_nFeeRate()){
								
								int nTmpCurCounts=curCounts;
								
								if(interval%curr.getM_lnRateUnit()!=0){
									curCounts--;
								}
							    
								leftDosage=leftDosage-(curCounts * curr.getM_lnRateUnit());
								strSpanStartTime=DateUtil.addSeconds(strTmpSpanStartTime, nTmpCurCounts * curr.getM_lnRateUnit(), 14);
							}else{
								leftDosage=leftDosage-(curCounts * curr.getM_lnRateUnit());
								strSpanStartTime=DateUtil.addSeconds(strTmpSpanStartTime, curCounts * curr.getM_lnRateUnit(), 14);
							}
	
						}
						else{
							// In the plain case, usage and start time both move by the billed
							// units.
							leftDosage=leftDosage-(curCounts * curr.getM_lnRateUnit());
							strSpanStartTime=DateUtil.addSeconds(strSpanStartTime, curCounts * curr.getM_lnRateUnit(), 14);
						}
					}else{
						//按leftDosage计费
						tmpCurrentDosage=leftDosage;
						// The usage fits in the band. It is rounded by the row's tail mode, the
						// excess is stored as unused and as ratable unused dosage, and setting
						// leftDosage to 0 ends the loop.
						spanValues = (double)leftDosage / curr.getM_lnRateUnit();
						curCounts=getIntByTailMode(spanValues, curr.getM_nTailMode());
						leftDosage=curCounts * curr.getM_lnRateUnit();
						long lnTmpUnusedDosage = leftDosage - tmpCurrentDosage ;
						iTariffResult.setLnUnusedDosage(lnTmpUnusedDosage >0 ? lnTmpUnusedDosage : 0);
						iTariffResult.setLnRatableUnusedDosage(iTariffResult.getLnRatableUnusedDosage()+iTariffResult.getLnUnusedDosage());
						leftDosage=0;
					}
					iTariffResult.setLnPricingSectionId(section.getLnPricingSectionId());
					iTariffResult.setnCount(curCounts);
					iTariffResult.setLnDosage(curCounts*curr.getM_lnRateUnit());
					iTariffResult.setLnRateUnit(curr.getM_lnRateUnit());
					double dfee=(1.0*curr.getM_nFeeRate()*curCounts*curr.getM_nDisctValue())/(curr.getM_nDisctValueBase());
					iTariffResult.setdFee(dfee);
					// Unlike the amount method, lnFee here is rounded with the row's tail mode,
					// not the section's.
					int nfee=getIntByTailMode((iTariffResult.getdFee()/1000000),curr.getM_nTailMode());
					iTariffResult.setLnFee(nfee);
					long money=iTariffResult.getLnFee()*1000000L-(long)iTariffResult.getdFee();
					iTariffResult.setLnUnusedMoney(money);
					dfee=(1.0*curr.getM_nFeeRate()*curr.getM_nDisctValue())/(curr.getM_nDisctValueBase()*1000000);
					iTariffResult.setdRateValue(dfee);
					iTariffResult.setnUnitTypeId(curr.getM_nUnitTypeId());
					iTariffResult.setLnTariffID(section.getLnTariffId());
					iTariffResult.setnMeasureDomain(section.getStrMeasureDomain()+"");
					result.add(iTariffResult);
					log.debug("费率计算结果:"+iTariffResult);	
					// Steps to the next row, wrapping to the first, so the next pass can find the
					// band that holds the moved start time.
					if((curr=getNextTariff(curr, indexNor, indexHol, indexNot))==null){
						curr = moveToFirstTariff();
					}
					continue;
				}
				// Other measure domains bill all remaining usage in the band that holds the start
				// time, as one result, and then return.
				rateValue=(1.0*curr.getM_nFeeRate()*curr.getM_nDisctValue())/(curr.getM_nDisctValueBase()*1000000);
				tmpCurrentDosage=leftDosage;
				spanValues = (double)leftDosage / curr.getM_lnRateUnit();
				curCounts=getIntByTailMode(spanValues, curr.getM_nTailMode());
				leftDosage=curCounts * curr.getM_lnRateUnit();
				long lnTmpUnusedDosage = leftDosage - tmpCurrentDosage ;
				long lnTmpTmp=-1;
				// Looks ahead only when isBusy2Idle is true and usage was carried over. A cheaper
				// next row drops the partial unit and adds the uncharged part to lnLastDosage;
				// otherwise the unit is raised and the excess is taken out of lnLastDosage. A
				// missing next row returns 30229, and a zero discount base returns 30330.
				if(isBusy2Idle()&&(lnLastDosage!=0)){
					//扣量可能是leftDosage或要结余的量；
					tmpCurr=curr;
					indexTmpTol=indexTol;
					indexTmpNor=indexNor;
					indexTmpHol=indexHol;
					indexTmpNot=indexNot;
					tmpCurr=getNextTmpTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot);
					if(tmpCurr==null){
						tmpCurr=moveToFirstTmpTariff(tmpCurr);
					}
					String strTmpSpanStartTime=strSpanEndTime;
					if(strTmpSpanStartTime.substring(8, 14).equals("240000")){
						strTmpSpanStartTime = new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strTmpSpanStartTime));
					}else{
						strTmpSpanStartTime=	DateUtil.addSeconds(strTmpSpanStartTime, 2, 14);
					}
					tmpCurr=getCurrTariff(tmpCurr,indexTmpNor, indexTmpHol, indexTmpNot,isHoliday,strTmpSpanStartTime);
					tmpCurr=getExactCurrTariff(tmpCurr, indexTmpNor, indexTmpHol, indexTmpNot,strTmpSpanStartTime);
					if(tmpCurr==null){
						return 30229;
					}
					
					if(tmpCurr.getM_nDisctValueBase()==0){
						return 30330;
					}
						//下一费率扣量；
						
						if(curr.getM_nFeeRate()>tmpCurr.getM_nFeeRate()){
							if(curCounts>spanValues){
								curCounts--;
							}
							leftDosage=curCounts * curr.getM_lnRateUnit();
							lnTmpUnusedDosage=leftDosage-tmpCurrentDosage;
							lnLastDosage=lnLastDosage+(-lnTmpUnusedDosage>0?-lnTmpUnusedDosage:0);
						}else{
							if(curCounts<spanValues){
								curCounts++;
							}
							leftDosage=curCounts * curr.getM_lnRateUnit();
							lnTmpUnusedDosage=leftDosage-tmpCurrentDosage;
							lnTmpTmp=lnTmpUnusedDosage - lastDosage ;
							lnLastDosage=(lnLastDosage-lnTmpUnusedDosage)>0?(lnLastDosage-lnTmpUnusedDosage):0;
						}
				}
				//0、非结余跨周期 1、结余跨周期下一扣量时寻址不到
				else{
					log.debug("isBusy2Idle()&&lnLastDosage!=0  条件不符");
					// Without look-ahead, the rounded amount stands, and its excess over the real
					// usage is the unused part.
					leftDosage=curCounts * curr.getM_lnRateUnit();
					lnTmpUnusedDosage = leftDosage - tmpCurrentDosage ;
				}
				//结余为零设置寻址未用量、有效期未用量更新为负时设为零 
				if(lnLastDosage==0 ) {
					iTariffResult.setLnUnusedDosage(lnTmpUnusedDosage >0 ? lnTmpUnusedDosage : 0);
					if(lnTmpTmp>=0){
					iTariffResult.setLnUnusedDosage(lnTmpTmp);
					}					
				}
				// Ratable unused dosage gets the excess: always without look-ahead, and with
				// look-ahead only when no carried-over usage is left.
				if(isBusy2Idle()){
					if(lnLastDosage==0){
						if(lnTmpTmp>=0){
							tariffUnusedDosage=lnTmpTmp>0?lnTmpTmp:0;
							iTariffResult.setLnRatableUnusedDosage(iTariffResult.getLnRatableUnusedDosage()+tariffUnusedDosage);
						}
						else{
							tariffUnusedDosage=lnTmpUnusedDosage>0?lnTmpUnusedDosage:0;
							iTariffResult.setLnRatableUnusedDosage(iTariffResult.getLnRatableUnusedDosage()+tariffUnusedDosage);
						}	
					}
				}
				else{
					    tariffUnusedDosage=lnTmpUnusedDosage>0?lnTmpUnusedDosage:0;
					    iTariffResult.setLnRatableUnusedDosage(iTariffResult.getLnRatableUnusedDosage()+tariffUnusedDosage);
				}
				iTariffResult.setLnPricingSectionId(section.getLnPricingSectionId());
				iTariffResult.setLnAcctItemTypeId(section.getLnAcctItemId());
				iTariffResult.setLnTariffID(section.getLnTariffId());
				iTariffResult.setnCount(curCounts);
				iTariffResult.setLnDosage(curCounts * curr.getM_lnRateUnit());
				iTariffResult.setLnRateUnit(curr.getM_lnRateUnit());
				iTariffResult.setdRateValue(rateValue);
				iTariffResult.setdFee(1.0*curr.getM_nFeeRate()*curCounts*curr.getM_nDisctValue()/curr.getM_nDisctValueBase());
				iTariffResult.setLnFee(getIntByTailMode((iTariffResult.getdFee()/1000000), curr.getM_nTailMode()));
				iTariffResult.setLnUnusedMoney((iTariffResult.getLnFee()*1000000L-(long)iTariffResult.getdFee()));
				// Begin time 0: this result covers usage from the start.
				iTariffResult.setnBeginTime(0);
				iTariffResult.setnMeasureDomain(section.getStrMeasureDomain()+"");
				iTariffResult.setnUnitTypeId(curr.getM_nUnitTypeId());
				result.add(iTariffResult);
				
				//处理跨周期；
				if(lnLastDosage!=0){
					if((curr=getNextTariff(curr, indexNor, indexHol, indexNot))==null){
						curr = moveToFirstTariff();
					}					
					strSpanStartTime=strSpanEndTime;
					if(strSpanEndTime.substring(8, 14).equals("240000")){
						strSpanStartTime = new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strSpanStartTime));
					}else{
						strSpanStartTime=	DateUtil.addSeconds(strSpanStartTime, 2, 14);
					}
					while(true){
						TariffResult iLastTariffResult=new TariffResult();
						// Ends with 0 on a row of another tariff or when no carried-over usage is
						// left.
						if(section.getLnTariffId()!=curr.getM_lnTariffId()){
							return 0;
						}else{
							if(lnLastDosage<=0){
								return 0;
							}
						}
						curr = getCurrTariff(curr,indexNor, indexHol, indexNot,isHoliday,strSpanStartTime);
						// Takes every character from index 8 onward, which is HHmmss for a
						// 14-character time.
						long lnSpanStartTime2 = Long.parseLong(strSpanStartTime.substring(8));
						//当前费率,按lastDosage取量；
						if(!((lnSpanStartTime2 >= curr.getM_strLower()) && (lnSpanStartTime2 < curr.getM_strUpper()))){						
							if((curr=getNextTariff(curr, indexNor, indexHol, indexNot))==null){
								curr = moveToFirstTariff();
							}		
						}
						
						if(curr.getM_nDisctValueBase()==0){
							throw new RatingException(30330, "打折基数不能为0");
						}
						strSpanEndTime = strSpanStartTime.substring(0, 8);
						strSpanEndTime = strSpanEndTime + String.format("%06d", curr.getM_strUpper());
						if(curr.getM_nDateType()==1&&strSpanEndTime.substring(8,14).equals("999999")){
							strSpanEndTime=strSpanEndTime.substring(0,8)+"235959";
						}
						interval = DateUtil.getIntervalSeconds(strSpanStartTime, strSpanEndTime);

						if(strSpanTime.isEmpty()||strSpanTime=="NO"){
							if(ratingMsg.getBaseMsg().getM_strValidityTime().isEmpty()){
								strSpanTime=strSpanEndTime;
								strSpanTime= new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strSpanTime));
							}
							else{
			                      if(Long.parseLong(ratingMsg.getBaseMsg().getM_strValidityTime())<interval){
								strSpanTime="NO";
								}else{
									strSpanTime=strSpanEndTime;
									strSpanTime= new SimpleDateFormat("yyyyMMddHHmmss").format(DateUtil.toDate(strSpanTime));
								 }
			                      }
							  ratingData.setStrSpanTime(strSpanTime);
						}
						
						if(!section.getStrMeasureDomain().equals("1")){
							rateValue=(1.0*curr.getM_nFeeRate()*curr.getM_nDisctValue())/(curr.getM_nDisctValueBase()*1000000);
							// Carried-over usage is rounded by the row's tail mode, like the main
							// amount; its excess goes to unused, ratable unused and unused last
							// dosage.
							tmpCurrentDosage=lnLastDosage;
								spanValues = (double)lnLastDosage / curr.getM_lnRateUnit();
								curCounts=getIntByTailMode(spanValues, curr.getM_nTailMode());
								lnLastDosage=curCounts * curr.getM_lnRateUnit();
								iLastTariffResult.setLnDosage(lnLastDosage);
								lnTmpUnusedDosage=lnLastDosage-tmpCurrentDosage ;
								//处理按寻址量+有效期取的计量单位；
								iLastTariffResult.setLnUnusedDosage((lnTmpUnusedDosage>0?lnTmpUnusedDosage:0));
								iLastTariffResult.setLnRatableUnusedDosage(iLastTariffResult.getLnRatableUnusedDosage()+iLastTariffResult.getLnUnusedDosage());

							iLastTariffResult.setLnLastDosage(lnLastDosage);
							iLastTariffResult.setLnUnusedLastDosage(iLastTariffResult.getLnUnusedDosage());
							iLastTariffResult.setLnPricingSectionId(section.getLnPricingSectionId());
							iLastTariffResult.setLnAcctItemTypeId(section.getLnAcctItemId());
							iLastTariffResult.setLnTariffID(section.getLnTariffId());
							iLastTariffResult.setnUnitTypeId(curr.getM_nUnitTypeId());
							iLastTariffResult.setLnRateUnit(curr.getM_lnRateUnit());
							iLastTariffResult.setdRateValue(rateValue);
							
							// The begin time is the rounded amount billed by the main result.
							iLastTariffResult.setnBeginTime(leftDosage);
							
							double dfee=(1.0*curr.getM_nFeeRate()*curCounts*curr.getM_nDisctValue())/(curr.getM_nDisctValueBase());
							iLastTariffResult.setdFee(dfee);
				
							int nfee=getIntByTailMode((iLastTariffResult.getdFee()/1000000),curr.getM_nTailMode());
							iLastTariffResult.setLnFee(nfee);
					
							long money=iLastTariffResult.getLnFee()*1000000L-(long)iLastTariffResult.getdFee();
							iLastTariffResult.setLnUnusedMoney(money);

							iLastTariffResult.setnMeasureDomain(section.getStrMeasureDomain()+"");
				
							result.add(iLastTariffResult);
							// Only one carry-over result is written; the loop exits after it.
							break;
						}
					}
					return 0;
				}
				// Measure domains other than "1" end after a single band.
				return 0;
			}else{
				// No band holds the start time, so the next row is tried. More tries than there
				// are rows fail with 30229; at the end of the list the search wraps to the first
				// row once with a fresh count, and a second end fails with 30229.
				if(retry>totalRetry){
					throw new RatingException(30229,"费率配置错误,上下限没有闭合");
				}
				retry++;
				if((curr=getNextTariff(curr, indexNor, indexHol, indexNot))==null){
					if(calcWraped==false){
						calcWraped=true;
						curr = moveToFirstTariff();
						retry=0;
						continue;
					}
					else{
					   throw new RatingException(30229,"费率配置错误,上下限没有闭合");
				    }
				}
		    }
		}// end of while
		
		// Reached when the loop ends without an earlier return, for example when domain "1" has
		// billed all usage and leftDosage is 0.
		return 0;
	}


	/**
	 * Returns a fresh iterator over totalTariffs that is already past its first row, so
	 * previousIndex is 0. The passed iterator is not used, and an empty list makes next throw
	 * NoSuchElementException.
	 */
	public ListIterator<Tariff> moveToFirstTotalTariff(
			ListIterator<Tariff> tol) {
		tol = totalTariffs.listIterator();
		tol.next();
		return tol;
	}

	/**
	 * Returns a fresh iterator over normalTariffs, stepped past its first row only when the row
	 * that tol last returned has date type 0; tol must already have returned a row.
	 */
	public ListIterator<Tariff> moveToFirstNormalTariff(
			ListIterator<Tariff> tol, ListIterator<Tariff> nor) {
		nor = normalTariffs.listIterator();
		if (totalTariffs.get(tol.previousIndex()).getM_nDateType() == 0)
			nor.next();
		return nor;
	}

	/**
	 * Steps the given holiday iterator once when the row that tol last returned has a date type
	 * other than 0.
	 */
	public ListIterator<Tariff> moveToFirstHolidayTariff(
			ListIterator<Tariff> tol, ListIterator<Tariff> holiday) {
		if (totalTariffs.get(tol.previousIndex()).getM_nDateType() != 0) {
			holiday.next();
		}

		return holiday;
	}

	/**
	 * Look-ahead counterpart of moveToFirstTariff: returns the first row of totalTariffs and
	 * zeroes the look-ahead cursors, overwriting the argument.
	 */
	private Tariff moveToFirstTmpTariff(Tariff curr){				
		curr= totalTariffs.get(0);
		indexTmpNor=0;
		indexTmpHol=0;
		indexTmpNot=0;
		return curr;
	}
	/**
	 * Walks forward with getNextTmpTariff from curr until the HHmmss part of time lies in [lower,
	 * upper). It wraps to the first row once, and returns null on a second end, after more tries
	 * than there are rows, or for a row whose discount base is 0. It moves the look-ahead cursors
	 * and logs the caller's line number from the stack trace.
	 */
	public Tariff getExactCurrTariff(Tariff curr,int nor,int hol,int not,String time){
		int nRetry=0;
		int nTotalRetry=totalTariffs.size();
		boolean bCalcWraped=false;
		long lnSpanStartTime = Long.parseLong(time.substring(8));
		log.debug("lnSpanStartTime==="+lnSpanStartTime
				  +"/"+Thread.currentThread().getStackTrace()[2].getLineNumber()
				);
		while((lnSpanStartTime < curr.getM_strLower()) || (lnSpanStartTime >= curr.getM_strUpper())){
			if(nRetry>nTotalRetry){
				return null;
			}
			nRetry++;
			if((curr=getNextTmpTariff(curr, nor, hol, not))==null){
				if(bCalcWraped==false){
				bCalcWraped=true;
				curr = moveToFirstTmpTariff(curr);
				}
				else{
					return null;
			    }
			}
		}
		
		
		if(curr.getM_nDisctValueBase()==0){
			return null;
		}
			return curr;
	}
	
	/**
	 * Returns the first row of totalTariffs and zeroes the main cursors. totalTariffs must not be
	 * empty; getAllTariffs ensures this before either calc method calls here.
	 */
	private Tariff moveToFirstTariff(){
		Tariff curr=null;
		curr= totalTariffs.get(0);
		indexTol=0;
		indexNor=0;
		indexHol=0;
		indexNot=0;
		return curr;
	}

	/**
	 * Answers false as written, which decides the look-ahead branches in calcChargeByTime.
	 */
	public boolean isBusy2Idle() {
		return false;
	}
	
	
	/**
	 * For a holiday-split tariff, returns the holiday row at the given index if time falls in
	 * curr's holiday set, otherwise the non-holiday row; for any other tariff, returns the normal
	 * row. The index must exist in the chosen list, or get throws IndexOutOfBoundsException.
	 */
	private Tariff getCurrTariff(Tariff curr,int normal,int holiday,int notHoliday,boolean isHoliday,String time){
		if (isHoliday) {
			if (isHoliday(curr.getM_nHolidayId(), time)) {
				curr = (holidayTariffs.get(holiday));
			} else {
				curr = (notHolidayTariffs.get(notHoliday));
			}
			
		} else {
			curr = (normalTariffs.get(normal));
		}
		
		return curr;
	}

	/**
	 * Finds which list curr belongs to by calling equals against the row at the given index,
	 * checking the normal list first. It then advances that list's main cursor field and returns
	 * the row there, or null past the end. A curr that matches no list is returned unchanged. The
	 * index arguments are only read; the fields are what move.
	 */
	private Tariff getNextTariff(Tariff curr,int normal,int holiday,int notHoliday){
		if(normal<normalTariffs.size() && curr.equals(normalTariffs.get(normal))){
			indexNor++;
			if(indexNor==normalTariffs.size()){
				return null;
			}
			curr = normalTariffs.get(indexNor);
		}
		else if (holiday<holidayTariffs.size() && curr.equals(holidayTariffs.get(holiday))){
			indexHol++;
			if(indexHol==holidayTariffs.size()){
				return null;
			}
			curr = holidayTariffs.get(indexHol);
		} else if (notHoliday<notHolidayTariffs.size() && curr.equals(notHolidayTariffs.get(notHoliday))){
			indexNot++;
			if(indexNot==notHolidayTariffs.size()){
				return null;
			}
			curr = notHolidayTariffs.get(indexNot);
		}
		return curr;
		
	}

	/**
	 * Same as getNextTariff, but it moves the look-ahead cursors, so the main position stays where
	 * it is.
	 */
	private Tariff getNextTmpTariff(Tariff curr,int normal,int holiday,int notHoliday){
		if(normal<normalTariffs.size() && curr.equals(normalTariffs.get(normal))){
			indexTmpNor++;
			if(indexTmpNor==normalTariffs.size()){
				return null;
			}
			curr = normalTariffs.get(indexTmpNor);
		}
		else if (holiday<holidayTariffs.size() && curr.equals(holidayTariffs.get(holiday))){
			indexTmpHol++;
			if(indexTmpHol==holidayTariffs.size()){
				return null;
			}
			curr = holidayTariffs.get(indexTmpHol);
		} else if (notHoliday<notHolidayTariffs.size() && curr.equals(notHolidayTariffs.get(notHoliday))){
			indexTmpNot++;
			if(indexTmpNot==notHolidayTariffs.size()){
				return null;
			}
			curr = notHolidayTariffs.get(indexTmpNot);
		}
		
				
		return curr;
	}
	//调整
	private boolean isTariffChange() {
		// Answers true, so the amount method always adjusts the count of a band crossing against
		// the next row's rate.
		return  true;
	}

	/**
	 * 按M_nTailMode取整：0向上取整，1向下取整，2四舍五入，其他截断
	 */
	static int getIntByTailMode(double value, int mode) {
		// Example for 2.5: modes 0 and 2 give 3, and mode 1 and truncation give 2. For -2.5: mode
		// 0, mode 2 and truncation give -2, and mode 1 gives -3.
		if(mode==0){
			return (int)Math.ceil(value);
		}
		else if(mode==1){
			return (int)Math.floor(value);	
		}
		else if(mode==2){
			 return (int)Math.round(value);   
		}
		else {
			return (int) value;	
		}

	}

	/**
	 * @param time
	 *            yyyyMMddHHmmss
	 */

	private boolean isHoliday(int holidayId, String time) {
		// -1 means no holiday set. The rules are fetched on every call, and the first matching
		// rule wins. Type 1 compares yyyyMMdd dates, type 2 the weekday from DateUtil.getWeekDay,
		// type 3 MMdd within the year, and type 4 HHmmss, each with both bounds inclusive. A type
		// 3 range whose begin is after its end matches no day, and other types never match.
		if (holidayId == -1)
			return false;
		List<Holiday> holidays = getHolidays(holidayId);
		for (Holiday h : holidays) {
			if ("1".equals(h.getHolidayType())) {
				if ((Integer.parseInt(time.substring(0, 8)) >= Integer
						.parseInt(h.getBeginTime().substring(0, 8)))
						&& (Integer.parseInt(time.substring(0, 8)) <= Integer
								.parseInt(h.getEndTime().substring(0, 8))))
					return true;
			} else if ("2".equals(h.getHolidayType())) {
				int day = DateUtil.getWeekDay(time);
				if (day >= Integer.parseInt(h.getBeginTime())
						&& day <= Integer.parseInt(h.getEndTime()))
					return true;
			} else if ("3".equals(h.getHolidayType())) {
				if ((Integer.parseInt(time.substring(4, 8)) >= Integer
						.parseInt(h.getBeginTime().substring(4, 8)))
						&& (Integer.parseInt(time.substring(4, 8)) <= Integer
								.parseInt(h.getEndTime().substring(4, 8)))) {
					return true;
				}
			} else if ("4".equals(h.getHolidayType())) {
				if ((Integer.parseInt(time.substring(8, 14)) >= Integer
						.parseInt(h.getBeginTime().substring(8, 14)))
						&& (Integer.parseInt(time.substring(8, 14)) <= Integer
								.parseInt(h.getEndTime().substring(8, 14)))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fetches every holiday row through db on each call and keeps those with the given id, in
	 * their fetched order.
	 */
	private List<Holiday> getHolidays(int holidayId) {
		List<RuleHoliday>  ruleHoliday = db.getAllHolidays();
		List<Holiday> holidays = new ArrayList<>();
		for (RuleHoliday h : ruleHoliday) {
			if (holidayId == h.getHoliday_id()) {
				Holiday holiday = new Holiday(h);
				holidays.add(holiday);
			}
		}
		return holidays;
	}
	
	/**
	 * Fills totalTariffs, then, by the first row's date type, either the normal list or both
	 * holiday lists. Returns false only when the tariff id has no rows. The sub-loaders' results
	 * are not checked, so a split tariff may leave one of its two lists empty.
	 */
	private boolean getAllTariffs(int tariffId){
		if(!getTotalTariffs(tariffId))
			return false;
		if(totalTariffs.get(0).getM_nDateType()==0){
			getNormalTariffs(tariffId);
		}
		else{
			getHolidayTariffs(tariffId);
			getNotHolidayTariffs(tariffId);
		}
		return true;
	}
	/**
	 * Appends the tariff's date type 2 rows to notHolidayTariffs, loading the cache first when it
	 * is empty. Returns true when at least one row matched; the list is not cleared here.
	 */
	private boolean getNotHolidayTariffs(int tariffId){
		if(allTariffs.size()==0)
			allTariffs=db.getAllTariff();
		RuleTariff t = null;
		boolean find=false;
		for(Iterator iterator=allTariffs.iterator();iterator.hasNext();){
			t=(RuleTariff)iterator.next();
			if (tariffId == t.getTariff_id() && t.getDate_type() ==2){
				find = true;
				Tariff tariff = new Tariff(t);
				notHolidayTariffs.add(tariff);
			}
		}
		if(find)
			return true;
		return false;

	}
	/**
	 * Same as above, for date type 1 rows into holidayTariffs.
	 */
	private boolean getHolidayTariffs(int tariffId){
		if(allTariffs.size()==0)
			allTariffs=db.getAllTariff();
		RuleTariff t = null;
		boolean find=false;
		for(Iterator iterator=allTariffs.iterator();iterator.hasNext();){
			t=(RuleTariff)iterator.next();
			if (tariffId == t.getTariff_id() && t.getDate_type() ==1){
				find = true;
				Tariff tariff = new Tariff(t);
				holidayTariffs.add(tariff);
			}
		}
		if(find)
			return true;
		return false;
	}
	/**
	 * Same as above, for date type 0 rows into normalTariffs.
	 */
	private boolean getNormalTariffs(int tariffId){
		if(allTariffs.size()==0)
			allTariffs=db.getAllTariff();
		RuleTariff t = null;
		boolean find=false;
		for(Iterator iterator=allTariffs.iterator();iterator.hasNext();){
			t=(RuleTariff)iterator.next();
			if (tariffId == t.getTariff_id() && t.getDate_type() ==0){
				find = true;
				Tariff tariff = new Tariff(t);
				normalTariffs.add(tariff);
			}
		}
		if(find)
			return true;
		return false;
	}
	/**
	 * Appends every row of the tariff, whatever its date type, in cache order. Returns false when
	 * none match, which both calc methods turn into error 30314.
	 */
	private boolean getTotalTariffs(int tariffId) {
		if(allTariffs.size()==0)
			allTariffs=db.getAllTariff();
		RuleTariff t = null;
		boolean find=false;
		for(Iterator iterator=allTariffs.iterator();iterator.hasNext();){
			t=(RuleTariff)iterator.next();
			if (tariffId == t.getTariff_id()){
				find = true;
				Tariff tariff = new Tariff(t);
				totalTariffs.add(tariff);
			}
		}
		if(find)
			return true;
		return false;
	}

}
