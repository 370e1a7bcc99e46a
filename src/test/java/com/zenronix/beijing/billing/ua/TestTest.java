/*
 * Seeds one I14 standard-number rule, runs ua.Test.main with System.err captured, and expects
 * exactly 1700000000 to be printed.
 */
package com.zenronix.beijing.billing.ua;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

class TestTest {
	@Test
	void printsTheStandardFormOfTheNumber() throws Exception {
		JdbcTemplate db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		// Deleting first keeps reruns to a single I14 row.
		db.update("delete from sm_rule_standard_number where file_type = 'I14'");
		db.update("insert into sm_rule_standard_number (file_type, lower_length, upper_length, old_number_prefix) values ('I14', 11, 13, '86')");
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			com.zenronix.beijing.billing.ua.Test.main(new String[0]);
		} finally {
			// Restoring in finally keeps stderr for later tests even if main throws.
			System.setErr(err);
		}
		assertEquals("1700000000", out.toString().trim());
	}
}
