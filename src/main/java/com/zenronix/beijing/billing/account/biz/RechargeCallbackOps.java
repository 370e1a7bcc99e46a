/*
 * Carries out the database steps for handling recharge-callback queue records: scanning the queue
 * by mod and partition, running a historical or a simulated write-off for the record's user,
 * updating the record's state, inserting block and block-urge rows under new sequence numbers, and
 * copying a record into the log table before deleting it from the queue. The history write-off
 * bean is looked up from the inherited application context on every call, while the account
 * process is injected through its setter and must be set before writeoffSimulate runs. All
 * persistence goes through S.get with an entity class and usually a named condition, and the class
 * keeps no per-call state.
 */
package com.zenronix.beijing.billing.account.biz;

import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.QBlock;
import com.zenronix.beijing.billing.dao.QBlockUrge;
import com.zenronix.beijing.billing.dao.QRechargeCallback;
import com.zenronix.beijing.billing.dao.QRechargeCallbackLog;
import com.zenronix.beijing.billing.dao.Sequences;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;

public class RechargeCallbackOps extends MyApplicationContextUtil {

	/**
	 * Injected through setAccountProcess; it stays null until then, and writeoffSimulate
	 * dereferences it.
	 */
	private AccountProcess accountProcess;
	private static final Logger LOGGER = Logger.getLogger(RechargeCallbackOps.class);

	/**
	 * 调用hisWriteOff服务处理该用户的历史销账
	 * 
	 * @param qrc
	 * @throws Exception
	 */
	public void writeoffHistory(QRechargeCallback qrc) throws Exception {
		// The bean is fetched by name on each call, and the cast fails with a ClassCastException
		// if the registered bean is not a HistoryWriteOff.
		HistoryWriteOff hisWriteOff = (HistoryWriteOff) mycontext.getBean("hisWriteOff");
		hisWriteOff.process(qrc.getSerial_no(), qrc.getUser_id(), false);
	}

	/**
	 * 按当前账期的累账记录调用销账服务，进行模拟销账
	 * 
	 * @param qrc
	 * @throws Exception
	 */
	public void writeoffSimulate(QRechargeCallback qrc) throws Exception {
		LOGGER.debug("开始模拟销账===");
		String userId = qrc.getUser_id();
		// Only rows of the current account month are loaded, so the simulation sees just this
		// month's accumulated charges for the user.
		List<BilActAddUp> listBilActAddUp = queryBilActAddUpbyUserId(userId);
		accountProcess.accountProcess(userId, listBilActAddUp);
		LOGGER.debug("模拟销账结束===");
	}

	private List<BilActAddUp> queryBilActAddUpbyUserId(String userId) throws Exception {
		// The named condition picks the account-month row, and queryFirst keeps only the first
		// match; with no row the method throws instead of querying with empty filters.
		CodeAcctMonth codeAcctMonth = S.get(CodeAcctMonth.class).queryFirst(Condition.build("queryBySysdate"));
		if (codeAcctMonth == null) {
			LOGGER.error("CodeAcctMonth error");
			throw new Exception("账期异常");
		}
		int acctMonth = codeAcctMonth.getAcct_month();
		String partitionNo = codeAcctMonth.getPartition_no();
		// Partition number and account month both come from the same month row, so the partition
		// filter always matches the month being read.
		return S.get(BilActAddUp.class).query(Condition.build("getBilActAddUp")
				.filter("partition_no", partitionNo).filter("user_id", userId).filter("acct_month", acctMonth));
	}

	/**
	 * 扫描充值回调表
	 * @param mod
	 * @param partition
	 * @return
	 */
	public List<QRechargeCallback> scanQRechargeCallback(int mod, int partition) {
		// Unlike scanQRechargeCallbackUpdate, this builds an empty condition with only the two
		// filters, so the data service's default query for the entity is used.
		return S.get(QRechargeCallback.class).query(Condition.empty().filter("mod", mod).filter("partition", partition));
	}

	/**
	 * 按取模分片查询充值回调记录
	 * @param mod 取模值
	 * @param partition 分片数
	 * @return 查询到的充值回调记录
	 */
	public List<QRechargeCallback> scanQRechargeCallbackUpdate(int mod, int partition) {
		// Same mod and partition filters as scanQRechargeCallback, but run through the named query
		// "queryQRechargeCallback".
		return S.get(QRechargeCallback.class).query(Condition.build("queryQRechargeCallback").filter("mod", mod).filter("partition", partition));
	}

	/**
	 * 更新Q_Recharage_Callback的state
	 * 
	 * @param qrc
	 * @param state
	 * @param memsage
	 */
	public void updateQState(QRechargeCallback qrc, int state, String memsage) {
		// The passed object is changed before the update, so the caller's copy carries the new
		// state and message even if the write then fails.
		qrc.setState(state);
		qrc.setProcess_failed_desc(memsage);
		S.get(QRechargeCallback.class).update(qrc);
	}

	/**
	 * 取序列号后插入QBlock记录
	 * @param qb
	 */
	public void updateQBlock(QBlock qb) {
		// Block and block-urge rows take their serial numbers from the same named sequence query,
		// and the long value is narrowed to int before it is stored.
		Sequences seq = (Sequences) S.get(Sequences.class).queryFirst(Condition.build("querySeqQBlock"));
		qb.setSerial_num((int) seq.getSeq());
		S.get(QBlock.class).create(qb);
	}

	/**
	 * 取序列号后插入QBlockUrge记录
	 * @param qbu
	 */
	public void updateQBlockUrge(QBlockUrge qbu) {
		Sequences seq = (Sequences) S.get(Sequences.class).queryFirst(Condition.build("querySeqQBlock"));
		qbu.setSerial_num((int) seq.getSeq());
		S.get(QBlockUrge.class).create(qbu);
	}
	
	
    /**
     * 充值回调表（Q_RECHARGE_CALLBACK）记录插入日志表(Q_RECHARGE_CALLBACK_LOG)记录
     * @param qrc
     */
    public void insertQRechargeCallbackLog(QRechargeCallback qrc) {
        // Eight fields are copied; process_failed_desc and any other fields of the queue record
        // are not carried into the log row.
        QRechargeCallbackLog qrcl = new QRechargeCallbackLog();
        qrcl.setSerial_no(qrc.getSerial_no());
        qrcl.setUser_id(qrc.getUser_id());
        qrcl.setCallbackurl(qrc.getCallbackurl());
        qrcl.setDevice_number(qrc.getDevice_number());
        qrcl.setPay_id(qrc.getPay_id());
        qrcl.setPay_time(qrc.getPay_time());
        qrcl.setRecharge_detail(qrc.getRecharge_detail());
        qrcl.setState(qrc.getState());
        S.get(QRechargeCallbackLog.class).create(qrcl);
    }

    /**
     * 在Q_RECHARGE_CALLBACK表中删除已入日志表的记录
     * @param qrc
     */
    public void deleteQRechargeCallback(QRechargeCallback qrc) {
        // The single record is passed as a one-element batch to the named delete condition.
        S.get(QRechargeCallback.class).batch(Condition.build("deleteQRechargeCallback"), new QRechargeCallback[]{qrc});
    }

	public AccountProcess getAccountProcess() {
		return accountProcess;
	}

	public void setAccountProcess(AccountProcess accountProcess) {
		this.accountProcess = accountProcess;
	}
	
	
	

}
