/*
 * Handles one value-added charge request: it resolves the number to a user and default pay
 * account, checks the accounting month tags and the remaining balance, then writes a single
 * pipe-delimited record to a new dated file, adds a trade history row and queues an accounting
 * process row. Rejections after the pay account is found (month tags, no balance rows, short
 * balance) still add a history row with pay_flag "1" under scenario 400. Earlier rejections and
 * file-write failures return without any row. The DbTool, file format and tag lists come through
 * setters and must be set before doProcess runs.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.ibm.icu.util.Calendar;
import com.zenronix.beijing.billing.account.type.CodeDefine;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dao.UserPayInfo;
import com.zenronix.beijing.billing.dao.ValueAddedDual;
import com.zenronix.beijing.billing.dao.ValueAddedRemainFee;
import com.zenronix.beijing.billing.dao.ValueAddedTradeHistory;
import com.zenronix.beijing.billing.dto.ValueAddedChargeRequest;
import com.zenronix.beijing.billing.dto.ValueAddedChargeResponse;
import com.zenronix.beijing.billing.dto.ValueAddedFileFormat;
import com.zenronix.beijing.billing.dto.ValueAddedFileObj;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.ValueAddedCharge;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ValueAddedChargeImpl implements ValueAddedCharge {
	private Logger log = org.apache.log4j.Logger.getLogger(ValueAddedChargeImpl.class);

	/**
	 * Maps column positions to field names read from the output record; the writer looks up keys 0
	 * to size-1 by index, so the keys must run without gaps.
	 */
	private ValueAddedFileFormat listFormat;
	private DbTool db;
	/**
	 * Allowed use_tag and act_tag values of the accounting month; both of the month's tags must
	 * appear in these lists or the charge is rejected.
	 */
	private List<String> useTag ;
	private List<String> actTag ;

	@Override
	public ValueAddedChargeResponse doProcess(ValueAddedChargeRequest info) {
		String nbr = info.getMSISDN();
		log.debug(new StringBuilder().append("服务[ValueAddedCharge],").append(info).toString());

		ValueAddedChargeResponse status = new ValueAddedChargeResponse();

		List<UserPayInfo> userInfos = db.queryUserInfoByNbr(nbr);
		if ((userInfos == null) || (userInfos.isEmpty())) {
			this.log.error(new StringBuilder().append("错误码[ZSMART-CC-00003]:").append("业务号码不存在").toString());
			status.setStatus("0");
			status.setErrorCode(ErrorCode.ERR_DEVICE_NUMBER_NONEXIST);
			status.setErrorMessage(ErrorCode.ERR_MSG_DEVICE_NUMBER_NONEXIST);
			return status;
		}

		String userId = userInfos.get(0).getUser_id();
		String localNet = userInfos.get(0).getLocal_net();

		int findPay = 0;

		String payId = "";
		// findPay becomes 1 once any row has a non-empty pay_id and 2 when a row has default_tag
		// "0", which stops the loop so payId keeps that row's value. Without such a row the
		// request is rejected below.
		for (UserPayInfo iter : userInfos) {
			if (iter == null) {
				continue;
			}
			payId = iter.getPay_id();
			if ((payId != null) && (!payId.isEmpty())) {
				findPay = 1;
			}
			String tag = iter.getDefault_tag();
			if ((tag != null) && (tag.equals("0"))) {
				findPay = 2;

				break;
			}
		}

		if (findPay == 0) {
			this.log.debug("账户不存在");
			status.setStatus("0");
			status.setErrorCode(ErrorCode.ERR_PAYID_NONEXSIT);
			status.setErrorMessage(ErrorCode.ERR_MSG_PAYID_NONEXSIT);
			return status;
		}
		if (findPay == 1) {
			this.log.debug("默认账户不存在");
			status.setStatus("0");
			status.setErrorCode(ErrorCode.ERR_PAYID_NONEXSIT);
			status.setErrorMessage("默认账户不存在");
			return status;
		}

		String feeType = info.getFeeType();
		if ((feeType == null) || (feeType.isEmpty())) {
			feeType = "-1";
		}

		long chargeFee = info.getValueAddedChargeFee();
		// Removing spaces, dashes and colons turns a yyyy-MM-dd HH:mm:ss time into 14 digits. The
		// first 8 pick the accounting month and digits 4-5, the month, become the partition
		// number.
		String orderTime = info.getOrderTime().replace(" ", "").replace("-", "").replace(":", "");

		List<ValueAddedRemainFee> fees = this.db.queryRealFeeForActItem(payId, feeType);

		CodeAcctMonth cam = this.db.getCurrentCodeAcctMonth(orderTime.substring(0, 8));
		String aUseTag = cam.getUse_tag();
		String aActTag = cam.getAct_tag();

		String partition_no = orderTime.substring(4, 6);

		int acct_month = cam.getAcct_month();

		// indexOf returning -1 means the tag is not configured; either miss gives a generic
		// internal error and a history row naming both tags.
		if ((this.useTag.indexOf(aUseTag) == -1) || (this.actTag.indexOf(aActTag) == -1)) {
			status.setStatus("0");
			status.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			status.setErrorMessage("系统内部错误");

			ValueAddedTradeHistory his = new ValueAddedTradeHistory(info);
			his.fillData(status);
			his.setError_message(new StringBuilder().append("账期错误,useTag[").append(aUseTag).append("],actTag[")
					.append(aActTag).append("]").toString());
			his.setUser_id(userId);

			his.setService_scenarious("400");
			his.setPay_flag("1");
			his.setLocal_net(localNet);
			his.setPartition_no(partition_no);

			his.setAcct_month(acct_month);

			this.db.addHistory(his);

			return status;

		}

		long realBalance = 0L;
		String tariffInfo = "";
		long acctitem = 0L;
		if ((fees == null) || (fees.isEmpty())) {
			status.setStatus("0");
			status.setErrorCode("ZSMART-CC-00221");
			status.setErrorMessage("剩余金额不够扣费或无有效账本");

			ValueAddedTradeHistory his = new ValueAddedTradeHistory(info);
			his.fillData(status);
			his.setError_message("info_pay_balance表无有效记录");

			his.setTariff_info(tariffInfo);
			his.setRemain_fee(realBalance);

			his.setUser_id(userId);
			his.setService_scenarious("400");
			his.setPay_flag("1");
			his.setLocal_net(localNet);
			his.setPartition_no(partition_no);

			his.setAcct_month(acct_month);

			this.db.addHistory(his);
			return status;
		}

		// Every row adds to realBalance, but a tariff entry is added only when the item code
		// differs from the previous row's. Codes 101, 101, 205 with a fee of 50 give
		// "101:50;205:50;". Since acctitem starts at 0, a leading code 0 is not listed.
		for (ValueAddedRemainFee iter : fees) {
			realBalance += iter.getReal_balance();
			long acctItemCode = iter.getAcctItemCode();
			if (acctitem == acctItemCode) {
				continue;
			}
			acctitem = acctItemCode;

			tariffInfo = new StringBuilder().append(tariffInfo).append(acctitem).append(":").append(chargeFee)
					.append(";").toString();
		}

		// The fee is checked against the total over all rows: balances 30 and 40 cover a fee of
		// 60.
		if (realBalance < chargeFee) {
			status.setStatus("0");
			status.setErrorCode("ZSMART-CC-00221");
			status.setErrorMessage("剩余金额不够扣费");

			ValueAddedTradeHistory his = new ValueAddedTradeHistory(info);
			his.fillData(status);
			his.setTariff_info(tariffInfo);
			his.setRemain_fee(realBalance);

			his.setUser_id(userId);
			his.setService_scenarious("400");
			his.setPay_flag("1");
			his.setLocal_net(localNet);
			his.setPartition_no(partition_no);

			his.setAcct_month(acct_month);

			this.db.addHistory(his);
			return status;
		}

		String serialNo = this.db.getSerialNumber();
		this.log.debug(new StringBuilder().append("serialNo:").append(serialNo).toString());

		ValueAddedFileObj obj = new ValueAddedFileObj();
		obj.fillData(info);
		obj.setServID(userId);
		obj.setSerialNo(serialNo);
		obj.setTariffInfo(tariffInfo);
		obj.setPartition_no(partition_no);

		Date now = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String fileDate = sdf.format(now);

		String fileName = "";

		// Both slash kinds are turned into the platform separator, and one trailing separator is
		// dropped because getFileName adds its own.
		String filePath = this.db.getFileDir().getPara_char2().replace('/', File.separatorChar);
		filePath = filePath.replace('\\', File.separatorChar);
		if (filePath.endsWith(String.valueOf(File.separatorChar))) {
			filePath = filePath.substring(0, filePath.length() - 1);
		}
		this.log.debug(new StringBuilder().append("清单输出目路:").append(filePath).toString());

		fileName = getFileName(filePath, fileDate);
		this.log.debug(new StringBuilder().append("写入文件:").append(fileName).toString());

		StringBuffer buffer = new StringBuffer();
		try {
			// Each request gets its own file named from a fresh database serial. Fields are joined
			// with "|" in key order, the last bar is removed and a newline is added.
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			Map<Integer, String> format = this.listFormat.getListFormat();
			int size = format.size();
			for (int i = 0; i < size; i++) {
				String value = format.get(i);
				String str = obj.getValue(value);
				buffer.append(new StringBuilder().append(str).append("|").toString());
			}
			buffer.deleteCharAt(buffer.length() - 1);
			buffer.append("\n");

			bw.write(buffer.toString());
			bw.flush();
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
			this.log.error(new StringBuilder().append("写入文件失败:").append(fileName).toString(), e);
			status.setStatus("0");
			status.setErrorCode(ErrorCode.ERR_UNCLASSIFIED);
			status.setErrorMessage("系统内部错误");
			return status;
		}

		// Only after the file is written does the history row get the status, the file record's
		// fields, the balance and the month data.
		ValueAddedTradeHistory his = new ValueAddedTradeHistory(info);
		his.fillData(status);
		his.fillData(obj);
		his.setRemain_fee(realBalance);

		his.setLocal_net(localNet);
		his.setPartition_no(partition_no);

		his.setAcct_month(acct_month);

		this.db.addHistory(his);

		QAcctProcess process = new QAcctProcess();
		RuleParameters rule = this.db.getChannelNoMod();

		// The channel is user_id modulo the configured divisor, which defaults to 1 and then puts
		// every user on channel 0. With divisor 10, user 1234 goes to channel 4. user_id must
		// parse as a long.
		int mod = 1;
		if ((rule != null) && (rule.getPara_char2() != null) && (!rule.getPara_char2().isEmpty())) {
			mod = Integer.parseInt(rule.getPara_char2());
		}

		int channel = (int) (Long.parseLong(userId) % mod);

		process.setChannel_no(channel);

		process.setSession_id(info.getSessionid());
		process.setCharged_party(info.getMSISDN());
		process.setCalling_party(info.getMSISDN());
		process.setUser_id(userId);

		// Begin and end time both take the stripped order time, and the row is queued untreated
		// for later accounting.
		process.setSession_begin_time(orderTime);
		process.setSession_terminated_time(orderTime);
		process.setTariff_info(tariffInfo);
		process.setProcess_tag(CodeDefine.PROCESS_TAG_NON_TREATED);
		process.setService_scenarious(400);

		process.setAcct_month(acct_month);

		this.db.addQAcctProcess(process);
		return status;
	}

	/**
	 * Creates the directory with a single-level mkdir if it is absent, logging failure only. It
	 * then builds path/JIDOSP<date><serial>.dat from a new database serial.
	 */
	public String getFileName(String path, String date) {
		File file = new File(path);
		if ((!file.exists()) && (!file.isDirectory())) {
			boolean create = file.mkdir();
			if (!create)
				this.log.debug("创建目路失败!");
			this.log.debug(new StringBuilder().append("新建目路:").append(path).toString());
		}

		String fileName = "";
		ValueAddedDual dual = this.db.getFileSerialNumber();
		String serialNumber = dual.getId();
		serialNumber = getFileSerial(serialNumber);

		fileName = new StringBuilder().append(path).append(File.separatorChar).append("JIDOSP").append(date)
				.append(serialNumber).append(".dat").toString();

		return fileName;
	}

	/**
	 * Left-pads with zeros to 16 characters: "57" becomes "0000000000000057". A value of 16 or
	 * more characters is returned unchanged.
	 */
	public String getFileSerial(String serialNumber) {
		String serial = serialNumber;
		for (int length = serialNumber.length(); length < 16; length = serial.length()) {
			serial = new StringBuilder().append("0").append(serial).toString();
		}
		return serial;
	}

	public void setListFormat(ValueAddedFileFormat listFormat) {
		this.listFormat = listFormat;
	}

	public void setDb(DbTool db) {
		this.db = db;
	}

	public void setActTag(List<String> actTag) {
		this.actTag = actTag;
	}

	public void setUseTag(List<String> useTag) {
		this.useTag = useTag;
	}
}
