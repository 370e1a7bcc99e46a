/*
 * Wraps storage calls for refresh triggers through S.get, keyed by entity class: it lists active
 * rule triggers with the named condition "queryAllActive", writes back a changed rule trigger, and
 * creates a new log trigger record.
 */
package com.zenronix.beijing.billing.tools.biz;

import com.zenronix.beijing.billing.dao.LogRefreshTrigger;
import com.zenronix.beijing.billing.dao.RuleRefreshTrigger;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

public class RefreshTriggerOps {
    public RefreshTriggerOps() {
    }

    public List<RuleRefreshTrigger> getRuleRefreshTriggerActive() {
        return S.get(RuleRefreshTrigger.class).query(Condition.build("queryAllActive"));
    }

    public void updateRuleRefreshTrigger(RuleRefreshTrigger rrt) {
        S.get(RuleRefreshTrigger.class).update(rrt);
    }

    public void insertLogRefreshTrigger(LogRefreshTrigger lrt) {
        S.get(LogRefreshTrigger.class).create(lrt);
    }

}
