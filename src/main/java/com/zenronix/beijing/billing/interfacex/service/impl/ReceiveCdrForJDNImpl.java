/*
 * Accepts one JDN call record posted as JSON and answers with Status "1", or with "0" plus an
 * error code and message. A repeated CallId is refused first, and then the required fields are
 * checked. Only after both checks pass are the call record and its download-queue row built from
 * the same values and inserted, the record first. Both rows share the receive time and its month
 * as partition id, and the queue row starts at state 0 for the download poller.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.CDR100TransferJDN;
import com.zenronix.beijing.billing.dao.QTransferDownloadJDN;
import com.zenronix.beijing.billing.interfacex.service.ReceiveCdrForJDN;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Takes one JDN call record as JSON, checks its required fields as ReceiveCDRImpl does and stores
 * it in its initial state (0) with a matching download-queue row.
 */
public class ReceiveCdrForJDNImpl implements ReceiveCdrForJDN {
	private static Logger log = Logger.getLogger(ReceiveCdrForJDNImpl.class);
	/**
	 * Pairs each required JSON key with the error code reported when it is missing; the first
	 * missing key in this order is the one reported.
	 */
	private static final String[][] MANDATORY = { { "CallId", "S-SIM-03001" }, { "Caller", "S-SIM-03002" },
			{ "OrigCalled", "S-SIM-03003" }, { "TransferCall", "S-SIM-03004" }, { "CalledResult", "S-SIM-03005" },
			{ "CallerStartTime", "S-SIM-03006" } };

	public JSONObject receive(JSONObject input) {
		log.debug("京牛话单报文===================》" + input);
		JSONObject output = new JSONObject();
		String receiveTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// Characters 4 and 5 of a yyyyMMddHHmmss stamp are the month, so the partition is "01" to
		// "12", and the repeat check below looks only in that month's partition.
		String partitionId = receiveTime.substring(4, 6);
		if (S.get(CDR100TransferJDN.class).queryFirst(Condition.build("queryCallId")
				.filter("partitionId", partitionId).filter("callId", input.optString("CallId"))) != null) {
			output.put("Status", "0");
			output.put("ErrorCode", "S-SIM-03000");
			output.put("ErrorMessage", "callId重复，主键冲突");
			return output;
		}
		for (String[] key : MANDATORY) {
			// optString gives an empty string for an absent key, so an absent key and an empty
			// value both fail; with Caller and CalledResult both missing, S-SIM-03002 is answered.
			if (input.optString(key[0]).isEmpty()) {
				log.error(key[0] + "不存在");
				output.put("Status", "0");
				output.put("ErrorCode", key[1]);
				output.put("ErrorMessage", key[0] + "不存在");
				return output;
			}
		}
		CDR100TransferJDN cdr = new CDR100TransferJDN();
		cdr.setCallId(input.getString("CallId"));
		cdr.setCaller(input.getString("Caller"));
		cdr.setOrigCalled(input.getString("OrigCalled"));
		cdr.setTransferCall(input.getString("TransferCall"));
		cdr.setCalledResult(input.getString("CalledResult"));
		cdr.setCallerStartTime(input.getString("CallerStartTime"));
		// Optional fields use a null default, so an absent key is stored as null rather than as an
		// empty string.
		cdr.setCalled(input.optString("Called", null));
		cdr.setCallerEndTime(input.optString("CallerEndTime", null));
		cdr.setCalledStartTime(input.optString("CalledStartTime", null));
		cdr.setCalledRingTime(input.optString("CalledRingTime", null));
		cdr.setCalledAnswerTime(input.optString("CalledAnswerTime", null));
		cdr.setCalledEndTime(input.optString("CalledEndTime", null));
		cdr.setEndPart(input.optString("EndPart", null));
		cdr.setRecordUrl(input.optString("RecordUrl", null));
		cdr.setJdnNumber(input.optString("JdnNumber", null));
		cdr.setCdr_Sub_Type(input.optString("CdrSubType", null));
		cdr.setCdr_source("RL");
		cdr.setReceiveTime(receiveTime);
		cdr.setVideoLoadTime("");
		cdr.setVideoFileName("");
		cdr.setPartitionId(partitionId);
		cdr.setState(0);

		QTransferDownloadJDN qtd = new QTransferDownloadJDN();
		qtd.setCallId(cdr.getCallId());
		qtd.setCaller(cdr.getCaller());
		qtd.setOrigCalled(cdr.getOrigCalled());
		qtd.setCalled(cdr.getCalled());
		qtd.setRecordUrl(cdr.getRecordUrl());
		qtd.setProcessTime(receiveTime);
		qtd.setState(0);
		qtd.setCdr_source(cdr.getCdr_source());
		qtd.setVoicefilename("");
		qtd.setPartitionId(partitionId);
		qtd.setCdr_Sub_Type(cdr.getCdr_Sub_Type());
		qtd.setCalledAnswerTime(cdr.getCalledAnswerTime());
		qtd.setJdnNumber(cdr.getJdnNumber());
		S.get(CDR100TransferJDN.class).create(cdr);
		S.get(QTransferDownloadJDN.class).create(qtd);
		output.put("Status", "1");
		log.debug("输出结果output是：" + output);
		return output;
	}
}
