/*
 * Drives AccountProcess through a Dubbo consumer against the provider that the accountProcess.xml
 * context starts. The first test bills I3U1 and I3U2, compares three record folders, and then
 * sends a month that code_acct_month lacks; the second test checks a pay relation that covers only
 * a share of each bill. Rows are inserted before the context starts and pay relations are cached
 * after it, as AccountTestRows requires.
 */
package com.zenronix.beijing.billing.account.service.impl;

import static com.zenronix.beijing.billing.account.AccountTestRows.MONTH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.account.AccountTestRows;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.dao.BilActAddUp;

class AccountProcessImplTest {
	@Test
	void billsAndWritesOffTwoUsersIntoRecordFiles() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		db.update("insert into bil_act_add_up values ('I3U1', ?, 93001, 0, 300), ('I3U1', ?, 93002, 0, 500), "
				+ "('I3U2', ?, 93001, 0, 300), ('I3U2', ?, 93002, 0, 100)", MONTH, MONTH, MONTH, MONTH);
		String p = db.queryForObject("select partition_no from code_acct_month where acct_month = ?", String.class, MONTH);
		// m and mp are the month prefix and the month|partition prefix shared by the expected
		// lines.
		String m = MONTH + "|", mp = MONTH + "|" + p + "|";
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("accountProcess.xml")) {
			AccountTestRows.cachePayRelations();
			AccountProcess service = TestSupport.refer(AccountProcess.class, "accountProcess");
			// I3U1 pays 300 and then 500 from a book of 1000, leaving 700 and then 200; I3U2's 300
			// finds only 200, so 100 stays owed, and its 100 for 93002 meets an empty book.
			service.accountProcess("I3U1", addUps("I3U1", 93001, 300, 93002, 500));
			service.accountProcess("I3U2", addUps("I3U2", 93001, 300, 93002, 100));

			// Each count passed to lines equals the number of lines expected, so polling stops as
			// soon as all of them have arrived; field 8 or 11 is dropped before comparing.
			assertEquals(Arrays.asList("I3U1|" + m + "93001|0|300|300|300|300|" + p, "I3U1|" + m + "93002|0|500|500|500|500|" + p,
					"I3U2|" + m + "93001|0|300|300|300|300|" + p, "I3U2|" + m + "93002|0|100|100|100|100|" + p),
					AccountTestRows.lines("BilActUserRealTimeBill", 4, 8));
			assertEquals(Arrays.asList("I3U1|I3P1|" + mp + "93001|0|300|300|300|300|0", "I3U1|I3P1|" + mp + "93002|0|500|500|500|500|0",
					"I3U2|I3P2|" + mp + "93001|0|300|300|300|300|100", "I3U2|I3P2|" + mp + "93002|0|100|100|100|100|100"),
					AccountTestRows.lines("BilActRealTimeBill", 4, 11));
			// I3U2 gives three lines: its 93001 fee is met in two lines, one paying 200 and one
			// paying 0, and 93002 adds a third.
			assertEquals(Arrays.asList("-1|I3U1|I3P1|" + m + "93001|0|300|93000001|93001|300|300|0|1000|700|" + p,
					"-1|I3U1|I3P1|" + m + "93002|0|500|93000001|93001|500|500|0|700|200|" + p,
					"-1|I3U2|I3P2|" + m + "93001|0|300|93000002|93001|0|100|100|0|0|" + p,
					"-1|I3U2|I3P2|" + m + "93001|0|300|93000002|93001|200|300|100|200|0|" + p,
					"-1|I3U2|I3P2|" + m + "93002|0|100|93000002|93001|0|100|100|0|0|" + p),
					AccountTestRows.lines("LogActPreWriteoff", 5, 14));

			// add-ups of a month that CODE_ACCT_MONTH does not have: refused before anything is written
			BasicException e = assertThrows(BasicException.class, () -> service.accountProcess("I3U3", addUps("I3U3", 93001, 50)));
			assertEquals(-41002, e.getCode());
		}
	}

	@Test
	void aRatioRelationPaysItsShareOfTheBillOnceOverTwoBooks() throws Exception {
		JdbcTemplate db = AccountTestRows.insert();
		// I3U4 pays 1/2 of each bill, from two books of 1000
		db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag, payitem_code, paybalance_code, eff_date, exp_date, limit_type,"
				+ " limit_valuea, limit_valueb) values ('I3R4', 'I3U4', 'I3P4', '0', -1, -1, '2000-01-01', '2099-12-31', '3', 1, 2)");
		db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, balance, eff_date, exp_date) values "
				+ "(93000004, 'I3P4', 93001, 1000, '2000-01-01', '2099-12-31'), (93000005, 'I3P4', 93001, 1000, '2000-01-01', '2099-12-31')");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("accountProcess.xml")) {
			AccountTestRows.cachePayRelations("I3U4");
			// Half of 301 is 150.5, and the expected line pays 151, so the share is rounded up.
			// Fields 0, 3 (the month), 5, 14 and 15 are dropped before comparing.
			TestSupport.refer(AccountProcess.class, "accountProcess").accountProcess("I3U4", addUps("I3U4", 93001, 301));

			// the second book pays nothing: the share of 151 is used up, and 150 stays owed
			assertEquals(Arrays.asList("I3U4|I3P4|93001|301|93000004|93001|151|301|150|1000|849", "I3U4|I3P4|93001|301|93000005|93001|0|150|150|1000|1000"),
					AccountTestRows.lines("LogActPreWriteoff", 2, 0, 3, 5, 14, 15));
		}
	}

	/**
	 * Takes item and fee in pairs, so (93001, 300, 93002, 500) gives two add-ups; an odd count
	 * throws ArrayIndexOutOfBoundsException when it reaches the missing fee.
	 */
	static List<BilActAddUp> addUps(String user, int... itemFee) {
		List<BilActAddUp> l = new ArrayList<BilActAddUp>();
		for (int i = 0; i < itemFee.length; i += 2) {
			BilActAddUp a = new BilActAddUp();
			a.setUser_id(user);
			// Only I3U3 gets a month outside code_acct_month, which the first test expects to be
			// refused.
			a.setAcct_month(user.equals("I3U3") ? 209912 : Integer.parseInt(MONTH));
			a.setAcct_item_code(itemFee[i]);
			a.setFee(itemFee[i + 1]);
			l.add(a);
		}
		return l;
	}
}
