/*
 * Holds every special-payment rule row in memory as a flat list queried with an empty condition,
 * and answers lookups by spe_payment_id with a linear scan. load fills the list once and refresh
 * replaces it. Both methods, like get, synchronize on the instance, and get needs a prior load or
 * refresh.
 */
package com.zenronix.beijing.billing.account.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.RuleBilSpePayment;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DSSpePayment {
    private static final Logger LOGGER = Logger.getLogger(DSSpePayment.class);

    private List<RuleBilSpePayment> store = null;

    public synchronized void load() throws Exception {
        if (store == null) {
            store = S.get(RuleBilSpePayment.class).query(Condition.empty());
            // Only a null result is rejected. An empty list is stored as is, and every later get
            // then returns an empty list.
            if (store == null) {
                LOGGER.error("TABLE[RULE_BIL_SPE_PAYMENT] Shouldn't Be Empty!");
                throw new BasicException(-42001, "TABLE[RULE_BIL_SPE_PAYMENT] Shouldn't Be Empty!");
            }
        }
    }

    public synchronized List<RuleBilSpePayment> get(final int spePaymentId) {
        // Each call returns a new list, so adding or removing entries does not touch the cache. An
        // id with no matching rows gives an empty list.
        List<RuleBilSpePayment> bsps = new ArrayList<>();
        for (RuleBilSpePayment bsp : store) {
            if (bsp.getSpe_payment_id() == spePaymentId) {
                bsps.add(bsp);
            }
        }
        return bsps;
    }

    public synchronized void refresh() throws BasicException {
        if (store == null) {
            LOGGER.info("Before Refresh RuleBilSpePayment Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info(new StringBuilder("Before Refresh RuleBilSpePayment Size[").append(store.size()).append("]").toString());
        }
        List<RuleBilSpePayment> mirror = null;
        mirror = S.get(RuleBilSpePayment.class).query(Condition.empty());
        // store is reassigned only after this check, so a refresh that gets null keeps the old
        // rows.
        if (mirror == null) {
            LOGGER.error("TABLE[RULE_BIL_SPE_PAYMENT] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[RULE_BIL_SPE_PAYMENT] Shouldn't Be Empty!");
        }
        store = mirror;
        LOGGER.info(new StringBuilder("After Refresh RuleBilSpePayment Size[").append(store.size()).append("]").toString());
    }
}
