/*
 * Runs BeforeAdjustImpl on a worker thread against the queued q_before_adjust rows, with the
 * account-process context also open. The worker is stopped once at most one I8 row is still
 * pending. The test then checks each row's final status and the real-time bill lines produced for
 * the valid entry.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static com.zenronix.beijing.billing.account.AccountTestRows.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.account.AccountTestRows;

class BeforeAdjustImplTest {
	@Test
	void reprocessesQueuedUsersThroughAccountProcessAndClosesBadMonths() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		db.update("delete from q_before_adjust where serial_no like 'I8%'");
		db.update("delete from code_acct_month where acct_month = 299811");
		db.update("insert into code_acct_month (acct_month, partition_no, use_tag, act_tag, act_eff_date, act_exp_date, bil_eff_date, bil_exp_date) "
				+ "values (299811, '11', '1', '1', '2998-11-01', '2998-11-30', '2998-11-01', '2998-11-30')");
		db.update("insert into bil_act_add_up values ('I3U1', ?, 93001, 0, 300), ('I3U1', ?, 93002, 0, 500)", MONTH, MONTH);
		// I8B1 is a valid month and user and should end with status 1. I8B2 (month 209912) and
		// I8B3 (month 299811) should end with status 2. I8B4, for I3U2, should stay 0.
		db.update("insert into q_before_adjust (serial_no, user_id, acct_month, status) values ('I8B1', 'I3U1', ?, 0), "
				+ "('I8B2', 'I3U1', 209912, 0), ('I8B3', 'I3U1', 299811, 0), ('I8B4', 'I3U2', ?, 0)", MONTH, MONTH);
		try (ClassPathXmlApplicationContext provider = new ClassPathXmlApplicationContext("accountProcess.xml");
				ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("BeforeAdjust.xml")) {
			AccountTestRows.cachePayRelations();
			BeforeAdjustImpl adjust = (BeforeAdjustImpl) context.getBean("beforeAdjusct");
			adjust.setInterval(1);
			// init must succeed before the worker thread is started.
			assertEquals(true, adjust.init(1, 0));
			Thread worker = new Thread(adjust);
			worker.start();
			// Waits until only the one row expected to stay pending is left, up to 100 × 100 ms =
			// 10 seconds.
			for (int i = 0; i < 100 && db.queryForObject(
					"select count(*) from q_before_adjust where serial_no like 'I8%' and status = 0", Long.class) > 1; i++)
				Thread.sleep(100);
			// Stops the loop, then waits up to 5 seconds for the worker to finish.
			adjust.setRun(false);
			worker.join(5000);
			assertEquals("[{serial_no=I8B1, status=1}, {serial_no=I8B2, status=2}, {serial_no=I8B3, status=2}, {serial_no=I8B4, status=0}]",
					db.queryForList("select serial_no, status from q_before_adjust where serial_no like 'I8%' order by serial_no").toString());
			// Two lines, as many as the add-up rows inserted for I3U1.
			assertEquals(2, AccountTestRows.lines("BilActUserRealTimeBill", 2).size());
		}
	}
}
