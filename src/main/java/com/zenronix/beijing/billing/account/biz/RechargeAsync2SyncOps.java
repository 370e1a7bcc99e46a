/*
 * Helpers for moving asynchronously recorded balance changes into InfoPayBalance. They scan the
 * async rows with the get1By1 query and load the balance by id. They then apply the change
 * together with a new async state, and move callback rows from one state to another.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.dao.InfoPayBalance;
import com.zenronix.beijing.billing.dao.InfoPayBalanceAsync;
import com.zenronix.beijing.billing.dao.QRechargeCallback;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

public class RechargeAsync2SyncOps {

	public List<InfoPayBalanceAsync> scanInfoPayBalanceAsync() {
		return S.get(InfoPayBalanceAsync.class).query(Condition.build("get1By1"));
	}
	
	public InfoPayBalance getInfoPayBalanceByBalanceId(long balanceId) {
		return (InfoPayBalance) S.get(InfoPayBalance.class).get(balanceId);
	}
	
	/**
	 * 更新Async表的状态
	 * 
	 * @param ipba
	 * @param asyncSate
	 */
	public void updateInfoPayBalanceAsyncState(InfoPayBalanceAsync ipba, int asyncSate) {
		ipba.setAsync_state(asyncSate);
		S.get(InfoPayBalanceAsync.class).update(ipba);
	}
	
	/**
	 * 执行异步数据同步到同步表的操作, 即共同执行更新同步表InfoPayBalance,
	 * 更新异步表的状态(更新InfoPayBalanceAsync的async_state)两张表的操作
	 * 
	 * @param ipb
	 * @param ipba
	 * @param asyncSate
	 */
	public void doAsync2Sync(InfoPayBalance ipb, InfoPayBalanceAsync ipba, int asyncSate) {
		// The balance update and the async-state update are two separate DAO calls, made in that
		// order.
		S.get(InfoPayBalance.class).batch(
				Condition.build("update4Recharge").filter("balance_id", ipb.getBalance_id()),
				ipb);
		this.updateInfoPayBalanceAsyncState(ipba, asyncSate);
	}
	
	public void updateQRechargeCallback(int oldState, int newState) {
		QRechargeCallback qrcb = new QRechargeCallback();
		qrcb.setState(newState);
		
		// Rows selected by oldState are set to newState through the updateAsync2Sync statement.
		S.get(QRechargeCallback.class).batch(
				Condition.build("updateAsync2Sync").filter("state", oldState),
				qrcb);
	}
}
