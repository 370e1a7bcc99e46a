/*
 * Groups the database writes and two lookups that credit control makes when it stops or reopens a
 * user. Each write method issues its inserts and deletes one after another, in the order shown,
 * and this class opens no transaction itself. The two reopen paths share deleteAction. The stop
 * path and one reopen path also share doRoofOfFlow, which writes its three flow-cap rows only when
 * the overtop log carries a user_id.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.credit.dao.CreditAction;
import com.zenronix.beijing.billing.credit.dao.InfoAllList;
import com.zenronix.beijing.billing.credit.dao.InfoAuthMobile;
import com.zenronix.beijing.billing.credit.dao.LogCreditAction;
import com.zenronix.beijing.billing.credit.dao.LogCreditFile;
import com.zenronix.beijing.billing.credit.dao.LogCreditFlowOvertop;
import com.zenronix.beijing.billing.credit.dao.QBlockCredit;
import com.zenronix.beijing.billing.credit.dao.QUserReasonSend;
import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

/**
 * 信控的数据库写入：信控动作、动作日志、停开机指令、短信、q_block日志、文件日志、流量封顶
 */
public class TableOpers {

	/** 开机：删除停机动作，写动作日志与开机指令，q_block行移入日志 */
	public void deleteAndInsertActionAndQBlock(String userId, String reason, LogCreditAction logAction, QUserReasonSend send, QBlockCredit block) throws Exception {
		deleteAction(userId, reason);
		S.get(LogCreditAction.class).create(logAction);
		S.get(QUserReasonSend.class).create(send);
		// block must not be null: its row_id is read here, and the same object also supplies the
		// log row.
		insertQBlockLogAndDeleteQBlock(block, block.getRow_id());
	}

	public void insertQBlockLogAndDeleteQBlock(QBlockCredit block, String rowId) throws Exception {
		// The log row is written before the queue row is deleted, so a failure in between leaves
		// the queue row in place rather than losing it.
		S.get(QBlockCredit.class).batch(Condition.build("insertLogQBlockCredit"), block);
		// Deletes by the rowId argument, not by the block's own field; the reopen path passes
		// block.getRow_id(), so both name the same row.
		S.get(QBlockCredit.class).batch(Condition.build("deleteQBlockCredit").filter("row_id", rowId));
	}

	public void insertLogCreditFile(LogCreditFile logCreditFile) throws Exception {
		// One row per processed file, carrying the counters the caller filled in.
		S.get(LogCreditFile.class).create(logCreditFile);
	}

	/** 停机：写信控动作、动作日志、短信与停机指令，及流量封顶的指令、日志与短信 */
	public void insertActionAndInsertQUserReasonSendAndDoRoofOfFlow(CreditAction action, LogCreditAction logAction, HlpSmsSend sms, String insertPreFlag,
			boolean returnFlag, QUserReasonSend overtopSend, LogCreditFlowOvertop logCreditFlowOvertop, HlpSmsSend overtopSms, QUserReasonSend send) throws Exception {
		// All four rows here are written unconditionally; only the flow-cap rows written
		// afterwards are gated.
		S.get(CreditAction.class).create(action);
		S.get(LogCreditAction.class).create(logAction);
		S.get(HlpSmsSend.class).create(sms);
		S.get(QUserReasonSend.class).create(send);
		doRoofOfFlow(overtopSend, logCreditFlowOvertop, overtopSms);
	}

	/** 开机：删除停机动作，写动作日志与开机指令，及流量封顶的指令、日志与短信 */
	public void deleteAndInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow(String userId, String reason, LogCreditAction logAction, boolean returnFlag,
			QUserReasonSend overtopSend, LogCreditFlowOvertop logCreditFlowOvertop, HlpSmsSend overtopSms, QUserReasonSend send) throws Exception {
		deleteAction(userId, reason);
		S.get(LogCreditAction.class).create(logAction);
		S.get(QUserReasonSend.class).create(send);
		doRoofOfFlow(overtopSend, logCreditFlowOvertop, overtopSms);
	}

	public List<InfoAuthMobile> getQueryInfoAuthMobile(String userId) {
		// First half of the chain from user_id to customer_id to list type; queryAllListType is
		// the second half.
		return S.get(InfoAuthMobile.class).query(Condition.empty().filter("user_id", userId));
	}

	public List<InfoAllList> queryAllListType(String customerId) {
		return S.get(InfoAllList.class).query(Condition.empty().filter("customer_id", customerId));
	}

	private void deleteAction(String userId, String reason) {
		// Filtered by both user_id and reason, so the user's actions with other reasons are left
		// in place.
		S.get(CreditAction.class).batch(Condition.build("deleteCreditAction").filter("user_id", userId).filter("reason", reason));
	}

	/** capValues填好封顶日志时(用户超过封顶值)才写 */
	private void doRoofOfFlow(QUserReasonSend overtopSend, LogCreditFlowOvertop logCreditFlowOvertop, HlpSmsSend overtopSms) {
		// The log's user_id is the only gate: overtopSend and overtopSms are never inspected.
		// logCreditFlowOvertop itself must not be null, or this line throws.
		if (logCreditFlowOvertop.getUser_id() == null) {
			return;
		}
		// Command, log row and SMS are written in this order, so an exception part way through
		// leaves the earlier rows written.
		S.get(QUserReasonSend.class).create(overtopSend);
		S.get(LogCreditFlowOvertop.class).create(logCreditFlowOvertop);
		S.get(HlpSmsSend.class).create(overtopSms);
	}
}
