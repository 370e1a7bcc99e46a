/*
 * Checks that doQuery returns the malice_user rows of one partition, sorted by device number. Two
 * numbers are seeded into partition I4M1 out of order, and one into I4M2.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dao.MaliceUser;
import com.zenronix.beijing.billing.interfacex.service.QueryMeliceUser;

class QueryMeliceUserImplTest {
	@Test
	void returnsTheNumbersOfThePartition() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsCdrQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from malice_user where partition_id like 'I4%'");
			// The insert is positional: device number first, then partition id.
			db.update("insert into malice_user values ('13400000702', 'I4M1'), ('13400000701', 'I4M1'), ('13400000703', 'I4M2')");

			// The lower number was inserted second but comes back first, so the result is ordered
			// and not in insertion order.
			List<MaliceUser> users = TestSupport.refer(QueryMeliceUser.class, "subsCdrQuery").doQuery("I4M1");
			assertEquals(2, users.size());
			assertEquals("13400000701", users.get(0).getDevice_number());
			assertEquals("13400000702", users.get(1).getDevice_number());
		}
	}
}
