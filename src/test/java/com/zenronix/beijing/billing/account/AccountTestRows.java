/*
 * Prepares and checks the account processing tests. insert() clears earlier I3 rows and writes the
 * code, relation and book rows before the Spring context starts; cachePayRelations() puts the pay
 * relations into memcached once the context is up; lines() waits for and reads the record files
 * the service writes under target/dao2file. MONTH is the current month, so every row and every
 * expected line follows the clock.
 */
package com.zenronix.beijing.billing.account;

import java.io.InputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.zenronix.beijing.billing.account.biz.QueryInfo;
import com.zenronix.beijing.billing.dao.PayUserRelForMemCached;
import com.zenronix.uda.service.S;

/**
 * Rows of two users for the account processing tests: I3U1 pays 300 + 500 from a book of 1000,
 * I3U2 owes 300 + 100 against a book of 200. Code rows use codes 930xx.
 */
public class AccountTestRows {
	public static final String[] DIRS = { "BilActRealTimeBill", "LogActPreWriteoff", "BilActUserRealTimeBill" };
	/**
	 * Computed once at class load, so a run that crosses into a new month keeps using the first
	 * month's value.
	 */
	public static final String MONTH = new SimpleDateFormat("yyyyMM").format(new java.util.Date());

	public static JdbcTemplate db() throws IOException {
		Properties p = new Properties();
		try (InputStream in = AccountTestRows.class.getResourceAsStream("/uda.properties")) {
			p.load(in);
		}
		// A uda.jdbc.url system property overrides the URL in the file, while the user and
		// password come only from uda.properties.
		return new JdbcTemplate(new DriverManagerDataSource(System.getProperty("uda.jdbc.url", p.getProperty("uda.jdbc.url")),
				p.getProperty("uda.jdbc.user"), p.getProperty("uda.jdbc.password")));
	}

	/** Inserts the rows, before the context loads its code tables; empties the record folders. */
	public static JdbcTemplate insert() throws IOException {
		JdbcTemplate db = db();
		// Deleting first lets the tests be rerun without duplicate rows left over from the last
		// run.
		for (String t : new String[] { "pay_user_rel", "bil_act_add_up", "fix_user", "q_acct_process", "q_acct_process_his" })
			db.update("delete from " + t + " where user_id like 'I3%'");
		db.update("delete from info_pay_balance where pay_id like 'I3%'");
		db.update("delete from code_act_acct_item where acct_item_code between 93000 and 93099");
		db.update("delete from code_bil_balance_type where balance_type_id between 93000 and 93099");
		Calendar c = Calendar.getInstance();
		// Adds the month only if it is absent, with partition_no set to the two-digit month number
		// (March gives 03), valid from the first to the last second of the current month.
		db.update("insert into code_acct_month (acct_month, partition_no, use_tag, act_tag, act_eff_date, act_exp_date) select ?, ?, '0', '0', "
				+ "date_trunc('month', now()), date_trunc('month', now()) + interval '1 month' - interval '1 second' "
				+ "where not exists (select 1 from code_acct_month where acct_month = ?)", MONTH, String.format("%02d", c.get(Calendar.MONTH) + 1), MONTH);
		db.update("insert into code_act_acct_item values (93001, 0, 1), (93002, 0, 2)");
		db.update("insert into code_bil_balance_type (balance_type_id, unit_type_id, priority, spe_payment_id, inv_flag) values (93001, 0, 1, -1, '1')");
		db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag, payitem_code, paybalance_code, eff_date, exp_date, limit_type) values "
				+ "('I3R1', 'I3U1', 'I3P1', '0', -1, -1, '2000-01-01', '2099-12-31', '0'), ('I3R2', 'I3U2', 'I3P2', '0', -1, -1, '2000-01-01', '2099-12-31', '0')");
		db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, balance, eff_date, exp_date) values "
				+ "(93000001, 'I3P1', 93001, 1000, '2000-01-01', '2099-12-31'), (93000002, 'I3P2', 93001, 200, '2000-01-01', '2099-12-31')");
		// Emptying the record folders keeps files from earlier runs out of what lines() reads.
		for (String d : DIRS) {
			Path dir = Paths.get("target/dao2file", d);
			Files.createDirectories(dir);
			try (Stream<Path> s = Files.list(dir)) {
				// The method reference makes the stream usable as an Iterable, so the for loop can
				// delete each file.
				for (Path f : (Iterable<Path>) s::iterator)
					Files.delete(f);
			}
		}
		return db;
	}

	/** The pay relations in memcached, as the cache loader puts them (needs S, so after the context). */
	public static void cachePayRelations() {
		cachePayRelations("I3U1", "I3U2");
	}

	public static void cachePayRelations(String... users) {
		for (String u : users) {
			PayUserRelForMemCached m = new PayUserRelForMemCached();
			m.setUser_id(u);
			// Also drops each user's cached real-time bill, so fees from an earlier run are not
			// added to this run's.
			m.setUserPayUserRels(QueryInfo.getPayUserRelByUserId(u));
			S.get(PayUserRelForMemCached.class).update(m);
			S.get(com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached.class).remove("bill_" + u);
		}
	}

	/** The I3 lines of the closed (.r) files of one record folder, waiting until there are n, less some fields. */
	public static List<String> lines(String dir, int n, Integer... dropFields) throws Exception {
		List<String> lines = new ArrayList<String>();
		// Polls every 500 ms up to 60 times, about 30 s, rereading every closed file on each pass;
		// if fewer than n lines appear, it returns what it found and the caller's comparison
		// fails.
		for (int i = 0; i < 60 && lines.size() < n; i++) {
			Thread.sleep(500);
			lines.clear();
			try (Stream<Path> s = Files.list(Paths.get("target/dao2file", dir))) {
				for (Path f : (Iterable<Path>) s.sorted()::iterator)
					if (f.toString().endsWith(".r"))
						for (String l : Files.readAllLines(f))
							if (l.contains("I3U"))
								lines.add(l);
			}
		}
		List<String> out = new ArrayList<String>();
		for (String line : lines) {
			// The -1 limit keeps trailing empty fields, so field indexes stay stable even when the
			// last fields are empty.
			List<String> f = new ArrayList<String>(Arrays.asList(line.split("\\|", -1)));
			// Removing from the highest index down keeps the lower indexes valid, which requires
			// dropFields in ascending order; dropping 14 and 15 removes 15 first, then 14. The int
			// cast selects remove by index rather than remove by value.
			for (int i = dropFields.length - 1; i >= 0; i--)
				f.remove((int) dropFields[i]);
			out.add(String.join("|", f));
		}
		// Sorting makes the result independent of file order and of the order in which the service
		// wrote the lines.
		out.sort(null);
		return out;
	}
}
