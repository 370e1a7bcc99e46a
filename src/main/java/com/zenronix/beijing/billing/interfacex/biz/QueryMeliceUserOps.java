/*
 * Fetches MaliceUser records for one partition: it takes the DataService that S.get returns for
 * MaliceUser, runs the getUserDeviceNumberForMalice condition filtered on partition_id, and
 * returns that list as is, logging the input, the service, the condition and the result at info
 * level.
 */
package com.zenronix.beijing.billing.interfacex.biz;

import com.zenronix.beijing.billing.dao.MaliceUser;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.DataService;
import com.zenronix.uda.service.S;

import java.util.List;

import org.apache.log4j.Logger;

public class QueryMeliceUserOps {
	private Logger LOGGER = Logger.getLogger(QueryMeliceUserOps.class);

	public List<MaliceUser> getMaliceUser(String partition_id) {
		this.LOGGER.info(partition_id);
		this.LOGGER.info("---------------statr--------------------");
		DataService<MaliceUser> dataService = S.get(MaliceUser.class);
		this.LOGGER.info(dataService.toString());
		Condition con = Condition.build("getUserDeviceNumberForMalice")
				.filter("partition_id", partition_id);

		this.LOGGER.info(con.toString());
		List<MaliceUser> query = dataService.query(con);
		this.LOGGER.info(query.toArray());
		return query;
	}
}
