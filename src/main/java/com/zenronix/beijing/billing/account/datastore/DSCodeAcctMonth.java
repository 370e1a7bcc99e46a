/*
 * Caches account-month rows in memory, keyed by acct_month, from a query built with the
 * "queryBySysdate" condition. load fills the cache once, refresh rebuilds it on demand, and get
 * reads it. All three synchronize on the instance, so a lookup never sees a half-built map. load
 * or refresh must run before get.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DSCodeAcctMonth {
    private static final Logger LOGGER = Logger.getLogger(DSCodeAcctMonth.class);

    private Map<Integer, CodeAcctMonth> store = null;

    public synchronized void load() throws Exception {
        // Only the first call queries. Later calls return at once, so new rows are picked up only
        // through refresh.
        if (store == null) {
            List<CodeAcctMonth> cams = S.get(CodeAcctMonth.class).query(Condition.build("queryBySysdate"));
            if (cams == null || cams.isEmpty()) {
                LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
                throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            }
            store = new HashMap<>();
            for (CodeAcctMonth cam : cams) {
                // Rows that share an acct_month overwrite each other, so the last row returned for
                // that month wins.
                store.put(cam.getAcct_month(), cam);
            }
        }
    }

    public synchronized CodeAcctMonth get(final int acctMonth) {
        // Returns null for a month that is not cached.
        return store.get(acctMonth);
    }

    public synchronized void refresh() throws BasicException {
        if (store == null) {
            LOGGER.info("Before Refresh CodeAcctMonth Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info(new StringBuilder("Before Refresh CodeAcctMonth Size[").append(store.size()).append("]").toString());
        }
        Map<Integer, CodeAcctMonth> mirror = null;
        List<CodeAcctMonth> cams = S.get(CodeAcctMonth.class).query(Condition.build("queryBySysdate"));
        if (cams == null || cams.isEmpty()) {
            LOGGER.error("TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACCT_MONTH] Shouldn't Be Empty!");
        }
        // The new map is built aside and assigned only after the query returns rows, so a null or
        // empty result throws and leaves the previous cache in place.
        mirror = new HashMap<>();
        for (CodeAcctMonth cam : cams) {
            mirror.put(cam.getAcct_month(), cam);
        }
        store = mirror;
        LOGGER.info(new StringBuilder("After Refresh CodeAcctMonth Size[").append(store.size()).append("]").toString());
    }
}
