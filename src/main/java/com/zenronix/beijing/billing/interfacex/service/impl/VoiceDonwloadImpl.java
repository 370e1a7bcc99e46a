/*
 * Works through the RL download queue in passes and also supplies the two static helpers that the
 * JDN poller uses. Each pass stamps the current time once and reads the rows DbTool returns for
 * that stamp. For each row it downloads the recording, loads the call record by call id to set its
 * file name and load time, and deletes the queue row; no history copy is kept. An exception for
 * one row sends that row to the retry branch, and the loop ends only if the queue read or the
 * sleep throws.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.CDR100Transfer;
import com.zenronix.beijing.billing.dao.QTransferDownload;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.VoiceDonwload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

/**
 * Polls the RL download queue forever: fetches each recordUrl into voicePathDir as
 * yyyyMMddHH + origCalled + "_" + callId + ".mp3" (characters 10 to 21 are the called number that
 * VoiceHandOutImpl reads), records the file on the CDR100Transfer row and deletes the queue row.
 * A failed download stays queued with state + 1, due again retryMinutes later.
 */
public class VoiceDonwloadImpl implements VoiceDonwload {
	private static final Logger log = Logger.getLogger(VoiceDonwloadImpl.class);
	private String voicePathDir;
	private DbTool dbTool;
	private long interval = 60; // 轮询间隔，秒
	private int retryMinutes = 5;
	private static final int DOWNLOAD_TIMEOUT_MS = 60 * 1000; // 连接及读取超时，毫秒

	@Override
	public void voiceDonwLoad() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		while (true) {
			String now = sdf.format(new Date());
			for (QTransferDownload q : dbTool.getQTransferDownload(now)) {
				try {
					// now.substring(0, 10) keeps yyyyMMddHH, so the name is the hour stamp
					// followed directly by origCalled, then "_" and the call id.
					String fileName = now.substring(0, 10) + q.getOrigCalled() + "_" + q.getCallId() + ".mp3";
					download(q.getRecordUrl(), voicePathDir, fileName);
					CDR100Transfer cdr = dbTool.geCdr100TransferByCallId(q.getCallId());
					cdr.setVideoLoadTime(now);
					cdr.setVideoFileName(fileName);
					dbTool.updateCdr100Transfer(cdr);
					dbTool.deleteQTransferDownload(q);
					log.debug("录音下载成功：" + q.getCallId() + " -> " + fileName);
				} catch (Exception e) {
					log.error("录音下载失败：" + q + "，" + e.getMessage(), e);
					q.setState(q.getState() + 1);
					q.setProcessTime(retryTime(now, retryMinutes));
					dbTool.updateQTransferDownload(q);
				}
			}
			Thread.sleep(interval * 1000);
		}
	}

	/**
	 * Parses now with the same yyyyMMddHHmmss pattern and adds the minutes as milliseconds in long
	 * arithmetic; 5 adds 300000 ms, and 235800 plus 5 minutes rolls over to 000300 of the next
	 * day.
	 */
	static String retryTime(String now, int minutes) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date(sdf.parse(now).getTime() + minutes * 60000L));
	}

	/**
	 * GETs url into dir/fileName. It is written under fileName + ".tmp" first, so the hand-out
	 * thread only sees complete .mp3 files.
	 */
	static void download(String url, String dir, String fileName) throws Exception {
		GetMethod get = new GetMethod(url);
		try {
			HttpClient client = new HttpClient();
			// Both the connection timeout and the socket-read timeout are 60 seconds, so a stalled
			// server sends the row to the retry branch instead of blocking the loop.
			client.getHttpConnectionManager().getParams().setConnectionTimeout(DOWNLOAD_TIMEOUT_MS);
			client.getHttpConnectionManager().getParams().setSoTimeout(DOWNLOAD_TIMEOUT_MS);
			int status = client.executeMethod(get);
			// Any status other than 200 counts as a failure, and nothing is written.
			if (status != 200)
				throw new Exception("HTTP " + status + " " + url);
			new File(dir).mkdirs();
			File tmp = new File(dir, fileName + ".tmp");
			InputStream in = get.getResponseBodyAsStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which ends the copy.
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
			} finally {
				out.close();
			}
			// If the rename fails, the .tmp file stays behind and the exception sends the row to
			// retry.
			if (!tmp.renameTo(new File(dir, fileName)))
				throw new Exception("rename failed " + tmp);
		} finally {
			// The connection is released on every path, including a failed status or a failed
			// write.
			get.releaseConnection();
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
