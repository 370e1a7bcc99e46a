/*
 * Drives the cycle-rent retry service one number at a time on top of the users that
 * CycleRentBatchMainTest seeds, and checks in rule_cycle_history that a user's rent is charged at
 * most once. retry() flattens each result to its status, or to status and error code on failure,
 * so each expectation fits in one string.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.cyclerent.CycleRentBatchMainTest;
import com.zenronix.beijing.billing.dto.RetryCycleRentInfo;
import com.zenronix.beijing.billing.dto.RetryCycleRentResult;
import com.zenronix.beijing.billing.interfacex.service.RetryCycleRentService;

class RetryCycleRentServiceImplTest {
	@AfterEach
	void done() throws Exception {
		// Reuses the batch test's cleanup so that its users and rent history do not carry over
		// into other tests.
		new CycleRentBatchMainTest().done();
	}

	@Test
	void chargesTheRentOfOneNumberOnce() throws Exception {
		JdbcTemplate db = CycleRentBatchMainTest.users();
		// Creates the directory held in the RETRY_CYCLE_RENT parameter before the context starts,
		// so it exists from the first call.
		new File(db.queryForObject("select para_char1 from rule_parameters where para_name = 'RETRY_CYCLE_RENT'", String.class)).mkdirs();
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("retryCycleRent.xml")) {
			RetryCycleRentService service = TestSupport.refer(RetryCycleRentService.class, "retryCycleRent");
			assertEquals("1", retry(service, "13100000003"));
			// The second retry of the same number still reports success, yet the history below
			// holds a single row with records 1, so the rent was not charged twice.
			assertEquals("1", retry(service, "13100000003"));
			// A seeded number that is not charged gives status 0 with error -40001, and a number
			// that was never seeded gives a different code.
			assertEquals("0:-40001", retry(service, "13100000002"));
			assertEquals("0:ZSMART-CC-00003", retry(service, "13199999999"));
			assertEquals("I10003:500:1", db.queryForObject("select user_id || ':' || fee || ':' || records from rule_cycle_history"
					+ " where user_id like 'I10%'", String.class));
		}
	}

	private static String retry(RetryCycleRentService service, String nbr) {
		RetryCycleRentInfo info = new RetryCycleRentInfo();
		info.setMSISDN(nbr);
		RetryCycleRentResult r = service.doRetryCycleRent(info);
		// Success returns the bare status; any other status is joined with its error code, as in
		// 0:-40001.
		return "1".equals(r.getStatus()) ? r.getStatus() : r.getStatus() + ":" + r.getErrorCode();
	}
}
