/*
 * Polls received SMS records and answers them by matching their text against reply rules. run()
 * loads the rules into a static list, then calls Deal() every 3 seconds with no end. Deal() reads
 * the records, rejects any without a number or text, and looks for a rule whose template equals
 * the text. It then either stores the record's process tag together with a reply from 10023, or
 * stores only the tag. The db field must be set before run() is called.
 */
package com.zenronix.beijing.billing.sms.service.impl;

import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.sms.biz.SmsDbImpl;
import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;
import com.zenronix.beijing.billing.sms.dao.RuleSmsRecvOpt;
import com.zenronix.beijing.billing.sms.dao.TbWssSmsRecv;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DealSmsRecv extends MyApplicationContextUtil {
	private static Logger log = LoggerFactory.getLogger(DealSmsRecv.class);
	/**
	 * Static, so every instance shares it; run() replaces it with the database's rule list.
	 */
	private static List<RuleSmsRecvOpt> ListRuleSmsRecvOpt = new ArrayList<RuleSmsRecvOpt>();

	private SmsDbImpl db;
	public SmsDbImpl getDb() {
		return db;
	}

	public void setDb(SmsDbImpl db) {
		this.db = db;
	}

	/**
	 * Returns true only when both the sender number and the message text are non-null and
	 * non-empty.
	 */
	public boolean CheckData(TbWssSmsRecv tb_wss_sms_recv){
		log.debug("in CheckData tb_wss_sms_recv:"+tb_wss_sms_recv.toString());
		if( (tb_wss_sms_recv.getMSISDN() == null)||(tb_wss_sms_recv.getMSISDN().length() <= 0) ){
			return false;
		}
		if( (tb_wss_sms_recv.getMSG_CONTENT() == null)||(tb_wss_sms_recv.getMSG_CONTENT().length() <= 0) ){
			return false;
		}
		return true;
	}
	
	public void run() {
		try{
			//load the receive-sms rules once
			ListRuleSmsRecvOpt.clear();
			// Rule changes take effect only on restart; an exception while loading, or an
			// interrupted sleep, leaves run() for good.
			ListRuleSmsRecvOpt = db.GetRuleSmsRecvOptList();
			while(true){
				Deal();
				log.debug("---------------------------------------------");
				Thread.sleep(3000);  //休眠3秒
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Deal() throws Exception{
		int ret = 0;
		try{
			log.debug("deal sms recv now");
			List<TbWssSmsRecv> ListTbWssSmsRecv = db.GetTbWssSmsRecvList();
			for (TbWssSmsRecv tb_wss_sms_recv : ListTbWssSmsRecv) {
				log.debug("tb_wss_sms_recv:" + tb_wss_sms_recv.toString());
				ret = -1;
				HlpSmsSend hlp_sms_send = new HlpSmsSend();
				hlp_sms_send.setMsisdn_receive(tb_wss_sms_recv.getMSISDN());
				// An id is drawn for every record before validation, so rejected records still use
				// one up.
				hlp_sms_send.setMsg_id(String.valueOf(db.GetNextMsgId()));
				hlp_sms_send.setMsisdn_send("10023");
				hlp_sms_send.setPriority(50);
				if (CheckData(tb_wss_sms_recv) != true){
					//invalid record, mark process_tag=2
					log.error("tb_wss_sms_recv error, update tb_wss_sms_recv 2");
					tb_wss_sms_recv.setProcess_tag("2");
					db.UpdateTbWssSmsRecv(tb_wss_sms_recv);
					continue;
				}

				// Rules are tried in list order; a disabled rule stores tag 2 at once but the scan
				// goes on, so a later matching rule can still set the outcome.
				for (RuleSmsRecvOpt rule_sms_recv_opt : ListRuleSmsRecvOpt) {
					if (rule_sms_recv_opt.getEff_falg().equals("0")) {
						//rule disabled, mark process_tag=2
						tb_wss_sms_recv.setProcess_tag("2");
						db.UpdateTbWssSmsRecv(tb_wss_sms_recv);
						continue;
					}
					// String.equals is exact and case-sensitive, so "Hi" does not match a template
					// "hi".
					if (! rule_sms_recv_opt.getSms_template().equals(tb_wss_sms_recv.getMSG_CONTENT())) {
						continue;
					}
					//matched
					if (rule_sms_recv_opt.getOperate_mode().equals("SENDSMS")) {
						hlp_sms_send.setMessage_text(rule_sms_recv_opt.getOperate_value());
						tb_wss_sms_recv.setProcess_tag("1");
					} else if (rule_sms_recv_opt.getOperate_mode().equals("DINNERORDER")) {
						log.debug("call crm");
						if (ret == 1) {
							tb_wss_sms_recv.setProcess_tag("1");
							hlp_sms_send.setMessage_text("|dic.billing.smsrecvdone|");
						} else {
							tb_wss_sms_recv.setProcess_tag("2");
							hlp_sms_send.setMessage_text("|dic.billing.smsrecvfail|");
						}
					}
					// Any matching enabled rule stops the scan, even one whose mode is neither
					// SENDSMS nor DINNERORDER, and such a rule leaves the reply text empty.
					break;
				}

				// Empty text means no rule matched or the matched mode set none; the record then
				// gets tag 2 and no reply is queued.
				if ( (hlp_sms_send.getMessage_text() == null)||(hlp_sms_send.getMessage_text().length() <= 0) ){
					//no conf update process_tag=2
					log.debug("not find peizhi");
					tb_wss_sms_recv.setProcess_tag("2");
					db.UpdateTbWssSmsRecv(tb_wss_sms_recv);
				}
				else{
					//once commit
					log.debug("send sms:" + hlp_sms_send.toString());
					// The tag update and the outgoing message go through a single call.
					db.UpdateAndSendSms(tb_wss_sms_recv, hlp_sms_send);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
