package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.BillCycleDto;
import com.zenronix.beijing.billing.dto.QuerySubsBillPeriodInfo;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriod;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriodCRM;

class QuerySubsBillPeriodImplTest {
	@Test
	void listsTheMonthsFromActivationToLastMonth() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsCdrQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id like 'I4BP%'");
			db.update("delete from code_acct_month where use_tag = 'I4'");
			db.update("insert into info_user (user_id, device_number, active_date) values "
					+ "('I4BP1', '13400000601', date_trunc('month', now()) - interval '5 month' + interval '10 day')");
			// months now-13 .. now, removed at the end: other programs read every month row
			db.update("insert into code_acct_month (acct_month, partition_no, use_tag, act_eff_date, act_exp_date, bil_eff_date, bil_exp_date) "
					+ "select to_char(m, 'yyyymm')::integer, to_char(m, 'mm'), 'I4', m, m + interval '1 month' - interval '1 second', m, m "
					+ "from generate_series(date_trunc('month', now()) - interval '13 month', date_trunc('month', now()), interval '1 month') m");
			List<Long> months = new ArrayList<Long>(), expected = new ArrayList<Long>();
			QuerySubsBillPeriodInfo info = new QuerySubsBillPeriodInfo();
			info.setMSISDN("13400000601");
			try {
				for (BillCycleDto cycle : TestSupport.refer(QuerySubsBillPeriod.class, "subsCdrQuery").query(info).getBillCycleDtoList())
					months.add(cycle.getAcctMonth());
				info.setMSISDN("13400000699");
				assertEquals("ZSMART-CC-00003", TestSupport.refer(QuerySubsBillPeriodCRM.class, "subsCdrQuery").query(info).getErrorCode());
			} finally {
				db.update("delete from code_acct_month where use_tag = 'I4'");
			}
			for (int k = 5; k >= 1; k--)
				expected.add(Long.parseLong(YearMonth.now().minusMonths(k).toString().replace("-", "")));
			assertEquals(expected, months);
		}
	}
}
