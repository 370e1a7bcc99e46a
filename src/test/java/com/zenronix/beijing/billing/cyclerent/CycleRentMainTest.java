/*
 * Runs the CycleRent.xml context twice over the I10 users from CycleRentBatchMainTest, with pay
 * relations, product resources and trade type codes added. Each run waits for the context's Thread
 * beans, then checks the balances credited to the pay books, the links back to the user and the
 * trade-type tag answers. The second run must leave the same rows behind, which shows resources
 * are credited only once.
 */
package com.zenronix.beijing.billing.cyclerent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.cyclerent.service.ControlTradeActTagService;

class CycleRentMainTest {
	@AfterEach
	void done() throws Exception {
		// Removes the I10 month partition and acct_month 101001 that this test inserts.
		new CycleRentBatchMainTest().done();
	}

	@Test
	void creditsProductResourcesToNewBooksOnceAndAnswersTradeTypeTags() throws Exception {
		JdbcTemplate db = CycleRentBatchMainTest.users();
		db.update("delete from info_pay_balance where pay_id like 'I10%'");
		db.update("delete from rule_product_resource where product_id like 'P_I10%'");
		db.update("delete from code_trade_type_code where trade_type_code like 'I10%'");
		db.update("delete from code_acct_month where acct_month = 101001");
		// I10001 has two relations. The balances are expected only on I10PAY1, the relation whose
		// default_tag is '0'.
		db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag) values ('I10R1', 'I10001', 'I10PAY1', '0'),"
				+ " ('I10R9', 'I10001', 'I10PAY9', '1'), ('I10R2', 'I10002', 'I10PAY2', '0'), ('I10R3', 'I10003', 'I10PAY3', '0')");
		// P_I10A: 100 (MB, x1024) of type 11 for users active before the month in group I10NORMAL; P_I10B: 60 of type 10
		db.update("insert into rule_product_resource (product_id, product_type, ofr_c_id, agreement_type, resource_type, resource_value,"
				+ " balance_type_id, cycle_type, cycle_value, eff_flag, offset_cycle, state_ref_mode, state_group) values"
				+ " ('P_I10A', 1, 'P_I10A', 0, 2, 100, 11, 2, 1, '0', 0, '1', 'I10NORMAL'), ('P_I10B', 1, 'P_I10B', 0, 1, 60, 10, 2, 1, '0', 0, null, 'I10NORMAL')");
		db.update("insert into code_trade_type_code values ('I10T1', 'any', '0|1', null), ('I10T2', 'rolled over only', '1', null)");
		db.update("insert into code_acct_month values (101001, '01', '1', '0', '1010-01-01', '1010-01-31', '1010-01-01', '1010-01-31')");

		Calendar c = Calendar.getInstance();
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The last day of the current month, for example "2026-04-30" in a 30-day April. %<tm
		// reuses the calendar and %02d takes the day count.
		String end = String.format("%tY-%<tm-%02d", c, days);
		for (int run = 0; run < 2; run++)
			try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("CycleRent.xml")) {
				// Each thread gets at most 20 seconds before the checks run regardless.
				for (Thread t : context.getBeansOfType(Thread.class).values())
					t.join(20000);
				// P_I10B began on the 10th: its 60 in proportion to the days left
				assertEquals(Arrays.asList("I10PAY1:10:" + 60 * (days - 9) / days + ":" + end, "I10PAY1:11:102400:" + end),
						db.queryForList("select pay_id || ':' || balance_type_id || ':' || balance || ':' || exp_date from info_pay_balance"
								+ " where pay_id like 'I10%' and eff_date = current_date order by 1", String.class));
				// Two links after either run: a second credit would make this four.
				assertEquals(2, db.queryForObject("select count(*) from life_product_resource_rel r join info_pay_balance b using (balance_id)"
						+ " where r.user_id = 'I10001' and b.pay_id = 'I10PAY1'", Integer.class));

				ControlTradeActTagService tags = TestSupport.refer(ControlTradeActTagService.class, "cycleRent");
				List<Integer> results = Arrays.asList(tags.doProcess("I10T1").getResult(), tags.doProcess("I10T2").getResult(),
						tags.doProcess("I10NONE").getResult());
				// I10T1 answers 0; both I10T2 and an unknown code answer 1.
				assertEquals(Arrays.asList(0, 1, 1), results);
			}
	}
}
