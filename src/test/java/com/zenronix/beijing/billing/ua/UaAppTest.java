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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.FileSystemUtils;

/**
 * Runs UaApp as its own program (it never returns, and recycle mode ends the JVM) on file type
 * I14VOICE: a copy of the shipped VOICE configuration with folders under target/i14ua.
 */
class UaAppTest {
	static final String[] CONFIG = { "ua_start", "ua_src_file", "ua_src_record", "ua_process", "ua_medial", "ua_dst_file",
			"ua_dst_record", "ua_dst_cdr", "ua_dst_qtable" };
	static final Path DIR = Paths.get("target/i14ua").toAbsolutePath();
	JdbcTemplate db;

	@BeforeEach
	void setUp() throws Exception {
		db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		tearDown();
		for (String t : CONFIG) {
			db.update("insert into " + t + " select (jsonb_populate_record(null::" + t
					+ ", to_jsonb(s) || '{\"file_type\": \"I14VOICE\"}')).* from " + t + " s where file_type = 'VOICE'");
		}
		db.update("update ua_start set pattern = 'I14_.*\\.txt' where file_type = 'I14VOICE'");
		db.update("update ua_dst_file set dst_dir = ? where file_type = 'I14VOICE'", DIR.resolve("out").toString());
		for (String t : new String[] { "log_ua_file_type", "log_ua_file_type_list", "err_ua_file_type" })
			db.update("delete from " + t + " where raw_file_name like 'I14%'");
		FileSystemUtils.deleteRecursively(DIR);
		for (String d : new String[] { "in", "bak", "dup", "out", "voice" })
			Files.createDirectories(DIR.resolve(d));
		// UA.CONFIG names a classpath folder: conf files of every file type, I14VOICE's and VOICE's.
		Path conf = Paths.get("target/test-classes/i14ua");
		Files.createDirectories(conf);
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
		Files.writeString(DIR.resolve("in/I14_001.txt"), "V|13900000001|13800000001|20261215010000|60\n"
				+ "V|13900000002|13800000002|20261215010500|125\nv|13900000003|13800000003|20261215011000|30\n");
		Process p = uaApp("FORMAT", "format.log");
		waitFor(DIR.resolve("bak/I14_001.txt"), p);
		assertEquals(Arrays.asList("13900000001|13800000001|20261215010000|60|", "13900000002|13800000002|20261215010500|125|"),
				out("OUT_2"));
		assertEquals(-900001, db.queryForObject("select error_code from err_ua_file_type where raw_file_name = 'I14_001.txt'", Integer.class));

		db.update("update ua_src_file set rule_condition = '_LINE.toUpperCase().indexOf(''V|'') == 0 ? 0 : -1' where file_type = 'I14VOICE'");
		System.setProperty("UA.RECYCLE", "on");
		try {
			p = uaApp("FORMAT", "recycle.log");
		} finally {
			System.clearProperty("UA.RECYCLE");
		}
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("13900000003|13800000003|20261215011000|30|"), out("OUT_R"));
		assertEquals(0, db.queryForObject("select count(*) from err_ua_file_type where raw_file_name like 'I14%'", Integer.class));
	}

	/** UaApp in UA.MODE, with this JVM's class path, database and UA.RECYCLE. */
	Process uaApp(String mode, String log) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED",
				"--add-opens", "java.base/java.math=ALL-UNNAMED", "--add-opens", "java.base/java.text=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), "-DUA.MODE=" + mode, "-DUA.CONFIG=i14ua"));
		for (String k : new String[] { "uda.jdbc.url", "UA.RECYCLE" })
			if (System.getProperty(k) != null)
				cmd.add("-D" + k + "=" + System.getProperty(k));
		cmd.add(UaApp.class.getName());
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(DIR.resolve(log).toFile()).start();
	}

	/** Waits until the source file reached the backup folder, then stops the program. */
	static void waitFor(Path done, Process p) throws Exception {
		for (int i = 0; i < 600 && !Files.exists(done); i++)
			Thread.sleep(100);
		p.destroy();
		p.waitFor(20, TimeUnit.SECONDS);
		assertTrue(Files.exists(done), "not processed, see " + DIR);
	}

	/** The lines of the output file whose name starts so. */
	static List<String> out(String prefix) throws Exception {
		try (Stream<Path> s = Files.list(DIR.resolve("out"))) {
			return Files.readAllLines(s.filter(x -> x.getFileName().toString().startsWith(prefix)).findFirst().get());
		}
	}
}
