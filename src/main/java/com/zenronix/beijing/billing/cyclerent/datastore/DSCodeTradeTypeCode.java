/*
 * Keeps the whole CODE_TRADE_TYPE_CODE table in memory as a map keyed by trade_type_code, so a
 * lookup needs no query. load fills the map only the first time, refresh always rebuilds it, and
 * getByTradeTypeCode reads it. All three are synchronized on the instance, so a lookup waits while
 * a load or refresh is running.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeTradeTypeCode;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * CODE_TRADE_TYPE_CODE by trade_type_code.
 */
public class DSCodeTradeTypeCode {
    private static final Logger LOGGER = Logger.getLogger(DSCodeTradeTypeCode.class);
    /**
     * Null until load or refresh succeeds, so getByTradeTypeCode must not be called before then.
     */
    private Map<String, CodeTradeTypeCode> store = null;

    public synchronized void load() throws Exception {
        if (null != store) {
            return;
        }
        store = read();
    }

    public synchronized CodeTradeTypeCode getByTradeTypeCode(String tradeTypeCode) {
        // Returns null for a code that is not in the table.
        return store.get(tradeTypeCode);
    }

    public synchronized void refresh() throws BasicException {
        LOGGER.info("Before Refresh CODE_TRADE_TYPE_CODE Size[" + (store == null ? 0 : store.size()) + "]");
        // read builds a new map before the assignment, so if it throws, the old map stays in use.
        store = read();
        LOGGER.info("After Refresh CODE_TRADE_TYPE_CODE Size[" + store.size() + "]");
    }

    private Map<String, CodeTradeTypeCode> read() throws BasicException {
        List<CodeTradeTypeCode> l = S.get(CodeTradeTypeCode.class).query(Condition.build("getAll"));
        // A null or empty result is treated as an error (-42001), never cached as an empty map.
        if (null == l || l.isEmpty()) {
            LOGGER.error("TABLE[CODE_TRADE_TYPE_CODE] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_TRADE_TYPE_CODE] Shouldn't Be Empty!");
        }
        Map<String, CodeTradeTypeCode> m = new HashMap<String, CodeTradeTypeCode>();
        for (CodeTradeTypeCode c : l) {
            // If two rows share a trade_type_code, the last one read replaces the earlier one.
            m.put(c.getTrade_type_code(), c);
        }
        return m;
    }
}
