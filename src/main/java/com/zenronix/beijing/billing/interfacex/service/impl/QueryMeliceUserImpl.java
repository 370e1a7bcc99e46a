/*
 * Returns the malice-user records for a partition id by delegating to the injected ops object,
 * which must be set first. The logger is registered under the QueryMeliceUserOps class, so its
 * output appears under that category.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.MaliceUser;
import com.zenronix.beijing.billing.interfacex.biz.QueryMeliceUserOps;
import com.zenronix.beijing.billing.interfacex.service.QueryMeliceUser;

import java.util.List;

import org.apache.log4j.Logger;

public class QueryMeliceUserImpl implements QueryMeliceUser{
	private QueryMeliceUserOps ops;
	private Logger LOGGER = Logger.getLogger(QueryMeliceUserOps.class);
	public QueryMeliceUserOps getOps() {
		return ops;
	}

	public void setOps(QueryMeliceUserOps ops) {
		this.ops = ops;
	}

	@Override
	public List<MaliceUser> doQuery(String partition_id){
		List<MaliceUser> malice = ops.getMaliceUser(partition_id);
		LOGGER.debug("partition_id:"+partition_id);
		return malice;
	}

}
