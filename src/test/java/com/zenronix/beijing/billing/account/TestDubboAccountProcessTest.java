/*
 * Checks the batch path: once the I3 rows and two fix_user entries are in place,
 * TestDubboAccountProcess.main runs with the month and its partition and must write one
 * pre-write-off line for I3U1 and two for I3U2.
 */
package com.zenronix.beijing.billing.account;

import static com.zenronix.beijing.billing.account.AccountTestRows.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

class TestDubboAccountProcessTest {
	@Test
	void sendsTheAddUpsOfEachFixUserToAccountProcess() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		db.update("insert into bil_act_add_up values ('I3U1', ?, 93001, 0, 300), ('I3U2', ?, 93002, 0, 250)", MONTH, MONTH);
		db.update("insert into fix_user values ('I3U1'), ('I3U2')");
		String p = db.queryForObject("select partition_no from code_acct_month where acct_month = ?", String.class, MONTH);
		// The context provides the account process service, and the relations are cached only
		// after it has started.
		try (ClassPathXmlApplicationContext provider = new ClassPathXmlApplicationContext("accountProcess.xml")) {
			AccountTestRows.cachePayRelations();
			TestDubboAccountProcess.main(new String[] { MONTH, p });
			// I3U1's 300 takes its book from 1000 to 700; I3U2's 250 meets a book of 200, giving
			// one line that pays 200 with 50 still owed and one that pays 0. Fields 14 and 15 are
			// dropped before comparing.
			assertEquals(Arrays.asList("-1|I3U1|I3P1|" + MONTH + "|93001|0|300|93000001|93001|300|300|0|1000|700",
					"-1|I3U2|I3P2|" + MONTH + "|93002|0|250|93000002|93001|0|50|50|0|0",
					"-1|I3U2|I3P2|" + MONTH + "|93002|0|250|93000002|93001|200|250|50|200|0"),
					AccountTestRows.lines("LogActPreWriteoff", 3, 14, 15));
		}
	}
}
