/*
 * Stateless. Each method makes its data-layer calls directly and lets exceptions pass to the
 * caller.
 */
package com.zenronix.beijing.billing.branch.dto;

import com.zenronix.beijing.billing.branch.dao.InfoUser;
import com.zenronix.beijing.billing.branch.dao.LogQBlock;
import com.zenronix.beijing.billing.branch.dao.QBlock4Branch;
import com.zenronix.beijing.billing.branch.dao.QUserReasonSend;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

/**
 * BranchDb over the data layer: q_block (rows with their row_id), info_user, log_q_block,
 * q_user_reason_send.
 */
public class BranchDbImpl implements BranchDb {

	public List<QBlock4Branch> getQblockInfo() throws Exception {
		return S.get(QBlock4Branch.class).query(Condition.build("queryQBlock4Branch"));
	}

	public InfoUser getInfoUser(String userId) throws Exception {
		return S.get(InfoUser.class).queryFirst(Condition.empty().filter("user_id", userId));
	}

	public void delQblockInfo(List<QBlock4Branch> list) throws Exception {
		// Deletes every given row in one batch call, after copying the list into an array.
		S.get(QBlock4Branch.class).batch(Condition.build("deleteQBlock4Branch"), list.toArray(new QBlock4Branch[0]));
	}

	public void insLogQblock(List<LogQBlock> list) throws Exception {
		// Inserted one at a time. If one fails, the creates already issued for earlier rows are
		// not undone here.
		for (LogQBlock log : list) {
			S.get(LogQBlock.class).create(log);
		}
	}

	public void insQUserReasonSend(List<QUserReasonSend> list) throws Exception {
		for (QUserReasonSend send : list) {
			S.get(QUserReasonSend.class).create(send);
		}
	}
}
