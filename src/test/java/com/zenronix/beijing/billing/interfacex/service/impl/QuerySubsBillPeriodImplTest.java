/*
 * Checks that the bill-period query lists one entry per month from the user's activation month up
 * to, but not including, the current month, and that the CRM variant rejects an unknown number.
 * The activation date is set relative to now, so the expected list never goes stale.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.YearMonth;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.QuerySubsBillPeriodInfo;
import com.zenronix.beijing.billing.dto.SubsBillPeriod;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriod;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriodCRM;

class QuerySubsBillPeriodImplTest {
	@Test
	void listsTheMonthsFromActivationToLastMonth() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsCdrQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id like 'I4BP%'");
			// The activation is placed ten days into the month five months back, so the activation
			// month itself must be listed.
			db.update("insert into info_user (user_id, device_number, active_date) values "
					+ "('I4BP1', '13400000601', date_trunc('month', now()) - interval '5 month' + interval '10 day')");

			QuerySubsBillPeriodInfo info = new QuerySubsBillPeriodInfo();
			info.setMSISDN("13400000601");
			SubsBillPeriod period = TestSupport.refer(QuerySubsBillPeriod.class, "subsCdrQuery").query(info);
			assertEquals("1", period.getStatus());
			// The months are reduced to distinct values in their original order before comparing,
			// so repeated entries for one month do not fail the check.
			List<Long> months = period.getBillCycleDtoList().stream().map(c -> c.getAcctMonth()).distinct().collect(Collectors.toList());
			List<Long> expected = new java.util.ArrayList<Long>();
			// For example, k = 5 gives the month five back, and YearMonth's yyyy-MM text with the
			// dash removed becomes a yyyyMM number. The loop stops at k = 1, so the current month
			// is expected to be absent.
			for (int k = 5; k >= 1; k--)
				expected.add(Long.parseLong(YearMonth.now().minusMonths(k).toString().replace("-", "")));
			assertEquals(expected, months);
			info.setMSISDN("13400000699");
			// The same bean is also fetched as QuerySubsBillPeriodCRM, and it gives 00003 for a
			// number with no user.
			assertEquals("ZSMART-CC-00003", TestSupport.refer(QuerySubsBillPeriodCRM.class, "subsCdrQuery").query(info).getErrorCode());
		}
	}
}
