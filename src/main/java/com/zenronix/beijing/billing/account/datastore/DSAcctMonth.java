/*
 * Caches every CodeAcctMonth row returned by the "getAll" query in two forms. A list is scanned by
 * the tag filters, and a map keyed by account month serves direct lookup. load fills both once,
 * refresh rebuilds both and swaps them in together, and the getters only read them.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DSAcctMonth {
    private static final Logger LOGGER = Logger.getLogger(DSAcctMonth.class);
    /**
     * Keyed by getAcct_month. When two rows share a month, the later row in query order wins,
     * while lstore still keeps both.
     */
    private Map<Integer, CodeAcctMonth> mstore = null;
    private List<CodeAcctMonth> lstore = null;

    /**
     * Returns early once lstore is set, so only the first call queries the table. A null or empty
     * result throws -42001.
     */
    public synchronized void load() throws Exception {
        if (null != lstore) {
            return;
        }
        
        lstore = S.get(CodeAcctMonth.class).query(Condition.build("getAll"));
        if (null == lstore || lstore.isEmpty()) {
            LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
        }
        mstore = new HashMap<Integer, CodeAcctMonth>();
        
        for (CodeAcctMonth cam : lstore) {
            mstore.put(cam.getAcct_month(), cam);
        }
    }
    
    /**
     * Returns null for a month that is not cached. load or refresh must have run first, because
     * mstore starts null.
     */
    public synchronized CodeAcctMonth getByAcctMonth(int acctMonth) {
        return mstore.get(acctMonth);
    }
    
    /**
     * Keeps rows whose use tag equals useTag and whose act tag is "0". For example, useTag "1"
     * yields only rows with use_tag "1" and act_tag "0". Before loading it returns an empty list,
     * and useTag must not be null.
     */
    public synchronized List<CodeAcctMonth> getByUseTags(String useTag) {
        List<CodeAcctMonth> cams = new ArrayList<CodeAcctMonth>();
        if (null != lstore) {
            for (CodeAcctMonth cam : lstore) {
                if (useTag.equals(cam.getUse_tag()) && "0".equals(cam.getAct_tag())) {
                    cams.add(cam);
                }
            }
            return cams;
        } else {
            return cams;
        }
    }
    
    /**
     * Builds the new list and map in locals and assigns them only after the query returns rows. A
     * failed or empty query therefore throws -42001 and leaves the previous data in use.
     */
    public synchronized void refresh() throws BasicException {
        if (null == lstore) {
            LOGGER.info("Before Refresh CodeAcctMonth Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info("Before Refresh CodeAcctMonth Size[" + lstore.size() + "]");
        }
        
        Map<Integer, CodeAcctMonth> mmirror = null;
        List<CodeAcctMonth> lmirror = null;
        
        lmirror = S.get(CodeAcctMonth.class).query(Condition.build("getAll"));
        if (null == lmirror || lmirror.isEmpty()) {
            LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
        }
        mmirror = new HashMap<Integer, CodeAcctMonth>();
        
        for (CodeAcctMonth cam : lmirror) {
            mmirror.put(cam.getAcct_month(), cam);
        }
        
        lstore = lmirror;
        mstore = mmirror;
        
        LOGGER.info("After Refresh CodeAcctMonth Size[" + lstore.size() + "]");
    }

    /**
     * The same scan as getByUseTags, matching only the act tag. It takes no lock and reads
     * whichever list reference is current.
     */
    public List<CodeAcctMonth> getByActTag(String actTag) {
        List<CodeAcctMonth> cams = new ArrayList<CodeAcctMonth>();
        if (null != lstore) {
            for (CodeAcctMonth cam : lstore) {
                if (actTag.equals(cam.getAct_tag())) {
                    cams.add(cam);
                }
            }
            return cams;
        } else {
            return cams;
        }
    }
}
