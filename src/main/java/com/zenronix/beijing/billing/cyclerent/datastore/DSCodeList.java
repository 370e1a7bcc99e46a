/*
 * Maps code ids to macro codes for CODE_LIST rows whose type code is "proto_type", read through a
 * query with an empty condition. load builds the map once, refresh rebuilds it and swaps it in,
 * and get looks values up. Every method is synchronized on the instance.
 */
package com.zenronix.beijing.billing.cyclerent.datastore;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.CodeList;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DSCodeList {
    private static final Logger LOGGER = Logger.getLogger(DSCodeList.class);
    /**
     * Holds only proto_type rows. Any other rows the query returns are dropped while the map is
     * built.
     */
    private Map<String, String> store = null;
    
    @SuppressWarnings("unchecked")
    public synchronized void load() throws Exception {
        if (null != store) {
            return;
        }
        
        List<CodeList> aais = null;
        // Only a null result is rejected here. An empty list builds an empty map, which get then
        // reports as an error.
        aais = S.get(CodeList.class).query(Condition.empty());
        if (null == aais) {
            LOGGER.error("TABLE[CODE_LIST] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_LIST] Shouldn't Be Empty!");
        }
        store = new HashMap<String, String>();
        
        for (CodeList aai : aais) {
        	// getType_code must not return null for any row, or this comparison throws.
        	if(aai.getType_code().equals("proto_type"))
        		store.put(aai.getCode_id(), aai.getMacro_code());
        }
    }
    
    /**
     * Throws -42001 if nothing is loaded or no proto_type row exists. Otherwise it returns the
     * macro code, or null for an unknown code_id.
     */
    public synchronized String get(String code_id) throws BasicException {
    	if(store == null || store.isEmpty()){
    		LOGGER.debug("-----code_list table type_code = proto_type is null ----");
    		throw new BasicException(-42001, "code_list table type_code = proto_type is null");
    	}
    	LOGGER.debug("%%%%%%%%%%%%%%%%%%%%%%%%%%%%code_id:"+code_id);
    	LOGGER.debug("------------store.get(code_id)"+store.get(code_id));
    	return store.get(code_id);
    }
    
    @SuppressWarnings("unchecked")
    public synchronized void refresh() throws BasicException {
        if (null == store) {
            LOGGER.info("Before Refresh CODE_LIST Size[0][Uninitialized YET!]");
        } else {
            LOGGER.info("Before Refresh CODE_LIST Size[" + store.size() + "]");
        }
        
        Map<String, String> mirror = null;
        List<CodeList> aais = null;
        aais = S.get(CodeList.class).query(Condition.empty());
        if (null == aais) {
            LOGGER.error("TABLE[CODE_LIST] Shouldn't Be Empty!");
            throw new BasicException(-42001, "TABLE[CODE_LIST] Shouldn't Be Empty!");
        }
        mirror = new HashMap<String, String>();
        
        for (CodeList aai : aais) {
        	if(aai.getType_code().equals("proto_type"))
        		mirror.put(aai.getCode_id(), aai.getMacro_code());
        }
        
        store = mirror;
        LOGGER.info("After Refresh CODE_LIST Size[" + store.size() + "]");
    }
}
