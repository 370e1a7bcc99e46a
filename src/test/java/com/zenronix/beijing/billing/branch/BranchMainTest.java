/*
 * Checks that BranchMain moves each block row out of q_block into log_q_block with source 1. For
 * every user it should also queue a reason-send row with code 71, carrying the user's tele_type
 * and local_net from info_user. Rows are keyed by the 131200030 prefix so the deletes touch only
 * this test's data. main runs on the test thread, and the assertions follow it with no polling.
 */
package com.zenronix.beijing.billing.branch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class BranchMainTest {
	@Test
	void movesEachBlockRowToItsLogAndAnOpenRequest() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			// The database is reached through the DataSource of the same uda.xml that the branch
			// program uses.
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "q_block", "log_q_block", "info_user" })
				db.update("delete from " + t + " where user_id like '131200030%'");
			db.update("delete from q_user_reason_send where user_no like '131200030%'");
			// The two users differ in tele_type and local_net, so the reason rows show that each
			// copies its own user's values.
			db.update("insert into info_user (user_id, tele_type, local_net) values ('13120003001', 'G', '010'), ('13120003002', 'C', '020')");
			db.update("insert into q_block (user_id, pay_id, block_flag, enqueue_date, serial_num) values "
					+ "('13120003001', 'P1', 1, '2026-12-01 10:00:00', 11), ('13120003002', 'P2', 0, '2026-12-02 10:00:00', 12)");

			BranchMain.main(new String[0]);

			assertEquals(0, db.queryForObject("select count(*) from q_block where user_id like '131200030%'", Long.class));
			assertEquals("[{user_id=13120003001, pay_id=P1, block_flag=1, serial_num=11, source=1}, {user_id=13120003002, pay_id=P2, block_flag=0, serial_num=12, source=1}]",
					db.queryForList("select user_id, pay_id, block_flag, serial_num, source from log_q_block where user_id like '131200030%' order by user_id").toString());
			// Only reason rows with a positive serial number are compared.
			assertEquals("[{user_no=13120003001, tele_type=G, local_net=010, reason_code=71}, {user_no=13120003002, tele_type=C, local_net=020, reason_code=71}]",
					db.queryForList("select user_no, tele_type, local_net, reason_code from q_user_reason_send where user_no like '131200030%' and serial_num > 0 order by user_no").toString());
		}
	}
}
