/*
 * Caches the RuleOfrTariffRelation rows from the "getAll" query as a list and filters it by offer
 * id and state group on each request. load fills the list once, and refresh swaps in a new one.
 * All three methods are synchronized on the instance.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.common.ErrorCode;
import com.zenronix.beijing.billing.dao.RuleOfrTariffRelation;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 销售品与资费关系集合数据加载类
 *
 */
public class DSRuleOfrTariffRelation {
	private Logger LOGGER = Logger.getLogger(DSRuleOfrTariffRelation.class);
	private List<RuleOfrTariffRelation> lstore = null; 

	
	public synchronized void load() throws BasicException{
		if(lstore != null){
			return;
		}
		
		lstore = new ArrayList<RuleOfrTariffRelation>();
		try {
			lstore = S.get(RuleOfrTariffRelation.class).query(Condition.build("getAll"));
			if(lstore == null || lstore.isEmpty()){
				LOGGER.error("TABLE[RULE_OFR_TARIFF_RELATION] Shouldn't Be Empty!");
				throw new BasicException(-42001, "TABLE[RULE_OFR_TARIFF_RELATION] Shouldn't Be Empty!");
			}
		} catch (Exception e) {
			// Every exception, including the empty-table BasicException thrown just above, ends up
			// here. Resetting lstore keeps a bad result from counting as loaded, so a later load
			// retries.
			lstore = null;
			throw new BasicException(ErrorCode.ERR_GET_RULE_OFR_TARIFF_RELATION, ErrorCode.ERR_RULE_OFR_TARIFF_RELATION_MSG);
		}
	}
	
	
	/**
	 * Scans the whole list and keeps rows whose offer id and state group both match. For example,
	 * ("A", "1") keeps only rows with ofr_c_id "A" and state_group "1". It returns an empty list
	 * when none match. lstore must be loaded and both arguments must be non-null.
	 */
	public synchronized List<RuleOfrTariffRelation> getByOfrAndGroup(String ofr_c_id ,String State_group){
		List<RuleOfrTariffRelation> lrotr = new ArrayList<RuleOfrTariffRelation>();
		for(RuleOfrTariffRelation rotr : lstore){
			if(ofr_c_id.equals(rotr.getOfr_c_id()) && State_group.equals(rotr.getState_group())){
				lrotr.add(rotr);
			}
		}
		
        if(lrotr == null || lrotr.isEmpty()){
        	LOGGER.debug("--ofr_c_id:"+ofr_c_id+",state_group:"+State_group+",get ruleOfrTariffRelation is null----");
        }
		return lrotr;
	}
	
	
    /**
     * Assigns the new list only after it proves non-empty. An empty query throws -42001 and keeps
     * the old rows.
     */
    public synchronized void refresh() throws BasicException {
        if (null == lstore) {
            LOGGER.info("Before Refresh RULE_OFR_TARIFF_RELATION Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info("Before Refresh RULE_OFR_TARIFF_RELATION Size[" + lstore.size() + "]");
        }
        
        List<RuleOfrTariffRelation> lmirror = null;
        
        lmirror = S.get(RuleOfrTariffRelation.class).query(Condition.build("getAll"));
        if (null == lmirror || lmirror.isEmpty()) {
            LOGGER.error("TABLE[RuleOfrSplit] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[RuleOfrSplit] Shouldn't Be Empty!");
        }
        
        lstore = lmirror;
        LOGGER.info("After Refresh RULE_OFR_TARIFF_RELATION Size[" + lstore.size() + "]");
    }
	

}
