/*
 * Reads billing records through the S data service: selectInfoUser loads InfoUser rows filtered on
 * mod_id and selectLifeUserProduct loads LifeUserProduct rows filtered on user_id, each returning
 * the query's list and passing any exception on.
 */
package com.zenronix.beijing.billing.branch;

import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;

public class batchRe2AtOps {

    //日志
    private static Logger LOGGER = Logger.getLogger(batchRe2AtOps.class);


    
    /**
     * The int mod_id is boxed into the filter value.
     */
    public List<InfoUser> selectInfoUser(int mod_id) throws Exception
    {
        List<InfoUser> result = S.get(InfoUser.class).query(
                 Condition.build("")
                         .filter("mod_id", mod_id));

        return result;
    }

    public List<LifeUserProduct> selectLifeUserProduct(String user_id) throws Exception
    {
        List<LifeUserProduct> result = S.get(LifeUserProduct.class).query(
                Condition.build("")
                        .filter("user_id", user_id));

        return result;
    }
}
