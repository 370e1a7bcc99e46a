/*
 * Runs a simulated write-off for one user and passes the resulting details to the Simulate bean,
 * which writes through two Dao2File writers. The main method first reads the current timestamp and
 * the accounting month with its partition number. It then clears the detail and log lists, lets
 * the writeOff bean fill the detail list, and passes both lists to simulate.update. The shorter
 * overloads delegate to the four-argument form. The time, month and list fields are instance state
 * overwritten by every call, so concurrent calls on one instance would share them.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.Simulate;
import com.zenronix.beijing.billing.account.core.Dao2File;
import com.zenronix.beijing.billing.account.core.WriteOff;
import com.zenronix.beijing.billing.account.service.SimulateWriteOffService;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.account.type.WriteOffDetail;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.beijing.billing.dao.LogUsedBalanceLog;
import com.zenronix.beijing.billing.dao.SystemTime;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 模拟划帐类
 */
public class SimulateWriteOffImpl extends MyApplicationContextUtil implements SimulateWriteOffService {
    private final static Logger LOGGER = Logger.getLogger(SimulateWriteOffImpl.class);
    private SystemTime system_time;
    /**
     * Timestamp string from SystemTime, handed to simulate.update with the details.
     */
    private String now;
    private int acctMonth;
    /**
     * Partition number of the current accounting month, passed to simulate.update.
     */
    private String partition_num;
    private CodeAcctMonth code_acct_month;
    /**
     * Output list that WriteOff.writeOff fills; cleared at the start of each simulation so details
     * from an earlier user are not carried over.
     */
    private List<WriteOffDetail> write_off_detail = new ArrayList<WriteOffDetail>();
    /**
     * Passed to simulate.update together with the details and cleared on every call.
     */
    private List<LogUsedBalanceLog> l_LogUsedBalanceLog = new ArrayList<LogUsedBalanceLog>();
    /**
     * Looked up from the shared application context when the instance is built.
     */
    public Simulate simulate = (Simulate) mycontext.getBean("Simulate");

    SimulateWriteOffImpl() {
    }

    public boolean doSimulation(String user_id, boolean useMemcached) throws com.zenronix.beijing.billing.common.BasicException {
        return this.doSimulation(user_id, null, null, true);
    }

    public boolean doSimulation(String user_id, Dao2File d2f_item, Dao2File d2f_log) throws com.zenronix.beijing.billing.common.BasicException {
        // Delegates with useMemcached fixed to true.
        return this.doSimulation(user_id, d2f_item, d2f_log, true);
    }

    /**
     * 划账模拟计算
     *
     * @param user_id
     * @param d2f_item
     * @param d2f_log
     */
    public boolean doSimulation(String user_id, Dao2File d2f_item, Dao2File d2f_log, boolean useMemcached) throws com.zenronix.beijing.billing.common.BasicException {
        // Both writers are required and are checked before any query runs; either one null throws
        // code -40001.
        if (d2f_item == null || d2f_log == null){
            throw new BasicException(-40001,"doSimulation Dao2File is null");
        }

        system_time = S.get(SystemTime.class).queryFirst(Condition.build("getTimestamp"));
        now = system_time.getTime();
        l_LogUsedBalanceLog.clear();

        code_acct_month = S.get(CodeAcctMonth.class).queryFirst(Condition.build("queryBySysdate"));
        // Without an accounting month for the system date, the method logs and returns false
        // without running the write-off; this is its only false return.
        if (code_acct_month == null) {
            LOGGER.error("CodeAcctMonth error");
            return false;
        }
        acctMonth = code_acct_month.getAcct_month();
        partition_num = code_acct_month.getPartition_no();

        write_off_detail.clear();

        WriteOff wo = (WriteOff) mycontext.getBean("writeOff");
        try {
            // Exceptions from writeOff are only logged, so whatever the detail list holds
            // afterwards decides the next step.
            wo.writeOff(user_id, null, acctMonth, 6, write_off_detail, null, useMemcached);
        } catch (Exception e) {
            LOGGER.error("User ID [" + user_id + "]" + "writeoff error:" + e.toString());
        }
        // An empty detail list gives only a warning; the method still returns true.
        if (write_off_detail.isEmpty()) {
            LOGGER.warn("User ID [" + user_id + "]" + "writeoff detail is empty");
        } else {
            try {
                simulate.update(l_LogUsedBalanceLog, write_off_detail, now, partition_num, d2f_item, d2f_log);
            } catch (BasicException e) {
                // Code -9000 reruns the whole simulation with a fresh timestamp and month through
                // the three-argument overload; the rerun's result is not used and true is
                // returned.
                if (e.getCode() == -9000) {
                    this.doSimulation(user_id, d2f_item, d2f_log);
                } else {
                    LOGGER.error("User ID [" + user_id + "] " + e.toString());
                }
            } catch (IOException e) {
                LOGGER.error("User ID [" + user_id + "] " + e.toString());
            }
        }
        return true;
    }

}
