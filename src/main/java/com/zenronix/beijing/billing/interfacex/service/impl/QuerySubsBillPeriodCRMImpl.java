/*
 * Answers a billing-period query for one subscriber number. It checks the user and the activation
 * date through DbTool, then builds a yyyyMMdd window that starts at the later of the activation
 * month or eleven months before the current billing month, and ends on the last day of the month
 * before the current billing month. Each period row found in that window becomes a BillCycleDto.
 * Errors come back in the returned SubsBillPeriod with status "0" and an error code.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dto.BillCycleDto;
import com.zenronix.beijing.billing.dto.QuerySubsBillPeriodInfo;
import com.zenronix.beijing.billing.dto.SubsBillPeriod;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriodCRM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class QuerySubsBillPeriodCRMImpl implements QuerySubsBillPeriodCRM {

	private static Logger log = Logger.getLogger(QuerySubsBillPeriodImpl.class);

	public QuerySubsBillPeriodCRMImpl() {
		super();
	}

	public SubsBillPeriod query(QuerySubsBillPeriodInfo iBillPeriod) {
		String nbr = iBillPeriod.getMSISDN();
		String channle = iBillPeriod.getContactChannle();
		log.debug("服务[QuerySubsBillPeriodCRM],号码[" + nbr + "],渠道[" + channle + "]");
		DbTool db = new DbTool();
		SubsBillPeriod bill = new SubsBillPeriod();

		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(nbr);
		if (userInfos == null || userInfos.isEmpty()) {
			log.error("错误码[ZSMART-CC-00003]:业务号码不存在");
			bill.setStatus("0");
			bill.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NONEXIST);
			bill.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
			return bill;
		}

		// 获取激活日期
		Date activeDate = userInfos.get(0).getActive_date();
		// Only the first user row's activation date is used; without it the window has no start.
		if (activeDate == null) {
			bill.setStatus("0");
			bill.setErrorCode("ZSMART-CC-00139");
			bill.setErrorMessage("订户未激活或未查询到激活日期");
			return bill;
		}

		// 获取当前出帐月
		List<CodeAcctMonth> acctMonth = db.queryCurrentSubsBillPeriod();
		// The current billing month is the earliest act_eff_date among the returned rows: the
		// first row seeds the minimum and the loop keeps any earlier one.
		Date currentDate = acctMonth.get(0).getAct_eff_date();

		for (CodeAcctMonth iter : acctMonth) {
			Date dateTmp = iter.getAct_eff_date();
			if (dateTmp.before(currentDate)) {
				currentDate = dateTmp;
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		String currentStr = sdf.format(currentDate);

		try {
			// Formatting to yyyyMM and parsing back drops the day and time, leaving midnight on
			// the first day of the month.
			currentDate = sdf.parse(currentStr);
		} catch (ParseException e1) {

			e1.printStackTrace();
		}

		Calendar calnow = Calendar.getInstance();
		calnow.clear();
		calnow.setTime(currentDate);
		System.out.println("calnow:" + calnow);

		Calendar calActive = Calendar.getInstance();
		calActive.setTime(activeDate);
		System.out.println("calActiveDate:" + calActive);

		String startMonth = "";

		Calendar calMin = Calendar.getInstance();
		calMin.setTime(calnow.getTime());
		calMin.add(Calendar.MONTH, -11);
		// 设置为查询上月的日期
		calnow.add(Calendar.MONTH, -1);

		// calnow has just been moved back one month, so this is the last month the query covers.
		String nowyear = sdf.format(calnow.getTime()).substring(0, 6);

		String activeStr = sdf.format(calActive.getTime());
		String start = sdf.format(calMin.getTime());

		log.debug("active day :" + activeStr);

		// calMin is the start of a month while calActive keeps its day, so an activation later in
		// calMin's month counts as after. Either branch then gives the same yyyyMM, so the start
		// is simply the later of the two months.
		if (calActive.before(calMin) || calActive.equals(calMin)) {
			startMonth = start;
		} else if (calActive.after(calMin)) {
			startMonth = activeStr;
		}
		String endMonth = nowyear;

		startMonth += "01";
		log.debug("startMonth :" + startMonth);

		// This is the length of the previous month, e.g. 29 for a leap February, which is appended
		// to give a yyyyMMdd end bound.
		int maxDay = calnow.getActualMaximum(Calendar.DATE);

		endMonth += maxDay;
		log.debug("endMonth:" + endMonth);

		List<CodeAcctMonth> acctMonths = db.querySubsBillPeriod(startMonth,
				endMonth);

		if (acctMonths == null || acctMonths.isEmpty()) {

			log.debug("service QuerySubsBillPeriod  no data found !");
			bill.setStatus("1");
			bill.setErrorMessage("没有查找到记录");
			return bill;
		}

		List<BillCycleDto> dtos = new ArrayList<BillCycleDto>();

		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

		for (CodeAcctMonth month : acctMonths) {

			String effDate = sdf2.format(month.getAct_eff_date());
			String expDate = sdf2.format(month.getAct_exp_date());
			String partition = month.getPartition_no();
			// Without partition_no, the month digits of the yyyy-MM-dd effDate are used instead.
			if (partition == null || partition.isEmpty()) {
				partition = effDate.substring(5, 7);
			}

			// The year and the partition text join into one number, so partition "03" gives the
			// four year digits followed by 03.
			long acct_month = Long.parseLong(effDate.substring(0, 4)
					+ partition);
			BillCycleDto cycle = new BillCycleDto(acct_month, effDate, expDate);
			dtos.add(cycle);
		}

		bill.setBillCycleDtoList(dtos);

		log.debug("服务[QuerySubsBillPeriodCRM],号码[" + nbr + "],渠道[" + channle
				+ "] doQuery return :" + bill);

		for (BillCycleDto dto : dtos)
			log.debug("服务[QuerySubsBillPeriodCRM],号码[" + nbr + "],渠道[" + channle
					+ "] doQuery return:" + dto);

		return bill;

	}

}
