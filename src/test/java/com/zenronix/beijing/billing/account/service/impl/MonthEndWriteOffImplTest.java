/*
 * Checks month-end write-off for two users of one account month. The test books money on two pay
 * ids, seeds real-time bills, a resource add-up and two end_info_user rows, and starts the
 * monthendwriteoffservice.xml context. It then calls the remote MonthEndWriteOff once for the
 * seeded month and once for a month with no data. Books, bills, the access log, the write-off log
 * and end status are read back to check that each bill was paid from the pay account's books in
 * priority order.
 */
package com.zenronix.beijing.billing.account.service.impl;

import static com.zenronix.beijing.billing.account.RechargeTestRows.book;
import static com.zenronix.beijing.billing.account.RechargeTestRows.books;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.account.RechargeTestRows;
import com.zenronix.beijing.billing.account.service.MonthEndWriteOff;

class MonthEndWriteOffImplTest {
	@Test
	void writesOffTheMonthsBillsOfMonthEndUsers() throws Exception {
		JdbcTemplate db = RechargeTestRows.insert();
		book(db, 90900001, "I9P1", 90901, 1000);
		book(db, 90900002, "I9P2", 90901, 200);
		// I9P1 has one book of 1000, and I9P2 has a book of 200 and a book of 70, the second under
		// item 90902.
		book(db, 90900003, "I9P2", 90902, 70);
		// month 202511 (partition 11) of the shipped account months
		db.update("insert into bil_act_user_real_time_bill (user_id, acct_month, acct_item_code, unit_type_id, org_fee, fee, partition_num) "
				+ "values ('I9U1', 202511, 90901, 0, 300, 300, '11'), ('I9U1', 202511, 90902, 0, 500, 500, '11'), ('I9U2', 202511, 90901, 0, 300, 300, '11')");
		// The add-up of 20 for I9U2 should come back as a bill row of its own for item 90902.
		db.update("insert into bil_act_balance_add_up values ('I9U2', 'I9P2', 202511, 90902, 0, 90900003, 90902, 20)");
		db.update("insert into end_info_user values ('I9U1', 0), ('I9U2', 0)");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("monthendwriteoffservice.xml")) {
			MonthEndWriteOff service = TestSupport.refer(MonthEndWriteOff.class, "monthEndWriteOff");
			assertTrue(service.doMonthEndWriteOff("202511"));
			// The call for a month without data should return false; the assertions below still
			// see the first pass's results unchanged.
			assertFalse(service.doMonthEndWriteOff("209913"));

			// I9U2: gift book (priority 2) first, then cash; 30 stays owed; the resource add-up is a bill row of its own
			assertEquals("90901:200:200", books(db, "I9P1"));
			assertEquals("90901:0:0,90902:-20:-20", books(db, "I9P2"));
			// I9U1 pays 300 + 500 from 1000, leaving 200. For I9U2's 300, 70 comes from the gift
			// book and 200 from cash, so 270 is written off, 30 stays owed and only the 200 cash
			// counts as invoice fee.
			assertEquals("I9U1:90901:300:300:0:1:300,I9U1:90902:500:500:0:1:500,I9U2:90901:300:270:30:0:200,I9U2:90902:20:20:0:1:0",
					db.queryForObject("select string_agg(user_id || ':' || acct_item_code || ':' || fee || ':' || write_off_fee || ':' || owe_fee "
							+ "|| ':' || owe_tag || ':' || invoice_fee, ',' order by user_id, acct_item_code) from bil_act_bill where user_id like 'I9%'", String.class));
			// One access-log row per book movement: 1000→200 for I9P1, then 200→0, 70→0, and 0→−20
			// for the add-up, which drives the gift book negative.
			assertEquals("800:1000:200,200:200:0,70:70:0,20:0:-20", db.queryForObject("select string_agg(money || ':' || old_balance || ':' || new_balance, ',' "
					+ "order by pay_id, balance_id, old_balance desc) from bil_act_accesslog where pay_id like 'I9%' and operate_id like 'MONTH_END_%'", String.class));
			assertEquals(6, db.queryForObject("select count(*) from log_act_writeoff where user_id like 'I9%' and partition_num = '11'", Integer.class));
			// Both end users should be marked done (end_status 1) after the pass.
			assertEquals(2, db.queryForObject("select count(*) from end_info_user where user_id like 'I9%' and end_status = 1", Integer.class));
		}
	}
}
