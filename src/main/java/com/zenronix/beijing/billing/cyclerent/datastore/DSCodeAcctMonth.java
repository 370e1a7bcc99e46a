/*
 * Caches the account-month rows returned by the "queryBySysdate" query in a map keyed by account
 * month. load fills the map once, refresh rebuilds it and swaps the reference, and get reads it.
 * All three methods are synchronized on the instance.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * 有效帐期数据的代码表数据加载类
 *
 */
public class DSCodeAcctMonth {
    private static final Logger LOGGER = Logger.getLogger(DSCodeAcctMonth.class);
    /**
     * Null until the first successful load or refresh. A later row with the same account month
     * replaces an earlier one.
     */
    private Map<Integer, CodeAcctMonth> store = null;
    
    @SuppressWarnings("unchecked")
    public synchronized void load() throws Exception {
        if (null != store) {
            return;
        }
        CodeAcctMonth acctmonth = null;
        acctmonth = S.get(CodeAcctMonth.class);
        List<CodeAcctMonth> cams = null;
        cams = (List<CodeAcctMonth>)acctmonth.query(Condition.build("queryBySysdate"));
        if (null == cams || cams.isEmpty()) {
            LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
        }
        store = new HashMap<Integer, CodeAcctMonth>();
        
        for (CodeAcctMonth cam : cams) {
            store.put(cam.getAcct_month(), cam);
        }
    }
    
    /**
     * Returns null for an unknown month. load or refresh must run first, because store starts
     * null.
     */
    public synchronized CodeAcctMonth get(int acctMonth) {
        return store.get(acctMonth);
    }
    
    @SuppressWarnings("unchecked")
    public synchronized void refresh() throws BasicException {
        if (null == store) {
            LOGGER.info("Before Refresh CodeAcctMonth Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info("Before Refresh CodeAcctMonth Size[" + store.size() + "]");
        }
        
        Map<Integer, CodeAcctMonth> mirror = null;
        CodeAcctMonth acctmonth = null;
        acctmonth = S.get(CodeAcctMonth.class);
        List<CodeAcctMonth> cams = null;
        cams = (List<CodeAcctMonth>)acctmonth.query(Condition.build("queryBySysdate"));
        if (null == cams || cams.isEmpty()) {
            LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
        }
        mirror = new HashMap<Integer, CodeAcctMonth>();
        
        for (CodeAcctMonth cam : cams) {
            mirror.put(cam.getAcct_month(), cam);
        }
        
        store = mirror;
        
        LOGGER.info("After Refresh CodeAcctMonth Size[" + store.size() + "]");
    }
}
