/*
 * Checks the refund program: it runs the refund bean's process once over two queued refunds and
 * then reads books, the refund log, the queue and the access log. I9F1 (last column '1') gets back
 * its two 90901 books, 100 + 60 = 160, and keeps the 90902 book of 40. I9F2 (last column '2') gets
 * back its 90901 book of 80, and its 90902 book of 30 is set to zero without being refunded. That
 * makes four access-log rows, one per book touched. Both requests leave the queue and are logged
 * with state 1.
 */
package com.zenronix.beijing.billing.account.service.impl;

import static com.zenronix.beijing.billing.account.RechargeTestRows.book;
import static com.zenronix.beijing.billing.account.RechargeTestRows.books;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.account.RechargeTestRows;
import com.zenronix.beijing.billing.account.service.Refund;

class RefundImplTest {
	@Test
	void refundsRefundableBooksAndZeroesTheOthersOnCancellation() throws Exception {
		JdbcTemplate db = RechargeTestRows.insert();
		book(db, 90900001, "I9P1", 90901, 100);
		book(db, 90900002, "I9P1", 90901, 60);
		book(db, 90900003, "I9P1", 90902, 40);
		book(db, 90900004, "I9P2", 90901, 80);
		book(db, 90900005, "I9P2", 90902, 30);
		// The last column chooses which case applies, as the book results show; the amount column
		// is 0 in both rows, so the refund amount comes from the books.
		db.update("insert into q_refund values ('I9F1', 'I9U1', '13090000001', 0, '1'), ('I9F2', 'I9U2', '13090000002', 0, '2')");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("refund.xml")) {
			((Refund) context.getBean("refund")).process();

			assertEquals("90901:0:0,90901:0:0,90902:40:40", books(db, "I9P1"));
			assertEquals("90901:0:0,90902:0:0", books(db, "I9P2"));
			assertEquals("I9F1:160:1,I9F2:80:1", db.queryForObject("select string_agg(log_serial_no || ':' || refund || ':' || state, ',' "
					+ "order by log_serial_no) from log_q_refund where log_serial_no like 'I9%'", String.class));
			assertEquals(0, db.queryForObject("select count(*) from q_refund where user_id like 'I9%'", Integer.class));
			assertEquals(4, db.queryForObject("select count(*) from bil_act_accesslog where operate_id in ('I9F1', 'I9F2') and access_tag = '1'", Integer.class));
		}
	}
}
