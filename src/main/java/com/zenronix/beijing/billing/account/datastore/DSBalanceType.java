/*
 * Keeps CODE_BIL_BALANCE_TYPE in memory as a map from balance_type_id to row, built whole by read.
 * load fills it once, refresh rereads and replaces it, and get answers from it. Every method is
 * synchronized on the instance, so a lookup never meets a map that is still being filled.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeBilBalanceType;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Caches CODE_BIL_BALANCE_TYPE by balance_type_id.
 */
public class DSBalanceType {
    private static final Logger LOGGER = Logger.getLogger(DSBalanceType.class);

    /**
     * Null until load or refresh has run; get relies on one of them having run before it.
     */
    private Map<Integer, CodeBilBalanceType> store = null;

    public synchronized void load() throws Exception {
        // Only the first call reads the table; afterwards only refresh brings in changes.
        if (store == null) {
            store = read();
        }
    }

    /**
     * Returns null for a code that is not in the table.
     */
    public synchronized CodeBilBalanceType get(final int balance_type_id) {
        return store.get(balance_type_id);
    }

    public synchronized void refresh() throws BasicException {
        LOGGER.info("Before Refresh CodeBilBalanceType Size[" + (store == null ? 0 : store.size()) + "]");
        // The new map is complete before it is assigned, so a throwing read keeps the previous
        // store.
        store = read();
        LOGGER.info("After Refresh CodeBilBalanceType Size[" + store.size() + "]");
    }

    private Map<Integer, CodeBilBalanceType> read() throws BasicException {
        List<CodeBilBalanceType> rows = S.get(CodeBilBalanceType.class).query(Condition.empty());
        // Only a null result throws -42001; an empty list leaves an empty map. With a repeated
        // balance_type_id, the last row read wins.
        if (rows == null) {
            LOGGER.error("TABLE[CODE_BIL_BALANCE_TYPE] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_BIL_BALANCE_TYPE] Shouldn't Be Empty!");
        }
        Map<Integer, CodeBilBalanceType> map = new HashMap<>();
        for (CodeBilBalanceType row : rows) {
            map.put(row.getBalance_type_id(), row);
        }
        return map;
    }
}
