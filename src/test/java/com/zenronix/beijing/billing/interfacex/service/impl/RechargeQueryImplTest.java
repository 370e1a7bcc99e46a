/*
 * Checks that doQuery returns every log_act_pay row with the given serial number and rejects an
 * empty serial. The serial is seeded with two rows, first status '0' and then '1', and a second
 * serial is seeded with one row.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.RechargeQueryInfo;
import com.zenronix.beijing.billing.dto.RechargeQueryResult;
import com.zenronix.beijing.billing.interfacex.service.RechargeQuery;

class RechargeQueryImplTest {
	@Test
	void returnsTheRechargeLogRowsOfTheSerialNumber() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rechargequery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from log_act_pay where serial_no like 'I4%'");
			// The insert is positional: serial, pay id, fee, status, time. The I4RQ2 row must not
			// appear in the I4RQ1 result.
			db.update("insert into log_act_pay values ('I4RQ1', 'I4RQP1', 5000, '0', '20261101100000'), "
					+ "('I4RQ1', 'I4RQP1', 5000, '1', '20261101100500'), ('I4RQ2', 'I4RQP1', 700, '1', '20261102100000')");

			RechargeQuery service = TestSupport.refer(RechargeQuery.class, "rechargequery");
			RechargeQueryInfo info = new RechargeQueryInfo();
			info.setSerialNo("I4RQ1");
			RechargeQueryResult result = service.doQuery(info);
			assertEquals("1", result.getStatus());
			assertEquals(2, result.getLogActPayList().size());
			// The list holds the status '0' row first, which matches both the insert order and the
			// time order of the seeded rows.
			assertEquals("0", result.getLogActPayList().get(0).getPay_status());
			assertEquals("1", result.getLogActPayList().get(1).getPay_status());
			assertEquals(5000, result.getLogActPayList().get(1).getPay_fee());
			info.setSerialNo("");
			// An empty serial gives the 00000 error code.
			assertEquals("ZSMART-CC-00000", service.doQuery(info).getErrorCode());
		}
	}
}
