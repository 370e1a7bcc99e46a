/*
 * Caches RuleProductResourceExt rows as a list and returns the rows for a given product id. An
 * empty table is only logged, not rejected. load and refresh fill the list, and getByProductid
 * scans it.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.RuleProductResourceExt;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 产品号码关联表
 *
 */
public class DSRuleProductResourceExt 
{
	private static final Logger LOGGER = Logger.getLogger(DSRuleProductResourceExt.class);
    private List<RuleProductResourceExt> lstore = null;
    
    public synchronized void load() throws Exception 
    {
        if (null != lstore) 
        {
            return;
        }
        // load queries with an empty condition, while refresh uses "getAll".
        List<RuleProductResourceExt> lrpre = S.get(RuleProductResourceExt.class).query(Condition.empty());
        // A null result only logs and leaves lstore null, so a later load queries again.
        if (null == lrpre) 
        {
        	LOGGER.debug("TABLE[RuleProductResourceExt] Shouldn't Be Empty!");
        }
        else
        {
        	LOGGER.debug(lrpre);
        	lstore = lrpre;
        }
        
    }
    
    /**
     * Returns every row whose product id equals productId, or an empty list if none match. lstore
     * must be set, and every row must have a product id.
     */
    public synchronized List<RuleProductResourceExt> getByProductid(String productId)
    {
        List<RuleProductResourceExt> lrpp = new ArrayList<RuleProductResourceExt>();
        for (RuleProductResourceExt rppe:lstore)
        {
            if (rppe.getProduct_id().equals(productId)) 
            {
                lrpp.add(rppe);
            }
        }
        return lrpp;
    }

    public synchronized void refresh() throws BasicException 
    {
        if (null == lstore) 
        {
            LOGGER.info("Before Refresh RuleProductResourceExt Size[0][Uninitialized YET!]");
        } 
        else 
        {
            LOGGER.info("Before Refresh RuleProductResourceExt Size[" + lstore.size() + "]");
        }
        List<RuleProductResourceExt> lmirror = null;
        lmirror = S.get(RuleProductResourceExt.class).query(Condition.build("getAll"));
        if (null == lmirror || lmirror.isEmpty()) 
        {
            LOGGER.debug("TABLE[RuleProductResourceExt]  Empty!");
        }
        // Substitutes an empty list for a null result. After refresh, lstore is therefore never
        // null, and lookups return nothing rather than fail.
        lstore = (null == lmirror) ? new ArrayList<RuleProductResourceExt>() : lmirror;
        LOGGER.info("After Refresh RuleProductResourceExt Size[" + lstore.size() + "]");
    }
}
