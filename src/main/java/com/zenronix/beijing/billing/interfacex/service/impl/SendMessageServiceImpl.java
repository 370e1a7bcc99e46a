/*
 * Runs as a long-lived loop for one instance id. DbTool first recovers anything this instance left
 * unfinished, and then batches of up to AMOUNT history rows are fetched for instanceId. Each batch
 * is formatted and written to the send table, and then the deal history is added and the process
 * tags are written back, one call each per batch. The loop ends only when the run flag read from
 * DbTool is no longer "1".
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.dao.SendSmsDealHis;
import com.zenronix.beijing.billing.dao.TbSmsSend;
import com.zenronix.beijing.billing.dao.TbSmsSendHis;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.SendMessageService;
import com.zenronix.uda.service.S;

/**
 * 短信推送：先恢复本实例上次未处理完的短信，运行标记为1时分批提取短信历史表，
 * 内容"|模板名|参数1|参数2..."按RULE_PARAMETERS的模板({0},{1}...)生成，
 * 写入短信网关表，记处理历史并更新处理标记(2已发送,3失败)
 */
public class SendMessageServiceImpl implements SendMessageService {
	private static Logger log = Logger.getLogger(SendMessageServiceImpl.class);

	private static final int AMOUNT = 100;

	private String instanceId;

	public void send() {
		DbTool db = new DbTool();
		if (db.checkInstance(instanceId) != null) {
			log.debug("实例[" + instanceId + "]恢复未处理的短信");
			db.recovery(instanceId);
		}
		// The flag is read again before every batch and after every idle pause, so with no work
		// waiting, a stop takes effect within about a second.
		while ("1".equals(db.queryRunFlag())) {
			List<TbSmsSendHis> smsList = db.querySmsSendHis(instanceId, AMOUNT);
			if (smsList.isEmpty()) {
				try {
					// An interrupt only cuts this pause short; the loop goes on until the run flag
					// changes.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					log.warn(e.getMessage());
				}
				continue;
			}
			// Templates are read again for every non-empty batch, so a changed template applies
			// from the next batch on.
			Map<String, String> templates = new HashMap<String, String>();
			for (RuleParameters para : db.getSmsTemplateParam())
				templates.put(para.getPara_char1(), para.getPara_char2());
			List<SendSmsDealHis> dealList = new ArrayList<SendSmsDealHis>();
			for (TbSmsSendHis sms : smsList) {
				SendSmsDealHis deal = new SendSmsDealHis();
				deal.setMsg_id(sms.getMsg_id());
				deal.setInstance_id(instanceId);
				String text = sms.getMessage_text();
				if (text != null && text.startsWith("|")) {
					// Worked example: "|fee|100|30" splits into "", "fee", "100" and "30", so
					// template "fee" is filled with {0}=100 and {1}=30; text without a leading bar
					// is sent unchanged.
					String[] parts = text.split("\\|");
					String template = parts.length > 1 ? templates.get(parts[1]) : null;
					text = template == null ? null
							: MessageFormat.format(template, (Object[]) Arrays.copyOfRange(parts, 2, parts.length));
				}
				if (text == null) {
					log.error("短信[" + sms.getMsg_id() + "]无模板:" + sms.getMessage_text());
					deal.setDeal_result("no template");
					sms.setProcess_tag("3");
				} else {
					TbSmsSend out = new TbSmsSend();
					out.setMsg_id(sms.getMsg_id());
					out.setMsisdn_send(sms.getMsisdn_send());
					out.setMsisdn_receive(sms.getMsisdn_receive());
					out.setMessage_text(text);
					out.setDeal_flag("0");
					S.get(TbSmsSend.class).create(out);
					deal.setDeal_result("sent");
					sms.setProcess_tag("2");
				}
				dealList.add(deal);
			}
			db.addSmsDealHis(dealList);
			db.updateProcessTag(smsList);
		}
		log.debug("运行标记不为1，实例[" + instanceId + "]停止");
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
}
