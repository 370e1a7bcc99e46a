/*
 * Works through the JDN download queue in passes. Each pass takes one timestamp and asks DbTool
 * for the queue rows for that timestamp. For each row it downloads through
 * VoiceDonwloadImpl.download, updates the call record, copies the row into history and deletes it.
 * An exception for one row is caught, so the other rows of the pass still run. The method never
 * returns unless the queue read or the sleep throws.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.CDR100TransferJDN;
import com.zenronix.beijing.billing.dao.QTransferDownloadJDN;
import com.zenronix.beijing.billing.dao.QTransferDownloadJDNHis;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.VoiceDonwloadForJDN;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Polls the JDN download queue forever: fetches each recordUrl into voicePathDir as
 * yyyyMMddHHmmss + "_" + cdr_Sub_Type + "_" + callId + ".mp3" (the four characters after the
 * first '_' are what VoiceHandOutJDNImpl reads), records the file on the CDR100TransferJDN row and
 * moves the queue row to its history. A failed download stays queued with state + 1, due again
 * retryMinutes later.
 */
public class VoiceDonwloadForJDNImpl implements VoiceDonwloadForJDN {
	private static final Logger log = Logger.getLogger(VoiceDonwloadForJDNImpl.class);
	private String voicePathDir;
	private DbTool dbTool;
	private long interval = 60; // 轮询间隔，秒
	private int retryMinutes = 5;

	@Override
	public void voiceDonwLoad() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		while (true) {
			String now = sdf.format(new Date());
			for (QTransferDownloadJDN q : dbTool.getQTransferDownloadJDN(now)) {
				try {
					// All files of one pass share the same 14-digit stamp; sub type AB12 and call
					// id 77 give the stamp followed by "_AB12_77.mp3".
					String fileName = now + "_" + q.getCdr_Sub_Type() + "_" + q.getCallId() + ".mp3";
					VoiceDonwloadImpl.download(q.getRecordUrl(), voicePathDir, fileName);
					CDR100TransferJDN cdr = new CDR100TransferJDN();
					cdr.setCallId(q.getCallId());
					cdr.setVideoLoadTime(now);
					cdr.setVideoFileName(fileName);
					// Only the file columns: DealJDNCdrProcess updates the same rows at the same time.
					S.get(CDR100TransferJDN.class).batch(Condition.build("updateVideoFile"), cdr);
					QTransferDownloadJDNHis his = new QTransferDownloadJDNHis();
					his.setCallId(q.getCallId());
					his.setCaller(q.getCaller());
					his.setOrigCalled(q.getOrigCalled());
					his.setCalled(q.getCalled());
					his.setRecordUrl(q.getRecordUrl());
					his.setProcessTime(now);
					// The history row keeps the queue row's state, which counts earlier failed
					// attempts, since rows are inserted at 0 and each failure adds 1.
					his.setState(q.getState());
					his.setCdr_source(q.getCdr_source());
					his.setVoicefilename(fileName);
					his.setPartitionId(q.getPartitionId());
					his.setCdr_Sub_Type(q.getCdr_Sub_Type());
					his.setCalledAnswerTime(q.getCalledAnswerTime());
					his.setJdnNumber(q.getJdnNumber());
					dbTool.addQTransferDownloadForJDNHis(his);
					// History is written before the delete, so a queue row is never removed
					// without its history copy.
					dbTool.deleteQTransferDownloadForJDN(q);
					log.debug("京牛录音下载成功：" + q.getCallId() + " -> " + fileName);
				} catch (Exception e) {
					log.error("京牛录音下载失败：" + q.getCallId() + "，" + e.getMessage(), e);
					q.setState(q.getState() + 1);
					// The retry time is counted from the pass stamp: with retryMinutes at 5, a
					// failure in the 10:00:00 pass is stamped 10:05:00.
					q.setProcessTime(VoiceDonwloadImpl.retryTime(now, retryMinutes));
					dbTool.updateQTransferDownloadForJDN(q);
				}
			}
			// interval is in seconds, so the default of 60 gives a one-minute pause between
			// passes.
			Thread.sleep(interval * 1000);
		}
	}

	public String getVoicePathDir() {
		return voicePathDir;
	}

	public void setVoicePathDir(String voicePathDir) {
		this.voicePathDir = voicePathDir;
	}

	public DbTool getDbTool() {
		return dbTool;
	}

	public void setDbTool(DbTool dbTool) {
		this.dbTool = dbTool;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setRetryMinutes(int retryMinutes) {
		this.retryMinutes = retryMinutes;
	}
}
