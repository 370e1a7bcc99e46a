/*
 * Applies a resource charge in one pass. It first refuses a repeated SN/OperateType pair. Then,
 * for each requested balance, it finds or creates a book, adds the amount, writes an access log
 * row and collects an output line. Last, it records the pair in the balance adjust log so a later
 * retry is refused. The duplicate check reads the same log that this last step writes, so that
 * write must stay after the loop. db is injected through setDb and must be set before process
 * runs.
 */
package com.zenronix.beijing.billing.interfacex.biz;

import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.BalanceAdjustLog;
import com.zenronix.beijing.billing.dao.BilActAccesslog;
import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dto.ResourceChargeParaIn;
import com.zenronix.beijing.billing.dto.ResourceChargeParaInList;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOut;
import com.zenronix.beijing.billing.dto.ResourceChargeParaOutList;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 资源到账: credits each balance type of the request to the pay id's book with the same validity
 * days, or to a new book, and logs every change. A serial number is charged once per operate type.
 */
public class ResourceChargeDbImpl implements ResourceChargeDb {
	private static final Logger LOGGER = Logger.getLogger(ResourceChargeDbImpl.class);
	/**
	 * Written as the access tag on every log row here, because this path only deposits.
	 */
	private static final String ACCESS_TAG_DEPOSIT = "0";

	private DbTool db;

	@Override
	public ResourceChargeParaOut process(ResourceChargeParaIn in) throws Exception {
		ResourceChargeParaOut out = new ResourceChargeParaOut();
		// SN acts as the session id and OperateType as the channel number of the adjust log, the
		// same pair that is written at the end.
		if (!db.getBalanceAdjustLogBySessionIdAndChannelNo(in.getSN(), in.getOperateType()).isEmpty()) {
			LOGGER.error("ResourceCharge SN[" + in.getSN() + "] OperateType[" + in.getOperateType() + "] already charged!");
			out.setStatus("0");
			out.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			out.setErrorMessage("业务流水重复");
			return out;
		}
		// Request dates carry a time of day. Formatting with the day pattern drops it, so books
		// are matched on calendar day only.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		List<ResourceChargeParaOutList> outs = new ArrayList<ResourceChargeParaOutList>();
		for (ResourceChargeParaInList item : in.getResourceChargeParaInList()) {
			Date effDate = df.parse(item.getEffDate());
			Date expDate = df.parse(item.getExpDate());
			InfoPayBalance book = null;
			// If several books have the same days, the loop keeps the last match, so the order of
			// the query's result decides which book is credited.
			for (InfoPayBalance b : db.queryInfoPayBalancebyPayIdandBalanceType(in.getPayId(), (int) item.getBalanceTypeId()))
				if (day.format(b.getEff_date()).equals(day.format(effDate))
						&& day.format(b.getExp_date()).equals(day.format(expDate)))
					book = b;
			// Stays 0 for a new book, so its log row and output show an old balance of 0 and a new
			// balance equal to the charge.
			long oldBalance = 0;
			if (book == null) {
				book = new InfoPayBalance();
				// The id comes from the nextBalanceId query before the insert, so the log row
				// below can refer to it.
				book.setBalance_id(S.get(InfoPayBalance.class).queryFor().queryForLong(Condition.build("nextBalanceId")));
				book.setPay_id(in.getPayId());
				book.setBalance_type_id((int) item.getBalanceTypeId());
				book.setEff_date(new java.sql.Date(effDate.getTime()));
				book.setExp_date(new java.sql.Date(expDate.getTime()));
				book.setBalance(item.getChargeValue());
				book.setReal_balance(item.getChargeValue());
				db.createInfoPayBalance(book);
			} else {
				oldBalance = book.getBalance();
				// Balance and real balance both grow by the charge. For example, a book at 300
				// charged 200 ends at 500, and 300 and 500 go to the log as old and new.
				book.setBalance(oldBalance + item.getChargeValue());
				book.setReal_balance(book.getReal_balance() + item.getChargeValue());
				db.updateInfoPayBalance(book);
			}

			BilActAccesslog log = new BilActAccesslog();
			log.setOperate_id(in.getSN());
			log.setOperate_type(in.getOperateType());
			// Calendar months start at 0, so adding 1 gives 1 to 12. The month comes from the
			// current clock, not from the request dates.
			log.setPartition_id(Calendar.getInstance().get(Calendar.MONTH) + 1);
			log.setPay_id(in.getPayId());
			log.setBalance_id(book.getBalance_id());
			log.setBalance_type_id(book.getBalance_type_id());
			log.setAccess_tag(ACCESS_TAG_DEPOSIT);
			log.setMoney(item.getChargeValue());
			log.setOld_balance(oldBalance);
			log.setNew_balance(book.getBalance());
			log.setLocal_net(book.getLocal_net());
			db.createBilActAccessLog(log);

			ResourceChargeParaOutList o = new ResourceChargeParaOutList();
			o.setBalanceTypeId(item.getBalanceTypeId());
			o.setEffDate(item.getEffDate());
			o.setExpDate(item.getExpDate());
			o.setOldBalance(oldBalance);
			o.setNewBalance(book.getBalance());
			o.setBalanceId(String.valueOf(book.getBalance_id()));
			outs.add(o);
		}
		BalanceAdjustLog adjustLog = new BalanceAdjustLog();
		adjustLog.setSession_id(in.getSN());
		adjustLog.setChannel_no(in.getOperateType());
		db.createBalanceAdjustLog(adjustLog);

		// Success is Status "1"; the error fields are left as constructed.
		out.setStatus("1");
		out.setResourceChargeParaOutList(outs);
		return out;
	}

	public void setDb(DbTool db) {
		this.db = db;
	}
}
