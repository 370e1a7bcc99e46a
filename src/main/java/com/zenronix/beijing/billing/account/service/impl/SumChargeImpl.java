/*
 * Runs billing for the queue records of one channel. It queries QAcctProcess rows filtered by
 * channel_no. For each row it runs sumcharge.doSum, then sends the user id and sumcharge's list to
 * accountProcess. Failed calls are retried, and once the retries are used up the record's session
 * is marked with the error tag through the Sum bean. channel_no and accountProcess are set through
 * setters before sumCharge runs, and sumcharge is injected by Spring.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.Sum;
import com.zenronix.beijing.billing.account.core.SumCharge;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.service.SumChargeService;
import com.zenronix.beijing.billing.account.type.CodeDefine;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;
import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.dao.SystemTime;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class SumChargeImpl extends MyApplicationContextUtil implements SumChargeService {
    private final static Logger LOGGER = Logger.getLogger(SumChargeImpl.class);
    @Autowired
    private SumCharge sumcharge;

    /**
     * Selects which queue rows a run processes.
     */
    public int channel_no;

    public void setAccountProcess(AccountProcess accountProcess) {
        this.accountProcess = accountProcess;
    }

    private AccountProcess accountProcess;

    SumChargeImpl() {
    }

    /**
     * Fetched from the context at construction and used only to write the error status.
     */
    private Sum sum = (Sum) mycontext.getBean("Sum");

    public SumCharge getSumcharge() {
        return sumcharge;
    }

    public void setSumcharge(SumCharge sumcharge) {
        this.sumcharge = sumcharge;
    }

    public int getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(int channel_no) {
        this.channel_no = channel_no;
    }

    /**
     * 出账
     */
    public boolean sumCharge() {
        int q_num = 0;
        long q_time = 0;
        // The retry counter is reset per record, so each record of one run gets its own four
        // retries.
        int retry = 0;
        // Controls the retry loop and is set back to true after each record.
        Boolean TRY = true;

        long begintime = System.currentTimeMillis();

        // An empty result skips the loop; the run logs a size of 0 and returns true.
        List<QAcctProcess> qap = S.get(QAcctProcess.class).query(Condition.build("queryByChannelNo").filter("channel_no", channel_no));

        for (QAcctProcess q : qap) {
            // q_time marks the start of each block of 100 counted records.
            if (q_num == 0) q_time = System.currentTimeMillis();

            long runtime1 = System.currentTimeMillis();
            // A negative doSum result skips the record entirely: no accountProcess call, no timing
            // logs, and no count in q_num.
            if (sumcharge.doSum(q) < 0) continue;
            long runtime2 = System.currentTimeMillis();

            while(TRY){
                try {
                    // Relies on getList_baau() holding what doSum just built for this record, so
                    // doSum must run first on the same sumcharge.
                    this.accountProcess.accountProcess(q.getUser_id(), sumcharge.getList_baau());
                    TRY = false;
                } catch (Exception e) {
                    // Trace: the first failure raises retry from 0 to 1, and failures on attempts
                    // two to four raise it to 4. The fifth failure finds 4 and records the error,
                    // so there are five calls at most.
                    if(retry < 4){
                        retry++;
                    }else{
                        LOGGER.error("dubbo invoke accountProcess fail " + e.toString());
                        SystemTime st = S.get(SystemTime.class).queryFirst(Condition.build("getTimestamp"));
                        // A fresh record carrying only the session id, the error tag and the
                        // database timestamp is passed to the history update.
                        QAcctProcess q_tmp = new QAcctProcess();
                        q_tmp.setSession_id(q.getSession_id());
                        q_tmp.setProcess_tag(CodeDefine.PROCESS_TAG_ERROR);
                        q_tmp.setUpdate_time(st.getTime());
                        sum.update_QAcctProcessHis(q_tmp);
                        TRY = false;
                    }
                }
            }
            TRY = true;
            retry = 0;
            long runtime3 = System.currentTimeMillis();
            LOGGER.debug("run doSum time :[" + Long.toString(runtime2 - runtime1) + "]");
            LOGGER.debug("run accountProcess time :[" + Long.toString(runtime3 - runtime2) + "]");
            LOGGER.debug("run QAcctProcess time :[" + Long.toString(runtime3 - runtime1) + "]");

            q_num++;
            // After the 100th counted record, q_num returns to 0, so the next record restarts
            // q_time for the following block.
            if (q_num % 100 == 0) {
                q_num = 0;
                LOGGER.debug("run 100 q time :[" + Long.toString(System.currentTimeMillis() - q_time) + "]");
            }
        }

        long endtime = System.currentTimeMillis();
        LOGGER.debug("run " + qap.size() + " time :[" + Long.toString(endtime - begintime) + "]");

        // Returns true on every path; failures for single records are only logged or stored as the
        // error tag.
        return true;
    }
}
