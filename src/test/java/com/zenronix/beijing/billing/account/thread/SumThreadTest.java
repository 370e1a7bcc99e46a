package com.zenronix.beijing.billing.account.thread;

import static com.zenronix.beijing.billing.account.AccountTestRows.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.account.AccountTestRows;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;

class SumThreadTest {
	@Test
	void sumsQueuedSessionsAndSendsTheUsersToAccountProcess() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		db.update("insert into bil_act_add_up values ('I3U1', ?, 93001, 0, 100)", MONTH);
		String queue = "insert into q_acct_process (channel_no, session_id, user_id, acct_month, tariff_info, process_tag) values (93, ?, ?, ?, ?, 0)";
		System.setProperty("sum.channel_no", "93");
		try (ClassPathXmlApplicationContext provider = new ClassPathXmlApplicationContext("accountProcess.xml")) {
			AccountTestRows.cachePayRelations();
			try (ClassPathXmlApplicationContext sum = new ClassPathXmlApplicationContext("sumThread.xml")) {
				// both programs in one JVM: the provider's beans look up their own context again
				provider.getBean("myApplicationContextUtil", MyApplicationContextUtil.class).setApplicationContext(provider);
				db.update(queue, "I3S1", "I3U1", MONTH, "93001:200;93002:500;");
				db.update(queue, "I3S2", "I3U2", MONTH, "93001:300;");
				// a month without CODE_ACCT_MONTH row: AccountProcess refuses it, the history row gets process tag 2
				db.update(queue, "I3S3", "I3U3", 209912, "93001:5;");
				String m = "|" + MONTH + "|";
				assertEquals(Arrays.asList("I3U1|I3P1" + m + "93001|0|300|300|300|300|0", "I3U1|I3P1" + m + "93002|0|500|500|500|500|0",
						"I3U2|I3P2" + m + "93001|0|300|300|300|300|100"), AccountTestRows.lines("BilActRealTimeBill", 3, 3, 11));
				for (int i = 0; i < 20 && db.queryForObject("select count(*) from q_acct_process_his where user_id like 'I3%'", Integer.class) < 3; i++)
					Thread.sleep(500);
				assertEquals(Arrays.asList("I3S1 1", "I3S2 1", "I3S3 2"), db.queryForList(
						"select session_id || ' ' || process_tag from q_acct_process_his where user_id like 'I3%' order by 1", String.class));
				assertEquals(0, db.queryForObject("select count(*) from q_acct_process where user_id like 'I3%'", Integer.class));
				assertEquals(Arrays.asList("I3U1 93001 300", "I3U1 93002 500", "I3U2 93001 300", "I3U3 93001 5"), db.queryForList(
						"select user_id || ' ' || acct_item_code || ' ' || fee from bil_act_add_up where user_id like 'I3%' order by 1", String.class));
			}
		}
	}
}
