/*
 * Receives one call record as JSON and checks that six mandatory fields are present and that the
 * call id is not already stored for the receive month. It then writes a transfer CDR and a queue
 * record through DbTool in one insert call. The reply is a JSON object with Status "1" on success,
 * or Status "0" plus an S-SIM error code. The DbTool field must be set through its setter before
 * receiveCdr runs.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.CDR100Transfer;
import com.zenronix.beijing.billing.dao.QTransferDownload;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.ReceiveCDR;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class ReceiveCDRImpl implements ReceiveCDR {
	private static Logger log = Logger.getLogger(ReceiveCDRImpl.class);
	private DbTool dbTool;

	/**
	 * Exactly one outcome is written. The duplicate check runs first, then the fields are tested
	 * in the order callId, caller, origCalled, transferCall, calledResult, callerStartTime, and
	 * the first failing one decides the error code.
	 */
	public JSONObject receiveCdr(JSONObject input) {
		long time = System.currentTimeMillis();
        log.debug("荣联报文===================》" + input);
		JSONObject output = new JSONObject();

		// optString gives "" for an absent key, so the checks below answer S-SIM-0300x for it.
		String callId = input.optString("CallId"); // 通信键
		String caller = input.optString("Caller"); // 主叫号码
		String origCalled = input.optString("OrigCalled"); // 被叫号码
		String transferCall = input.optString("TransferCall"); // 中继号码
		String calledResult = input.optString("CalledResult"); // 外拔呼叫编码 TRNG_CAL_CODE
		String callerStartTime = input.optString("CallerStartTime"); // 接入荣联平台时间点
		// 被叫外拔成功
		String called = input.containsKey("Called") ? input
				.getString("Called") : null; // 外拔号码
		// These optional fields stay null when their key is absent, unlike the mandatory ones
		// above, and are stored as null.
		String callerEndTime = input.containsKey("CallerEndTime") ? input
				.getString("CallerEndTime") : null; // 荣联平台挂机时间点
		String calledStartTime = input.containsKey("CalledStartTime") ? input
				.getString("CalledStartTime") : null; // 外拔呼叫时间点
		String calledRingTime = input.containsKey("CalledRingTime") ? input
				.getString("CalledRingTime") : null; // 振铃时间点
		String calledAnswerTime = input.containsKey("CalledAnswerTime") ? input
				.getString("CalledAnswerTime") : null; // 应答时间点
		String calledEndTime = input.containsKey("CalledEndTime") ? input
				.getString("CalledEndTime") : null; // 拆线时间点
		String endPart = input.containsKey("EndPart") ? input
				.getString("EndPart") : null; // 结束方
		String recordUrl = input.containsKey("RecordUrl") ? input
				.getString("RecordUrl") : null; // 通话录音url
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String receiveTime = dateFormat.format(now); // 平台接收报文时间
		// The video time and file name are stored empty at receipt.
		String videoLoadTime = "";// 视频下载时间
		String videoFileName = "";// 视频存储
		// 插表
		CDR100Transfer cdrt = new CDR100Transfer();
		QTransferDownload qtd = new QTransferDownload();
		// Characters 4-6 of the yyyyMMddHHmmss receive time are the month; it is passed to the
		// duplicate lookup and also used as the partition id of both inserted rows.
		int count = dbTool.queryCallId(callId, receiveTime.substring(4, 6));
		if (count > 0) {
			log.error("callId已经存在，主键冲突");
			output.put("Status", "0");
			output.put("ErrorCode", "S-SIM-03000");
			output.put("ErrorMessage", "callId重复，主键冲突");
		} else {
			if (callId == null || callId.isEmpty()) {
				log.error("callId不存在");
				output.put("Status", "0");
				output.put("ErrorCode", "S-SIM-03001");
				output.put("ErrorMessage", "callId不存在");
			} else {
				if (caller == null || caller.isEmpty()) {
					log.error("caller主叫号码不存在");
					output.put("Status", "0");
					output.put("ErrorCode", "S-SIM-03002");
					output.put("ErrorMessage", "caller不存在");
				} else {
					if (origCalled == null || origCalled.isEmpty()) {
						log.error("origCalled被叫号码不存在");
						output.put("Status", "0");
						output.put("ErrorCode", "S-SIM-03003");
						output.put("ErrorMessage", "origCalled不存在");
					} else {
						if (transferCall == null || transferCall.isEmpty()) {
							log.error("transferCall中继号不存在");
							output.put("Status", "0");
							output.put("ErrorCode", "S-SIM-03004");
							output.put("ErrorMessage", "transferCall不存在");
						} else {
							if (calledResult == null || calledResult.isEmpty()) {
								log.error("calledResult呼叫结果编码不存在");
								output.put("Status", "0");
								output.put("ErrorCode", "S-SIM-03005");
								output.put("ErrorMessage", "calledResult不存在");
							} else {
								if (callerStartTime == null
										|| callerStartTime.isEmpty()) {
									log.error("callerStartTime接入荣联平台时间点不存在");
									output.put("Status", "0");
									output.put("ErrorCode", "S-SIM-03006");
									output.put("ErrorMessage",
											"callerStartTime不存在");
								} else {
									// The group id is looked up from the called number origCalled,
									// not from the caller.
									String groupid = dbTool
											.getGroupIdbyDeviceNumber(origCalled);
									cdrt.setCallId(callId);
									cdrt.setCaller(caller);
									cdrt.setOrigCalled(origCalled);
									cdrt.setTransferCall(transferCall);
									cdrt.setCalled(called);
									cdrt.setCalledResult(calledResult);
									cdrt.setCallerStartTime(callerStartTime);
									cdrt.setCallerEndTime(callerEndTime);
									cdrt.setCalledStartTime(calledStartTime);
									cdrt.setCalledRingTime(calledRingTime);
									cdrt.setCalledAnswerTime(calledAnswerTime);
									cdrt.setCalledEndTime(calledEndTime);
									cdrt.setEndPart(endPart);
									cdrt.setRecordUrl(recordUrl);
									cdrt.setReceiveTime(receiveTime);
									cdrt.setVideoLoadTime(videoLoadTime);
									cdrt.setVideoFileName(videoFileName);
									// 需要从设备表哪儿得到groupid；
									cdrt.setGroupid(groupid);
									cdrt.setPartitionId(receiveTime.substring(4, 6));									

									// The queue record copies only the call id, the numbers and
									// the recording URL from the same input, in the same partition
									// as the CDR.
									qtd.setCallId(callId);
									qtd.setCaller(caller);
									qtd.setOrigCalled(origCalled);
									qtd.setCalled(called);
									qtd.setRecordUrl(recordUrl);
									qtd.setPartitionId(receiveTime.substring(4, 6));

									// Both records go to DbTool in a single call, and Status "1"
									// is set only after that call returns.
									dbTool.insertCDR100Transfer(cdrt, qtd);
									log.debug("荣联接口表============>"
											+ cdrt.toString());
									log.debug("荣联接口Q表============>"
											+ qtd.toString());
									
									output.put("Status", "1");
								}
							}
						}
					}
				}
			}
		}
		// The elapsed time covers validation and database work for this request.
		long time1 = System.currentTimeMillis();
		log.debug("输出结果output是：" + output.toString());
		log.debug("本次耗时====================》" + (time1 - time) + "ms");
		return output;

	}

	public DbTool getDbTool() {
		return dbTool;
	}

	/**
	 * receiveCdr uses this field directly, so it must be set before the first call.
	 */
	public void setDbTool(DbTool dbTool) {
		this.dbTool = dbTool;
	}

}
