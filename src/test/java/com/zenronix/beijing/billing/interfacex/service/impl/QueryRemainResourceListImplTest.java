/*
 * Checks that the remaining-resource query sums real_balance per balance type over balances valid
 * today, and attaches the unit name configured for that type. UNIT_TYPE rows in rule_parameters
 * map a balance type, stored as text in para_char3, to a unit name in para_char1. Three balances
 * are seeded: one valid only today, one spanning today and one already expired.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dao.RemainBalance;
import com.zenronix.beijing.billing.dto.RemainResource;
import com.zenronix.beijing.billing.dto.RemainResourceQueryInfo;
import com.zenronix.beijing.billing.interfacex.service.QueryRemainResourceList;

class QueryRemainResourceListImplTest {
	@Test
	void sumsTheValidBalancesOfEachTypeWithItsUnitName() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("remainResourceQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel" })
				db.update("delete from " + t + " where user_id like 'I4RR%'");
			db.update("delete from info_pay_balance where pay_id like 'I4RR%'");
			// The prefix pattern matches the para_char3 values inserted below, so reruns do not
			// pile up duplicate unit rows.
			db.update("delete from rule_parameters where para_name = 'UNIT_TYPE' and para_char3 like '13400004%'");
			db.update("insert into info_user (user_id, device_number) values ('I4RR1', '13400000401')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I4RR1', 'I4RRP1', '0')");
			db.update("insert into rule_parameters (para_name, para_char1, para_char3) values ('UNIT_TYPE', 'minute', '1340000401'), ('UNIT_TYPE', 'KB', '1340000402')");
			// Type 1340000401 is valid only today and is kept, so the date range is inclusive.
			// Type 1340000402 has 4096 valid and 7 that expired yesterday; its sum must be 4096,
			// not 4103.
			db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, real_balance, eff_date, exp_date) values "
					+ "(13400000402, 'I4RRP1', 1340000401, 150, current_date, current_date), (13400000403, 'I4RRP1', 1340000402, 4096, current_date - 1, current_date + 1), (13400000404, 'I4RRP1', 1340000402, 7, current_date - 9, current_date - 1)");

			RemainResourceQueryInfo info = new RemainResourceQueryInfo();
			info.setMSISDN("13400000401");
			RemainResource resource = TestSupport.refer(QueryRemainResourceList.class, "remainResourceQuery").query(info);
			assertEquals("1", resource.getStatus());
			assertEquals(2, resource.getRemainBalanceList().size());
			// Entries come in balance type order, so the minute type is first.
			RemainBalance minutes = resource.getRemainBalanceList().get(0);
			assertEquals(150, minutes.getReal_balance());
			assertEquals("minute", minutes.getUnit_name());
			assertEquals(4096, resource.getRemainBalanceList().get(1).getReal_balance());
			assertEquals("KB", resource.getRemainBalanceList().get(1).getUnit_name());
		}
	}
}
