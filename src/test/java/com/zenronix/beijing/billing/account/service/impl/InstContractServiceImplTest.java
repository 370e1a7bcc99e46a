/*
 * Checks that pending present-user requests become user contracts with a release calendar, frozen
 * amounts and a released first instalment. The test first deletes rows keyed by the I10 and 910
 * prefixes and seeds a release rule and four request rows. It then starts the accountProcess.xml
 * context and polls until the calendar shows two released rows or the wait runs out. After the
 * context is closed, it reads each affected table back. The expected dates are built from the run
 * day, so the test gives the same result on any day.
 */
package com.zenronix.beijing.billing.account.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.cyclerent.CycleRentBatchMainTest;

class InstContractServiceImplTest {
	@AfterEach
	void done() throws Exception {
		new CycleRentBatchMainTest().done();
	}

	@Test
	void installsRequestsAsContractsAndReleasesTheDueInstalment() throws Exception {
		JdbcTemplate db = CycleRentBatchMainTest.users();
		// Old rows from an earlier run are removed first, because the poll counts rows and several
		// assertions compare whole result lists.
		for (String t : new String[] { "q_present_user_info", "q_present_user_info_his", "life_user_contract", "life_user_contract_frozen", "life_user_release_cal" })
			db.update("delete from " + t + " where user_id like 'I10%'");
		db.update("delete from rule_contract where contract_id like '910%'");
		db.update("delete from rule_resource_release where contract_id like '910%'");
		db.update("delete from info_pay_balance where pay_id like 'I10%'");
		// I10001 has two pay ids, and only I10PAY9 has default tag 1; I10002 has only I10PAY2,
		// which receives the closing request's balance.
		db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag) values ('I10R1', 'I10001', 'I10PAY1', '0'),"
				+ " ('I10R9', 'I10001', 'I10PAY9', '1'), ('I10R2', 'I10002', 'I10PAY2', '0')");
		// contract 91001: 300 in 3 monthly parts, the first today (offset mode 1), each valid to its month's end
		db.update("insert into rule_contract values ('91001', '1')");
		db.update("insert into rule_resource_release (contract_id, order_no, resource_type, balance_type_id, balance, release_cycle,"
				+ " release_cycle_type, offset_mode, resource_eff_mod, eff_cycle_value, release_mode, special_balance)"
				+ " values ('91001', 1, 'A', 7, 300, 3, 'ROM', '1', '3', 1, '1', 0)");
		// I10PU1: A 200 (balance type 7) and F 100 (type 9); I10PU2: a contract with no release rule; I10PU3: a closing request
		db.update("insert into q_present_user_info (present_user_id, protocol_id, user_id, serv_code, operate_type, resource_type, resource_value, state)"
				+ " values ('I10PU1', 91001, 'I10001', '001', '1', 'A', 200, 0), ('I10PU1', 91001, 'I10001', '001', '1', 'F', 100, 0),"
				+ " ('I10PU2', 91002, 'I10003', '001', '1', 'A', 100, 0), ('I10PU3', 91001, 'I10002', '027', '1', 'A', 300, 0)");

		// Closing the context stops its loops before the tables are read; the loop polls for at
		// most 150 × 100 ms = 15 s.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("accountProcess.xml")) {
			// The target of 2 is I10001's first instalment plus the single instalment of I10002's
			// closing request.
			String released = "select count(*) from life_user_release_cal where user_id in ('I10001', 'I10002') and process_state = '1'";
			for (int i = 0; i < 150 && db.queryForObject(released, Integer.class) < 2; i++)
				Thread.sleep(100);
			// The extra half second lets rows written after the calendar update, such as history
			// and balance rows, finish before the context is closed.
			Thread.sleep(500);
		}
		Calendar c = Calendar.getInstance();
		String today = String.format("%tF", c);
		// %<tm reuses the Calendar argument for the month, and the day is the month's last day, so
		// a 30-day month gives day 30.
		String end = String.format("%tY-%<tm-%02d", c, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		// Moving to day 1 before adding months keeps next and after on the first of their months;
		// starting from the 31st without it could land on a clamped day such as the 28th.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		String next = String.format("%tF", c);
		c.add(Calendar.MONTH, 1);
		String after = String.format("%tF", c);
		assertEquals("91001:" + today + ":" + end + ":1", db.queryForObject("select contract_id || ':' || eff_date || ':' || exp_date || ':' || eff_flag"
				+ " from life_user_contract where user_id = 'I10001'", String.class));
		// Only today's part has process state 1; the later parts wait with state 0, and F's part
		// comes last.
		assertEquals(Arrays.asList(today + ":100:7:1", next + ":100:7:0", after + ":100:9:0"), db.queryForList("select release_time || ':' || balance"
				+ " || ':' || balance_type_id || ':' || process_state from life_user_release_cal where user_id = 'I10001' order by release_time", String.class));
		// What stays frozen is the unreleased remainder: A 200 − 100 released = 100 under type 7,
		// and F's whole 100 under type 9.
		assertEquals(Arrays.asList("7:100", "9:100"), db.queryForList("select balance_type_id || ':' || balance from life_user_contract_frozen"
				+ " where user_id = 'I10001' order by 1", String.class));
		// Across both of I10001's pay ids there is exactly one balance: the 100 released today,
		// valid until month end.
		assertEquals(Arrays.asList("7:100:" + today + ":" + end), db.queryForList("select balance_type_id || ':' || balance || ':' || eff_date || ':' || exp_date"
				+ " from info_pay_balance where pay_id like 'I10PAY_' and pay_id <> 'I10PAY2'", String.class));
		// the closing request's due instalment of 0 is released once
		assertEquals(Arrays.asList("0:1"), db.queryForList("select balance || ':' || count(*) from info_pay_balance where pay_id = 'I10PAY2' group by balance", String.class));
		// Only I10PU1's rows move to history; the closing request I10PU3 leaves no history row and
		// is gone from the queue.
		assertEquals(Arrays.asList("I10PU1:A:200", "I10PU1:F:100"), db.queryForList("select present_user_id || ':' || resource_type || ':' || resource_value"
				+ " from q_present_user_info_his where user_id like 'I10%' order by 1", String.class));
		// The contract without a release rule stays queued, with its state changed from 0 to 101.
		assertEquals(Arrays.asList("I10PU2:101"), db.queryForList("select present_user_id || ':' || state from q_present_user_info"
				+ " where user_id like 'I10%'", String.class));
	}
}
