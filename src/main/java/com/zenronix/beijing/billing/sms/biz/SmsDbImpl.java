/*
 * Data access for incoming SMS handling. It reads the reply rules and the pending incoming
 * messages, issues ids for outgoing SMS, and marks incoming messages processed, either alone or
 * together with a new outgoing row.
 */
package com.zenronix.beijing.billing.sms.biz;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;
import com.zenronix.beijing.billing.sms.dao.RuleSmsRecvOpt;
import com.zenronix.beijing.billing.sms.dao.TbWssSmsRecv;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * 上行短信处理的数据操作
 */
public class SmsDbImpl {

	public List<RuleSmsRecvOpt> GetRuleSmsRecvOptList() {
		return S.get(RuleSmsRecvOpt.class).query(Condition.empty());
	}

	public List<TbWssSmsRecv> GetTbWssSmsRecvList() {
		// Only rows whose process_tag is "0", the pending ones.
		return S.get(TbWssSmsRecv.class).query(Condition.empty().filter("process_tag", "0"));
	}

	public long GetNextMsgId() {
		return S.get(HlpSmsSend.class).queryFor().queryForLong(Condition.build("nextMsgId"));
	}

	public void UpdateTbWssSmsRecv(TbWssSmsRecv tb_wss_sms_recv) {
		S.get(TbWssSmsRecv.class).update(tb_wss_sms_recv);
	}

	/** 更新上行短信并写入回复短信，同一事务提交 */
	@Transactional
	public void UpdateAndSendSms(TbWssSmsRecv tb_wss_sms_recv, HlpSmsSend hlp_sms_send) {
		// The transaction applies only when this is called through the Spring bean proxy, not from
		// another method of this class.
		S.get(TbWssSmsRecv.class).update(tb_wss_sms_recv);
		S.get(HlpSmsSend.class).create(hlp_sms_send);
	}
}
