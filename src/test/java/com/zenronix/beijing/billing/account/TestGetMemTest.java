/*
 * Loads the memcached entries with LoadDBMain after LoadDBMainTest.reset(), then runs
 * TestGetMem.main for a device number and a user id with System.out captured, and checks the user,
 * pay relation and real-time bill that it prints.
 */
package com.zenronix.beijing.billing.account;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.zenronix.beijing.billing.memcache.LoadDBMain;
import com.zenronix.beijing.billing.memcache.LoadDBMainTest;

class TestGetMemTest {
	@Test
	void printsTheThreeEntriesTheLoaderPut() {
		LoadDBMainTest.reset();
		LoadDBMain.main(new String[0]);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			TestGetMem.main(new String[] { "13110001001", "13110009001" });
		} finally {
			// Restored in finally, so a failure inside main does not leave later output
			// redirected.
			System.setOut(stdout);
		}
		String printed = out.toString();
		assertTrue(printed.contains("InfoUser [user_id=13110009001, device_number=13110001001"), printed);
		assertTrue(printed.contains("product_id=P11"), printed);
		// The expected text assumes \n line breaks between each heading and its value.
		assertTrue(printed.contains("==user_id==\n13110009001\n==PayUserRel==\nPayUserId[13110005001]"), printed);
		assertTrue(printed.contains("==user_id==\n13110009001\n==BilActUserRealTimeBill==\nBilActUserRealTimeBill [user_id=13110009001, acct_month=202612, acct_item_code=100, unit_type_id=0, org_fee=300, fee=290"), printed);
	}
}
