/*
 * setUp copies every VOICE row of the nine ua_* tables as I14VOICE and points the copy at
 * I14_*.txt files and an output folder under target/i14ua. It also clears earlier I14 logs, errors
 * and queue rows, and writes the conf files UaApp finds through UA.CONFIG. Each test drops an
 * input file, starts UaApp with uaApp, waits with waitFor until the file sits in bak, then reads
 * the output with out and queries the database. The format test fixes the rule and reruns in
 * recycle mode, and the rating test serves rating from this JVM. tearDown also runs first in setUp
 * to clear leftovers.
 */
package com.zenronix.beijing.billing.ua;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.FileSystemUtils;

/**
 * Runs UaApp as its own program (it never returns, and recycle mode ends the JVM) on file type
 * I14VOICE: a copy of the shipped VOICE configuration with folders under target/i14ua.
 */
class UaAppTest {
	/**
	 * These are the configuration tables copied in setUp; tearDown deletes from the same list.
	 */
	static final String[] CONFIG = { "ua_start", "ua_src_file", "ua_src_record", "ua_process", "ua_medial", "ua_dst_file",
			"ua_dst_record", "ua_dst_cdr", "ua_dst_qtable" };
	/**
	 * Made absolute because it is written into ua_dst_file and the conf files, which the child JVM
	 * reads.
	 */
	static final Path DIR = Paths.get("target/i14ua").toAbsolutePath();
	JdbcTemplate db;

	@BeforeEach
	void setUp() throws Exception {
		db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		// Removes I14VOICE rows left by a run that stopped before tearDown, so the copy below
		// creates no duplicates.
		tearDown();
		for (String t : CONFIG) {
			// PostgreSQL turns each VOICE row into jsonb and merges a file_type key, where the
			// right-hand key wins, then rebuilds a row of the same table. This copies every column
			// except file_type without naming any of them.
			db.update("insert into " + t + " select (jsonb_populate_record(null::" + t
					+ ", to_jsonb(s) || '{\"file_type\": \"I14VOICE\"}')).* from " + t + " s where file_type = 'VOICE'");
		}
		// The Java literal yields the regex I14_.*\.txt, so only the test's files in the source
		// folder match.
		db.update("update ua_start set pattern = 'I14_.*\\.txt' where file_type = 'I14VOICE'");
		db.update("update ua_dst_file set dst_dir = ? where file_type = 'I14VOICE'", DIR.resolve("out").toString());
		for (String t : new String[] { "log_ua_file_type", "log_ua_file_type_list", "err_ua_file_type" })
			db.update("delete from " + t + " where raw_file_name like 'I14%'");
		db.update("delete from q_acct_process where user_id like 'I14%'");
		// Deleting the folder keeps old output files from matching the prefixes that out searches
		// for.
		FileSystemUtils.deleteRecursively(DIR);
		for (String d : new String[] { "in", "bak", "dup", "out", "voice" })
			Files.createDirectories(DIR.resolve(d));
		// UA.CONFIG names a classpath folder: conf files of every file type, I14VOICE's and VOICE's.
		Path conf = Paths.get("target/test-classes/i14ua");
		// target/test-classes reaches the child through the copied class path.
		Files.createDirectories(conf);
		// Both types share format, bak and dup. VOICE gets its own source folder, voice, which the
		// test never writes to.
		String common = "file_format=1\nper_records=100\nbak_dir=" + DIR.resolve("bak") + "\ndup_dir=" + DIR.resolve("dup") + "\n";
		Files.writeString(conf.resolve("conf_i14voice.properties"), common + "src_dir=" + DIR.resolve("in") + "\n");
		Files.writeString(conf.resolve("conf_voice.properties"), common + "src_dir=" + DIR.resolve("voice") + "\n");
	}

	/** Without the I14VOICE rows, a run of UaApp on this database needs no conf file of the test. */
	@AfterEach
	void tearDown() {
		for (String t : CONFIG)
			db.update("delete from " + t + " where file_type = 'I14VOICE'");
	}

	@Test
	void formatsGoodLinesStoresTheUnmatchedOneAndRecyclesItOnceTheRuleIsFixed() throws Exception {
		// The input has two good lines, a lowercase v line that the shipped rule does not match,
		// and a line with an empty last field.
		Files.writeString(DIR.resolve("in/I14_001.txt"), "V|13900000001|13800000001|20261215010000|60\n"
				+ "V|13900000002|13800000002|20261215010500|125\nv|13900000003|13800000003|20261215011000|30\n"
				+ "V|13900000004|13800000004|20261215011500|\n");
		Process p = uaApp("FORMAT", "format.log");
		// UaApp never returns, so waitFor stops it once the file reaches bak.
		waitFor(DIR.resolve("bak/I14_001.txt"), p);
		// the last line's empty duration is a field too
		assertEquals(Arrays.asList("13900000001|13800000001|20261215010000|60|", "13900000002|13800000002|20261215010500|125|",
				"13900000004|13800000004|20261215011500||"), out("OUT_2"));
		// The unmatched line is stored with error code -900001 instead of being written out.
		assertEquals(-900001, db.queryForObject("select error_code from err_ua_file_type where raw_file_name = 'I14_001.txt'", Integer.class));

		// The new rule upper-cases the line before testing for a leading V|, so the v line now
		// yields 0. The doubled quotes are SQL escapes.
		db.update("update ua_src_file set rule_condition = '_LINE.toUpperCase().indexOf(''V|'') == 0 ? 0 : -1' where file_type = 'I14VOICE'");
		// uaApp copies UA.RECYCLE into the child's options only while the property is set, so it
		// is cleared right after the start.
		System.setProperty("UA.RECYCLE", "on");
		try {
			p = uaApp("FORMAT", "recycle.log");
		} finally {
			System.clearProperty("UA.RECYCLE");
		}
		// In recycle mode the JVM ends on its own, so the test waits for the process rather than
		// for a file in bak.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("13900000003|13800000003|20261215011000|30|"), out("OUT_R"));
		// Recycling removes the stored error row.
		assertEquals(0, db.queryForObject("select count(*) from err_ua_file_type where raw_file_name like 'I14%'", Integer.class));
	}

	@Test
	void ratesGoodLinesThroughTheRatingServiceAndStoresTheUnmatchedOne() throws Exception {
		// user I14U1 (I14N1), plan 1401: voice 10 fen a minute; account month 202612 ships in data.sql
		for (String t : new String[] { "info_user where user_id", "info_user_plan where user_id" })
			db.update("delete from " + t + " like 'I14%'");
		// Each rating table is cleared by the test's id 14001, so the inserts below work on
		// reruns.
		for (String t : new String[] { "rule_tariff where tariff_id", "rule_pricing_section where pricing_section_id",
				"rule_evt_pricing_strategy where strategy_id", "rule_strategy_sect_rel where strategy_id" })
			db.update("delete from " + t + " = 14001");
		db.update("delete from rule_ofr_group where atom_ofr = 1401");
		db.update("delete from rule_group_fav_mode where ofr_group = 141");
		db.update("insert into info_user (user_id, device_number) values ('I14U1', 'I14N1')");
		db.update("insert into info_user_plan (user_id, ofr_inst_id, atom_ofr_id, ofr_inst_latn_id, pricing_plan_id, eff_date)"
				+ " values ('I14U1', 14001, 1401, 1, 1401, '2026-01-01')");
		db.update("insert into rule_tariff (tariff_id, date_type, lower, upper, rate_unit, fee_rate, disct_value, disct_value_base,"
				+ " tail_mode, unit_type_id, holiday_id) values (14001, 0, 0, 240000, 60, 10000000, 1, 1, 0, 2, -1)");
		db.update("insert into rule_pricing_section (pricing_section_id, measure_domain, tail_mod, acct_item_type, discount_id,"
				+ " tariff_id, tariff_type, section_type, cond_id, lower, upper) values (14001, '1', 0, 1401, 0, 14001, 1, 0, -1, 0, 999999999)");
		db.update("insert into rule_evt_pricing_strategy (strategy_id, pricing_plan_id, event_type_id) values (14001, 1401, 60)");
		db.update("insert into rule_strategy_sect_rel (strategy_id, pricing_section) values (14001, 14001)");
		db.update("insert into rule_ofr_group (msg_type, ofr_group, atom_ofr, priority) values (60, '141', 1401, 1)");
		db.update("insert into rule_group_fav_mode (ofr_group, fav_mode) values (141, 44)");
		// All lines use the seeded device number I14N1. The lowercase v line is again left
		// unmatched.
		Files.writeString(DIR.resolve("in/I14_002.txt"), "V|I14N1|13800000001|20261205100000|60\n"
				+ "V|I14N1|13800000002|20261205110000|150\nv|I14N1|13800000003|20261205120000|30\n");
		// the rating program on a port of its own, for this test and UaApp
		System.setProperty("dubbo.port.rating", "20940");
		// The rating context lives only for the UaApp run and closes once the file is in bak. The
		// port property must be set before the context starts, and uaApp passes it to the child.
		try (ClassPathXmlApplicationContext rating = new ClassPathXmlApplicationContext("rating.xml")) {
			waitFor(DIR.resolve("bak/I14_002.txt"), uaApp("BSS", "bss.log"));
		} finally {
			System.clearProperty("dubbo.port.rating");
		}
		// Each rated line gains the fee as a last field. Per these values, 60 s costs 10 and 150 s
		// costs 30, so a started minute counts whole.
		assertEquals(Arrays.asList("I14N1|13800000001|20261205100000|60|10", "I14N1|13800000002|20261205110000|150|30"), out("OUT_2"));
		// session_id is the device number followed by the start time, so ordering by it sorts by
		// call time.
		assertEquals(Arrays.asList("I14N120261205100000 I14U1 202612 1401:10;", "I14N120261205110000 I14U1 202612 1401:30;"),
				db.queryForList("select concat_ws(' ', session_id, user_id, acct_month, tariff_info) from q_acct_process"
						+ " where user_id like 'I14%' order by session_id", String.class));
		assertEquals(-900001, db.queryForObject("select error_code from err_ua_file_type where raw_file_name = 'I14_002.txt'", Integer.class));
	}

	/** UaApp in UA.MODE, with this JVM's class path, database, UA.RECYCLE and rating port. */
	Process uaApp(String mode, String log) throws Exception {
		// The add-opens options open these java.base packages to unnamed-module code for
		// reflective access that the JDK's strong encapsulation otherwise refuses.
		List<String> cmd = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED",
				"--add-opens", "java.base/java.math=ALL-UNNAMED", "--add-opens", "java.base/java.text=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), "-DUA.MODE=" + mode, "-DUA.CONFIG=i14ua"));
		// Only properties set in this JVM are passed on, which is how the child sees UA.RECYCLE
		// and the rating port only in their tests.
		for (String k : new String[] { "uda.jdbc.url", "UA.RECYCLE", "dubbo.port.rating" })
			if (System.getProperty(k) != null)
				cmd.add("-D" + k + "=" + System.getProperty(k));
		cmd.add(UaApp.class.getName());
		// Each run overwrites its named log file in DIR.
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(DIR.resolve(log).toFile()).start();
	}

	/** Waits until the source file reached the backup folder, then stops the program. */
	static void waitFor(Path done, Process p) throws Exception {
		// Polls up to 600 times at 100 ms, about 60 s.
		for (int i = 0; i < 600 && !Files.exists(done); i++)
			Thread.sleep(100);
		// UaApp never returns, so it is stopped even after success. The bounded wait's result is
		// ignored.
		p.destroy();
		p.waitFor(20, TimeUnit.SECONDS);
		// On failure the message points at DIR, where the run's log lies.
		assertTrue(Files.exists(done), "not processed, see " + DIR);
	}

	/** The lines of the output file whose name starts so. */
	static List<String> out(String prefix) throws Exception {
		try (Stream<Path> s = Files.list(DIR.resolve("out"))) {
			// Files.list order is unspecified, so a prefix should match exactly one file. get()
			// throws NoSuchElementException when none matches.
			return Files.readAllLines(s.filter(x -> x.getFileName().toString().startsWith(prefix)).findFirst().get());
		}
	}
}
