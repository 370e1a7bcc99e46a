/*
 * Runs the AccountProcess provider and the sum thread in one JVM on channel 93, then checks the
 * real-time bill lines, the history tags and the add-up totals for three queued sessions. It then
 * drives SumChargeImpl directly on channel 94 with a stubbed AccountProcess to show that a row
 * with a bad fee is refused as a whole. The provider context must start before the sum context,
 * and the property must be set before either one.
 */
package com.zenronix.beijing.billing.account.thread;

import static com.zenronix.beijing.billing.account.AccountTestRows.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.account.AccountTestRows;
import com.zenronix.beijing.billing.account.service.impl.SumChargeImpl;
import com.zenronix.beijing.billing.account.type.MyApplicationContextUtil;

class SumThreadTest {
	@Test
	void sumsQueuedSessionsAndSendsTheUsersToAccountProcess() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		// I3U1 already has 100 on item 93001, so I3S1's 200 brings the total to 300.
		db.update("insert into bil_act_add_up values ('I3U1', ?, 93001, 0, 100)", MONTH);
		// tariff_info holds item:fee pairs, each ending in a semicolon.
		String queue = "insert into q_acct_process (channel_no, session_id, user_id, acct_month, tariff_info, process_tag) values (93, ?, ?, ?, ?, 0)";
		// The channel is read when the sum context starts, so it has to be set before
		// sumThread.xml is loaded.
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
				// The loop polls for up to 20 × 500 ms = 10 s, until all three sessions reach
				// history.
				for (int i = 0; i < 20 && db.queryForObject("select count(*) from q_acct_process_his where user_id like 'I3%'", Integer.class) < 3; i++)
					Thread.sleep(500);
				assertEquals(Arrays.asList("I3S1 1", "I3S2 1", "I3S3 2"), db.queryForList(
						"select session_id || ' ' || process_tag from q_acct_process_his where user_id like 'I3%' order by 1", String.class));
				assertEquals(0, db.queryForObject("select count(*) from q_acct_process where user_id like 'I3%'", Integer.class));
				// I3U3's 5 is still added even though AccountProcess refused its month, so summing
				// happens before the call.
				assertEquals(Arrays.asList("I3U1 93001 300", "I3U1 93002 500", "I3U2 93001 300", "I3U3 93001 5"), db.queryForList(
						"select user_id || ' ' || acct_item_code || ' ' || fee from bil_act_add_up where user_id like 'I3%' order by 1", String.class));

				// the pass at start (another channel): a refused row adds none of its items and sends nobody's add-ups
				SumChargeImpl start = sum.getBean("sumCharge", SumChargeImpl.class);
				List<String> sent = new ArrayList<String>();
				// The stub records each user id with its number of add-ups: I3U1 has two items,
				// hence "I3U1 2".
				start.setAccountProcess((userId, addUps) -> sent.add(userId + " " + addUps.size()));
				// On channel 94 this pass reads only the two rows inserted below; the running
				// thread keeps channel 93.
				start.setChannel_no(94);
				db.update("insert into q_acct_process (channel_no, session_id, user_id, acct_month, tariff_info, process_tag) values "
						+ "(94, 'I3S4', 'I3U1', ?, '93001:1;', 0), (94, 'I3S5', 'I3U2', ?, '93001:40;93002:abc;', 0)", MONTH, MONTH);
				// A single pass on the test thread: I3S4 raises I3U1's 93001 to 301, while I3S5's
				// unparsable "abc" means its 40 is not added either, I3U2 stays at 300 and its
				// session stays queued.
				start.sumCharge();
				assertEquals(Arrays.asList("I3U1 2"), sent);
				assertEquals(Arrays.asList("I3U1 93001 301", "I3U1 93002 500", "I3U2 93001 300", "I3U3 93001 5"), db.queryForList(
						"select user_id || ' ' || acct_item_code || ' ' || fee from bil_act_add_up where user_id like 'I3%' order by 1", String.class));
				assertEquals(Arrays.asList("I3S5"), db.queryForList("select session_id from q_acct_process where user_id like 'I3%'", String.class));
			}
		}
	}
}
