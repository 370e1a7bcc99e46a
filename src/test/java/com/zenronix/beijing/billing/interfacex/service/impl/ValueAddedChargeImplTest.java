/*
 * Checks the value-added charge service. Every request is recorded in value_added_trade_history,
 * and a payable one is also queued in q_acct_process and written as one line to a JIDOSP file
 * under target/valueadded. The setup builds two accounting months that differ only in act_tag,
 * plus a user with pay id I5P4 and three balance books, and then sends four requests: one paid,
 * one short by a single unit, one in the other month and one for an unknown number.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.ValueAddedChargeRequest;
import com.zenronix.beijing.billing.interfacex.service.ValueAddedCharge;

class ValueAddedChargeImplTest {
	/**
	 * Only session, number, order time and fee vary; the fixed positional fields reappear in the
	 * file line checked at the end.
	 */
	static ValueAddedChargeRequest charge(String session, String nbr, String orderTime, long fee) {
		return new ValueAddedChargeRequest(session, nbr, "1", "9", "I5ORD", orderTime, "I5VAP", "I5 value added", "", fee, "");
	}

	@Test
	void queuesTheFeeWhenTheMonthIsOpenAndTheBalancesCoverIt() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("valueAddedCharge.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id = '13500000041'");
			db.update("delete from pay_user_rel where user_id = '13500000041'");
			db.update("delete from info_pay_balance where pay_id = 'I5P4'");
			db.update("delete from value_added_trade_history where session_id like 'I5%'");
			db.update("delete from q_acct_process where session_id like 'I5%'");
			db.update("delete from code_acct_month where acct_month in (299901, 299902)");
			db.update("insert into code_acct_month (acct_month, use_tag, act_tag, act_eff_date, act_exp_date, bil_eff_date, bil_exp_date) values "
					+ "(299901, '1', '0', '2999-01-01', '2999-01-31 23:59:59', '2999-01-01', '2999-01-31 23:59:59'), "
					+ "(299902, '1', '1', '2999-02-01', '2999-02-28 23:59:59', '2999-02-01', '2999-02-28 23:59:59')");
			db.update("insert into info_user (user_id, device_number, local_net) values ('13500000041', '13500000004', '010')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('13500000041', 'I5P4', '0')");
			// Books of types 1 and 2 hold 300 and 200, and type 10 holds 900. The history later
			// shows a usable remainder of 500, so the type 10 book is not counted.
			db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, real_balance, eff_date, exp_date) values "
					+ "(-5041, 'I5P4', 1, 300, current_date - 1, current_date + 9), (-5042, 'I5P4', 2, 200, current_date - 1, current_date + 9), "
					+ "(-5043, 'I5P4', 10, 900, current_date - 1, current_date + 9)");

			ValueAddedCharge service = TestSupport.refer(ValueAddedCharge.class, "valueAddedCharge");
			// 450 is within 500, so it is charged: pay_flag 0 and tariff info 1001:450; appear in
			// the history.
			assertEquals("1", service.doProcess(charge("I5VS1", "13500000004", "2999-01-15 10:20:30", 450)).getStatus());
			// 501 exceeds 500 by one and fails, but its history row still records the requested
			// tariff and the remainder 500, with pay_flag 1.
			assertEquals("ZSMART-CC-00221", service.doProcess(charge("I5VS2", "13500000004", "2999-01-15 10:20:30", 501)).getErrorCode());
			// An order time in the act_tag 1 month fails with another code; its history row has an
			// empty tariff and remainder 0, so no balance was applied.
			assertEquals("ZSMART-CC-00000", service.doProcess(charge("I5VS3", "13500000004", "2999-02-15 10:20:30", 1)).getErrorCode());
			// A device number with no user is rejected and leaves no history row, since the
			// aggregate lists only three sessions.
			assertEquals("ZSMART-CC-00003", service.doProcess(charge("I5VS4", "13500009999", "2999-01-15 10:20:30", 1)).getErrorCode());

			assertEquals("I5VS1:0:1001:450;:500:299901,I5VS2:1:1001:501;:500:299901,I5VS3:1::0:299902", db.queryForObject("select string_agg(session_id || ':' "
					+ "|| pay_flag || ':' || coalesce(tariff_info, '') || ':' || remain_fee || ':' || acct_month, ',' order by session_id) "
					+ "from value_added_trade_history where session_id like 'I5%'", String.class));
			// queryForMap requires exactly one row, so this also proves that only I5VS1 was
			// queued.
			Map<String, Object> q = db.queryForMap("select * from q_acct_process where session_id like 'I5%'");
			assertEquals("1001:450;", q.get("tariff_info"));
			assertEquals(1L, q.get("channel_no"));
			assertEquals(400, q.get("service_scenarious"));
			String serial = db.queryForObject("select serial_no from value_added_trade_history where session_id = 'I5VS1'", String.class);
			// Files from earlier runs may be present; exactly one file must contain exactly this
			// line.
			File[] files = new File("target/valueadded").listFiles((d, n) -> n.startsWith("JIDOSP") && n.endsWith(".dat"));
			// Fields in order: serial from the history row, session, device, user id, the fixed
			// request fields, fee, tariff info, order time and a trailing 01.
			String line = serial + "|I5VS1|13500000004|13500000041|1|9|I5ORD|I5VAP||450|1001:450;|2999-01-15 10:20:30|01\n";
			assertEquals(1, java.util.Arrays.stream(files).filter(f -> {
				try { return Files.readString(f.toPath()).equals(line); } catch (Exception e) { return false; }
			}).count());
		}
	}
}
