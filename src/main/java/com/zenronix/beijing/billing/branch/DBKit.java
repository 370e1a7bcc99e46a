/*
 * Static and stateless: getFileSn runs the branchNextval query for the given sequence name and
 * returns its long result.
 */
package com.zenronix.beijing.billing.branch;

import com.zenronix.beijing.billing.dao.Sequences;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * branch的序列取值
 */
public class DBKit {
	public static long getFileSn(String sequenceName) {
		return S.get(Sequences.class).queryFor().queryForLong(Condition.build("branchNextval").filter("sequence_name", sequenceName));
	}
}
