/*
 * Checks two command-line credit programs by capturing what they print. printed swaps System.out
 * for an in-memory stream while the program runs and restores it in finally, so a failing program
 * cannot leave the output redirected. One test fills the cache with the importer and expects Check
 * to print the imported credit entry for a user. The other expects the credit Test probe to print
 * 123.
 */
package com.zenronix.beijing.billing.credit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.zenronix.beijing.billing.credit.memcache.InfoUserCreditHelpImporterMain;
import com.zenronix.beijing.billing.credit.memcache.InfoUserCreditHelpImporterTest;

public class CheckTest {
	static String printed(Runnable program) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	@Test
	void printsTheCreditEntriesTheImporterPut() {
		InfoUserCreditHelpImporterTest.reset();
		// freshContext is called before and after each program, so each main runs with a context
		// of its own.
		InfoUserCreditHelpImporterTest.freshContext();
		InfoUserCreditHelpImporterMain.main(new String[] { "1", "0" });
		InfoUserCreditHelpImporterTest.freshContext();
		// Arguments: the table name, the user id, and "-".
		String out = printed(() -> Check.main(new String[] { "info_user_credit", "13110009002", "-" }));
		InfoUserCreditHelpImporterTest.freshContext();
		assertTrue(out.contains("InfoUserCredit [user_credit_id=13110004003, user_id=13110009002, eff_date=20260101000000, exp_date=20300101000000, "
				+ "eff_flag=1, local_net=010, credit_type=1, credit_number=700, jd_acct_id=J2, act_status=0]"), out);
	}

	@Test
	void probeReadsTheMemcachedOfThisMachine() {
		assertEquals("123", printed(() -> {
			try {
				com.zenronix.beijing.billing.credit.Test.main(new String[0]);
			} catch (Exception e) {
				// Runnable cannot throw checked exceptions, so they are wrapped and fail the test.
				throw new IllegalStateException(e);
			}
		}).trim());
	}
}
