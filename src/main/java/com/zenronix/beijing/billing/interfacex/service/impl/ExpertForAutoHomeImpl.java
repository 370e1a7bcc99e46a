/*
 * Runs one export per matching rule, and a failure in one rule is logged without stopping the
 * next. For each rule, the group's records are written to numbered local files, a history row
 * lists those files, and each file is sent over SFTP under a temporary name and then renamed. The
 * rule fields are para_char1 for the group, para_char2 for host:port:user:password:prefix,
 * para_char3 for the remote folder and para_char4 for the local folder.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.CDR100Transfer;
import com.zenronix.beijing.billing.dao.LogCdrExpertHis;
import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.interfacex.service.ExpertForAutoHome;
import com.zenronix.beijing.billing.util.SftpClient;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Exports the call records of the window startTime..endTime (yyyyMMddHHmmss, both included) for
 * each AutoHome rule (RULE_PARAMETERS 5042 AUTOHOME-CDR-GIVEOUT, laid out as RL-CDR-GIVEOUT) the
 * way ExpertRLCdrForCallTransferPartner exports a partner's: '|'-separated files of modValue
 * records, an export history row, SFTP upload as name_p and rename.
 */
public class ExpertForAutoHomeImpl implements ExpertForAutoHome {
	private static final Logger log = Logger.getLogger(ExpertForAutoHomeImpl.class);
	/**
	 * Records per file. It must be positive once any record exists, because i % 0 throws
	 * ArithmeticException.
	 */
	private long modValue;

	public void expert(String startTime, String endTime) {
		List<RuleParameters> rules = S.get(RuleParameters.class).query(Condition.build("queryByDomainCodeandParaName")
				.filter("domain_code", 5042).filter("para_name", "AUTOHOME-CDR-GIVEOUT"));
		for (RuleParameters rule : rules) {
			try {
				expert(rule, startTime, endTime);
			} catch (Exception e) {
				log.error(rule.getPara_char1() + "汽车之家话单导出异常" + e.getMessage(), e);
			}
		}
	}

	private void expert(RuleParameters rule, String startTime, String endTime) throws Exception {
		String[] paraChar2 = rule.getPara_char2().split(":");
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// Only the partition for startTime's month, characters 5 and 6 of yyyyMMddHHmmss, is
		// queried.
		List<CDR100Transfer> cdrs = S.get(CDR100Transfer.class).query(Condition.build("querybyGroupIdandTime")
				.filter("startTime", startTime).filter("endTime", endTime)
				.filter("partitionId", startTime.substring(4, 6)).filter("groupid", rule.getPara_char1()));
		List<String> files = new ArrayList<String>();
		FileWriter writer = null;
		for (int i = 0; i < cdrs.size(); i++) {
			// A new file starts every modValue records. With modValue 1000 and 2500 records, files
			// _001, _002 and _003 get 1000, 1000 and 500 lines.
			if (i % modValue == 0) {
				if (writer != null)
					writer.close();
				// The suffix is the file count so far plus one, zero-padded to three digits. The
				// local path is para_char4 plus this name, so para_char4 needs its trailing
				// separator.
				files.add(paraChar2[4] + now + "_" + String.format("%03d", files.size() + 1) + ".txt");
				writer = new FileWriter(rule.getPara_char4() + files.get(files.size() - 1));
			}
			CDR100Transfer c = cdrs.get(i);
			// Thirteen '|'-separated columns ending in CRLF. A null end part is written as empty,
			// but any other null field prints as null.
			writer.write(c.getCallId() + "|" + c.getCaller() + "|" + c.getOrigCalled() + "|" + c.getCalled() + "|"
					+ c.getCalledAnswerTime() + "|" + c.getCalledEndTime() + "|" + seconds(c.getCalledAnswerTime(), c.getCalledEndTime()) + "|"
					+ c.getCalledResult() + "|" + seconds(c.getCalledRingTime(), c.getCalledAnswerTime()) + "|"
					+ (c.getEndPart() == null ? "" : c.getEndPart()) + "|" + c.getCallerStartTime() + "|" + c.getCallerEndTime() + "|"
					+ seconds(c.getCallerStartTime(), c.getCallerEndTime()) + "\r\n");
		}
		if (writer != null)
			writer.close();

		LogCdrExpertHis his = new LogCdrExpertHis();
		his.setGroup_id(rule.getPara_char1());
		his.setProcess_time(now);
		his.setExpert_start_time(startTime);
		his.setExpert_end_time(endTime);
		his.setIslastdeal("N");
		// File names are joined with a trailing '|', so two files give a|b|. With no records, the
		// name is empty and nothing is uploaded.
		his.setFilename(files.isEmpty() ? "" : String.join("|", files) + "|");
		his.setNote("");
		his.setCdr_source("AUTOHOME");
		// Written before the upload, so a failed transfer still leaves this row behind.
		S.get(LogCdrExpertHis.class).create(his);
		log.debug("汽车之家话单 " + startTime + "-" + endTime + "：" + cdrs.size() + "条，文件" + files);

		SftpClient sftp = new SftpClient();
		sftp.setHost(paraChar2[0]);
		sftp.setPort(Integer.parseInt(paraChar2[1]));
		sftp.setUsername(paraChar2[2]);
		sftp.setPassword(paraChar2[3]);
		try {
			sftp.connect();
			for (String file : files) {
				// Uploading as name_p and renaming afterwards means the final remote name only
				// appears once the file is complete.
				sftp.upload(rule.getPara_char3(), new File(rule.getPara_char4() + file), file + "_p");
				sftp.rename(rule.getPara_char3() + file + "_p", rule.getPara_char3() + file);
			}
		} finally {
			// Runs even when connecting or a transfer fails; the exception still reaches the
			// per-rule handler.
			sftp.disConnect();
		}
	}

	/** Whole seconds from one yyyyMMddHHmmss time to another, "" when either is missing. */
	private static String seconds(String from, String to) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// Absolute difference in whole seconds, so ...120000 to ...120130 gives 90. Null or
			// unparseable input falls into the catch and returns empty.
			return Math.abs((sdf.parse(to).getTime() - sdf.parse(from).getTime()) / 1000) + "";
		} catch (Exception e) {
			return "";
		}
	}

	public long getModValue() {
		return modValue;
	}

	public void setModValue(long modValue) {
		this.modValue = modValue;
	}
}
