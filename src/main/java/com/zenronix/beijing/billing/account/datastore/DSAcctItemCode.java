/*
 * Keeps CODE_ACT_ACCT_ITEM in memory as a map from acct_item_code to row, built whole by read.
 * load fills it once, refresh rereads and replaces it, and get looks codes up in it. All three are
 * synchronized on the instance, so a lookup sees the old or the new map, never a half-built one.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeActAcctItem;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Caches CODE_ACT_ACCT_ITEM by acct_item_code.
 */
public class DSAcctItemCode {
    private static final Logger LOGGER = Logger.getLogger(DSAcctItemCode.class);

    /**
     * Null until load or refresh has run; get needs one of them first.
     */
    private Map<Integer, CodeActAcctItem> store = null;

    public synchronized void load() throws Exception {
        // Later calls do nothing, so only refresh picks up table changes.
        if (store == null) {
            store = read();
        }
    }

    /**
     * Returns null for a code that is not in the table.
     */
    public synchronized CodeActAcctItem get(final int acct_item_code) {
        return store.get(acct_item_code);
    }

    public synchronized void refresh() throws BasicException {
        LOGGER.info("Before Refresh CodeActAcctItem Size[" + (store == null ? 0 : store.size()) + "]");
        // read builds the new map before this assignment, so a failed read throws and leaves the
        // old store in place.
        store = read();
        LOGGER.info("After Refresh CodeActAcctItem Size[" + store.size() + "]");
    }

    private Map<Integer, CodeActAcctItem> read() throws BasicException {
        List<CodeActAcctItem> rows = S.get(CodeActAcctItem.class).query(Condition.empty());
        // Only a null result throws -42001; an empty list gives an empty map. A repeated code
        // keeps the last row read.
        if (rows == null) {
            LOGGER.error("TABLE[CODE_ACT_ACCT_ITEM] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_ACT_ACCT_ITEM] Shouldn't Be Empty!");
        }
        Map<Integer, CodeActAcctItem> map = new HashMap<>();
        for (CodeActAcctItem row : rows) {
            map.put(row.getAcct_item_code(), row);
        }
        return map;
    }
}
