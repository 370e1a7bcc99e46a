/*
 * Runs the cycle-rent batch over users I10001–I10003 and checks three outputs: the CDR lines it
 * writes, the per-user rule_cycle_history totals and the q_acct_process rows. users() seeds the
 * shared I10 fixture and returns the template, and CycleRentMainTest reuses it. db() connects
 * straight from uda.properties without any Spring context. done() removes the account months these
 * tests may add, both after each test and at the start of users(), so a month left by an earlier
 * failed run cannot be taken for the current one.
 */
package com.zenronix.beijing.billing.cyclerent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class CycleRentBatchMainTest {
	static JdbcTemplate db() throws Exception {
		java.util.Properties p = new java.util.Properties();
		p.load(CycleRentBatchMainTest.class.getResourceAsStream("/uda.properties"));
		// A uda.jdbc.url system property overrides the URL from the file. The user and password
		// always come from the file.
		return new JdbcTemplate(new DriverManagerDataSource(System.getProperty("uda.jdbc.url", p.getProperty("uda.jdbc.url")),
				p.getProperty("uda.jdbc.user"), p.getProperty("uda.jdbc.password")));
	}

	/** I10001 (status 100) holds P_I10A, P_I10B (from the 10th) and P_I10C (ended last month); I10002 came this month; I10003 is 201. */
	public static JdbcTemplate users() throws Exception {
		JdbcTemplate db = db();
		// Clears any month row a previous run left behind before the insert below checks whether
		// one exists.
		new CycleRentBatchMainTest().done();
		for (String t : new String[] { "info_user", "life_user_product", "rule_cycle_history", "q_acct_process", "pay_user_rel", "life_product_resource_rel" })
			db.update("delete from " + t + " where user_id like 'I10%'");
		db.update("delete from rule_ofr_tariff_relation where ofr_c_id like 'P_I10%'");
		db.update("delete from rule_group_state_relation where state_group like 'I10%'");
		// the current month if none is there (partition I10: taken away again after the test)
		db.update("insert into code_acct_month select to_char(current_date,'yyyymm')::int, 'I10', '1', '0', m, e, m, e from"
				+ " (select date_trunc('month', current_date) m, date_trunc('month', current_date) + interval '1 month' - interval '1 second' e) d"
				+ " where not exists (select 1 from code_acct_month where current_timestamp between act_eff_date and act_exp_date)");
		String month = "date_trunc('month', current_date)";
		db.update("insert into info_user (user_id, device_number, user_status, mod_id, local_net, active_date) values"
				+ " ('I10001', '13100000001', '100', 1, '010', '2025-01-10'), ('I10002', '13100000002', '100', 2, '010', " + month + " + interval '4 day'),"
				+ " ('I10003', '13100000003', '201', 3, '010', '2025-06-01')");
		db.update("insert into rule_group_state_relation values ('I10NORMAL', '100'), ('I10SUSP', '201')");
		db.update("insert into life_user_product (user_product_id, user_id, product_id, eff_date, exp_date) values"
				+ " ('I10UP1', 'I10001', 'P_I10A', '2025-01-10', null), ('I10UP2', 'I10001', 'P_I10B', " + month + " + interval '9 day', '2099-12-31'),"
				+ " ('I10UP3', 'I10001', 'P_I10C', '2025-01-10', " + month + " - interval '1 day'),"
				+ " ('I10UP4', 'I10002', 'P_I10A', " + month + " + interval '4 day', null), ('I10UP5', 'I10003', 'P_I10A', '2025-06-01', null)");
		// The tariff depends on the user's status group: P_I10A costs 1800 under I10NORMAL (status
		// 100) and 500 under I10SUSP (status 201).
		db.update("insert into rule_ofr_tariff_relation values ('P_I10A', 'I10NORMAL', 5001, 1800), ('P_I10A', 'I10SUSP', 5001, 500),"
				+ " ('P_I10B', 'I10NORMAL', 5002, 1000), ('P_I10C', 'I10NORMAL', 5003, 700)");
		return db;
	}

	@AfterEach
	public void done() throws Exception {
		// acct_month 101001 is inserted by CycleRentMainTest and removed here too.
		db().update("delete from code_acct_month where partition_no = 'I10' or acct_month = 101001");
	}

	@Test
	void chargesTheRentOfEachSliceSkippingUsersActivatedThisMonth() throws Exception {
		JdbcTemplate db = users();
		// The batch writes its CDR files to the directory held in para_char2 of the CYCLE_RENT_CDR
		// parameter.
		File dir = new File(db.queryForObject("select para_char2 from rule_parameters where para_name = 'CYCLE_RENT_CDR'", String.class));
		dir.mkdirs();
		// Truncating to whole seconds lets a file written in the same second still pass the ">=
		// start" filter on file systems that keep modification times in whole seconds.
		long start = System.currentTimeMillis() / 1000 * 1000;

		CycleRentBatchMain.main(new String[] { "1", "0", "2", "1", "9001", "1" });

		// When more than one month row covers now, the lowest acct_month is taken.
		int month = db.queryForObject("select acct_month from code_acct_month where current_timestamp between act_eff_date and act_exp_date order by acct_month limit 1", Integer.class);
		TreeSet<String> lines = new TreeSet<String>();
		for (File f : dir.listFiles())
			if (f.lastModified() >= start)
				for (String l : Files.readAllLines(f.toPath()))
					if (l.contains("|I10"))
						lines.add(l.substring(0, l.lastIndexOf('|', l.lastIndexOf('|') - 1)));
		// I10001 is charged for P_I10A and for P_I10B, which started on the 10th, at their full
		// NORMAL tariffs. P_I10C, which ended last month, is not charged. I10002, activated this
		// month, gets no line. I10003 is charged the SUSP tariff because its status is 201.
		assertEquals(new TreeSet<String>(Arrays.asList("9001|I10001|13100000001|P_I10A|5001|1800|" + month,
				"9001|I10001|13100000001|P_I10B|5002|1000|" + month, "9001|I10003|13100000003|P_I10A|5001|500|" + month)), lines);
		List<String> history = new ArrayList<String>();
		for (Map<String, Object> r : db.queryForList("select * from rule_cycle_history where user_id like 'I10%' order by user_id"))
			history.add(r.get("user_id") + ":" + r.get("fee") + ":" + r.get("records"));
		// Each user's fee is the sum of its charged lines: I10001 has 1800 + 1000 = 2800 over 2
		// records.
		assertEquals(Arrays.asList("I10001:2800:2", "I10003:500:1"), history);
		// item:fee; as the summing loop reads it
		assertEquals(Arrays.asList("5001:1800;", "5001:500;", "5002:1000;"),
				db.queryForList("select tariff_info from q_acct_process where user_id like 'I10%' and channel_no = 0 order by 1", String.class));
	}
}
