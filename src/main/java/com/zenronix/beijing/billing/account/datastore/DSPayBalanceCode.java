/*
 * Holds the whole code table as one in-memory list: load fills it once, get scans it for matching
 * rows, and refresh swaps in a newly queried list. Every method synchronizes on the instance, so
 * get never reads a list while it is being replaced. get needs a successful load or refresh first,
 * because store starts as null and the loop reads it directly.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeBilPayBalanceCode;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Caches CODE_BIL_PAY_BALANCE_CODE; get returns the rows of one paybalance_code.
 */
public class DSPayBalanceCode {
    private static final Logger LOGGER = Logger.getLogger(DSPayBalanceCode.class);

    private List<CodeBilPayBalanceCode> store = null;

    public synchronized void load() throws Exception {
        // Only the first successful load queries; later calls keep the cached list, and only
        // refresh replaces it.
        if (store == null) {
            store = S.get(CodeBilPayBalanceCode.class).query(Condition.empty());
            // Only a null result raises -42001. store is left null then, so a later load queries
            // again.
            if (store == null) {
                LOGGER.error("TABLE[CODE_BIL_PAY_BALANCE_CODE] Shouldn't Be Empty!");
                throw new BasicException(-42001, "TABLE[CODE_BIL_PAY_BALANCE_CODE] Shouldn't Be Empty!");
            }
        }
    }

    public synchronized List<CodeBilPayBalanceCode> get(final int paybalance_code) {
        // A new list on every call, filled with the cached row objects themselves. No match gives
        // an empty list: code 5 with no row of code 5 returns [].
        List<CodeBilPayBalanceCode> rows = new ArrayList<>();
        for (CodeBilPayBalanceCode row : store) {
            if (row.getPaybalance_code() == paybalance_code) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized void refresh() throws BasicException {
        LOGGER.info("Before Refresh CodeBilPayBalanceCode Size[" + (store == null ? 0 : store.size()) + "]");
        // Queried into a separate variable so that a null result throws before the old cache is
        // touched.
        List<CodeBilPayBalanceCode> mirror = S.get(CodeBilPayBalanceCode.class).query(Condition.empty());
        if (mirror == null) {
            LOGGER.error("TABLE[CODE_BIL_PAY_BALANCE_CODE] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_BIL_PAY_BALANCE_CODE] Shouldn't Be Empty!");
        }
        store = mirror;
        LOGGER.info("After Refresh CodeBilPayBalanceCode Size[" + store.size() + "]");
    }
}
