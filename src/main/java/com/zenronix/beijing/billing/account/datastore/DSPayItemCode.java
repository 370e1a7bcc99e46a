/*
 * Caches the pay item code table the same way as DSPayBalanceCode: load queries once, refresh
 * replaces the list, and get filters it by payitem_code in a linear scan. All three methods lock
 * the instance. get must follow a successful load or refresh, since store is null until then.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeBilPayItemCode;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Caches CODE_BIL_PAY_ITEM_CODE; get returns the rows of one payitem_code.
 */
public class DSPayItemCode {
    private static final Logger LOGGER = Logger.getLogger(DSPayItemCode.class);

    private List<CodeBilPayItemCode> store = null;

    public synchronized void load() throws Exception {
        // Repeated load calls are no-ops once store is set; only refresh queries again.
        if (store == null) {
            store = S.get(CodeBilPayItemCode.class).query(Condition.empty());
            // store is null at this point, so the next load retries the query.
            if (store == null) {
                LOGGER.error("TABLE[CODE_BIL_PAY_ITEM_CODE] Shouldn't Be Empty!");
                throw new BasicException(-42001, "TABLE[CODE_BIL_PAY_ITEM_CODE] Shouldn't Be Empty!");
            }
        }
    }

    public synchronized List<CodeBilPayItemCode> get(final int payitem_code) {
        // Callers get a fresh list, but its elements are the cached rows. An unknown code yields
        // an empty list.
        List<CodeBilPayItemCode> rows = new ArrayList<>();
        for (CodeBilPayItemCode row : store) {
            if (row.getPayitem_code() == payitem_code) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized void refresh() throws BasicException {
        LOGGER.info("Before Refresh CodeBilPayItemCode Size[" + (store == null ? 0 : store.size()) + "]");
        // A failed query throws here and keeps the previous store.
        List<CodeBilPayItemCode> mirror = S.get(CodeBilPayItemCode.class).query(Condition.empty());
        if (mirror == null) {
            LOGGER.error("TABLE[CODE_BIL_PAY_ITEM_CODE] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_BIL_PAY_ITEM_CODE] Shouldn't Be Empty!");
        }
        store = mirror;
        LOGGER.info("After Refresh CodeBilPayItemCode Size[" + store.size() + "]");
    }
}
