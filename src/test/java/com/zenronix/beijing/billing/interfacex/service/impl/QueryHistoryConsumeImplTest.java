/*
 * Checks that queryHistoryConsume sums bil_act_bill fees per acct_month over an inclusive month
 * range, only for pay ids linked to the user, and rejects an empty end month. The range set below
 * covers three months. Rows are seeded inside and after the range, plus one on a pay id the user
 * is not linked to.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.HistoryConsume;
import com.zenronix.beijing.billing.dto.QueryHistoryConsumeInfo;
import com.zenronix.beijing.billing.interfacex.service.QueryHistoryConsume;

class QueryHistoryConsumeImplTest {
	@Test
	void sumsTheBilledFeeOfEachMonthOfTheRange() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("historyConsumeQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel", "bil_act_bill" })
				db.update("delete from " + t + " where user_id like 'I4HC%'");
			db.update("insert into info_user (user_id, device_number) values ('I4HC1', '13400000301')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I4HC1', 'I4HCP1', '0')");
			// The first month's two rows sum to 120 and the third month gives 7. The fourth
			// month's 900 lies past the range end. The second month's 50 is on I4HCP9, which has
			// no pay_user_rel row, so that month has no entry and the list holds two.
			db.update("insert into bil_act_bill (user_id, pay_id, acct_month, fee) values ('I4HC1', 'I4HCP1', 202601, 100), "
					+ "('I4HC1', 'I4HCP1', 202601, 20), ('I4HC1', 'I4HCP1', 202603, 7), ('I4HC1', 'I4HCP1', 202604, 900), ('I4HC1', 'I4HCP9', 202602, 50)");

			QueryHistoryConsume service = TestSupport.refer(QueryHistoryConsume.class, "historyConsumeQuery");
			QueryHistoryConsumeInfo info = new QueryHistoryConsumeInfo();
			info.setMSISDN("13400000301");
			info.setStartMonth("202601");
			info.setEndMonth("202603");
			HistoryConsume consume = service.queryHistoryConsume(info);
			assertEquals("1", consume.getStatus());
			assertEquals(2, consume.getHistoryConsumeDataList().size());
			// Results are in month order, earliest first.
			assertEquals(202601, consume.getHistoryConsumeDataList().get(0).getAcct_month());
			assertEquals(120, consume.getHistoryConsumeDataList().get(0).getFee());
			assertEquals(7, consume.getHistoryConsumeDataList().get(1).getFee());
			// The same request with an empty end month must be rejected with the 00123 error code.
			info.setEndMonth("");
			assertEquals("ZSMART-CC-00123", service.queryHistoryConsume(info).getErrorCode());
		}
	}
}
