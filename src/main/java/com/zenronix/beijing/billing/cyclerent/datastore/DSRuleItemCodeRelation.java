/*
 * Holds the RuleItemCodeRelation rows from the "getAll" query as a list, loaded once and handed
 * out whole.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.RuleItemCodeRelation;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 出账科目和出账任务类型关系
 *
 */
public class DSRuleItemCodeRelation {
    private static final Logger LOGGER = Logger.getLogger(DSRuleItemCodeRelation.class);
    
    /**
     * volatile so that getRuleItemCodeRelation, which takes no lock, sees the list once load has
     * assigned it.
     */
    volatile List<RuleItemCodeRelation> lstore = null;
    
    /**
     * Any failure, including the empty-table check below, is rethrown as -70015. lstore stays
     * null, so a later call queries again.
     */
    public synchronized void load() throws BasicException {
        if (null != lstore) {
            return;
        }
        
        List<RuleItemCodeRelation> list;
        try {
            list = S.get(RuleItemCodeRelation.class).query(Condition.build("getAll"));
            if (null == list || list.isEmpty()) {
                LOGGER.error("TABLE[RULE_ITEM_CODE_RELATION] Shouldn't Be Empty!");
                throw new BasicException(-42001, "TABLE[RULE_ITEM_CODE_RELATION] Shouldn't Be Empty!");
            }
        } 
        catch (Exception e) {
            throw new BasicException(-70015, ErrorCode.ERR_RULE_ITEM_CODE_REALTION_MSG);
        }
        lstore = list;
    }
    
    /**
     * Returns null until a load has succeeded.
     */
    public List<RuleItemCodeRelation> getRuleItemCodeRelation(){
        return lstore;
    }
}
