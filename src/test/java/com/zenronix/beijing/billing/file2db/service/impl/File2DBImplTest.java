/*
 * Loads a finished record file into bil_act_real_time_bill through File2DBMain and leaves a ".tmp"
 * file alone. The test copies File2DB.properties with the database URL and both folders replaced,
 * writes the copy onto the test classpath and names it in the CONFFILE system property before
 * calling main. It then checks the rows loaded, the backup move and the log_file2db entry.
 */
package com.zenronix.beijing.billing.file2db.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.account.AccountTestRows;
import com.zenronix.beijing.billing.file2db.File2DBMain;

class File2DBImplTest {
	@Test
	void loadsFinishedRecordFilesAndMovesThemToTheBackupFolder() throws Exception {
		JdbcTemplate db = AccountTestRows.db();
		db.update("delete from bil_act_real_time_bill where user_id like 'I3%'");
		db.update("delete from log_file2db where file_name like '%_I3_%'");
		Path in = Paths.get("target/i3file2db/in"), bak = Paths.get("target/i3file2db/bak");
		for (Path dir : new Path[] { in, bak }) {
			Files.createDirectories(dir);
			// Empties both folders so files from an earlier run are neither loaded nor counted as
			// backed up.
			for (Path f : Files.list(dir).toList())
				Files.delete(f);
		}
		// the second line of a key updates the row the first one inserted; a .tmp file is still being written
		Files.write(in.resolve("BilActRealTimeBill_I3_001.r"), Arrays.asList("I3F1|I3P1|202612|12|93001|0|300|300|300|300|100|20261215010000",
				"I3F1|I3P1|202612|12|93002|0|50|50|50|50|0|20261215010000", "I3F1|I3P1|202612|12|93001|0|400|400|400|400|0|20261215020000",
				// no insert date: the line ends with an empty field
				"I3F1|I3P1|202612|12|93003|0|70|70|70|70|0|"));
		Files.write(in.resolve("BilActRealTimeBill_I3_002.r.tmp"), Arrays.asList("I3F2|I3P2|202612|12|93001|0|1|1|1|1|1|20261215010000"));

		Properties p = new Properties();
		try (InputStream s = getClass().getResourceAsStream("/File2DB.properties")) {
			p.load(s);
		}
		Properties u = new Properties();
		try (InputStream s = getClass().getResourceAsStream("/uda.properties")) {
			u.load(s);
		}
		// The same uda.jdbc.url system-property override as the other tests, so all of them use
		// one database.
		p.setProperty("DB.Url", System.getProperty("uda.jdbc.url", u.getProperty("uda.jdbc.url")));
		p.setProperty("file_dir", in.toString());
		p.setProperty("bak_dir", bak.toString());
		// target/test-classes is on the classpath, so "/I3File2DB.properties" resolves to this
		// copy.
		try (OutputStream s = Files.newOutputStream(Paths.get("target/test-classes/I3File2DB.properties"))) {
			p.store(s, null);
		}
		System.setProperty("CONFFILE", "/I3File2DB.properties");
		File2DBMain.main(new String[0]);
		// Cleared so later tests in the same JVM read the default configuration.
		System.clearProperty("CONFFILE");

		// fee comes from the repeated amount fields and non_deduct_fee from the field after them.
		// The 93003 line ends empty, so its insert_date stays null and prints as "-".
		assertEquals(Arrays.asList("I3F1 93001 400 0 20261215020000", "I3F1 93002 50 0 20261215010000", "I3F1 93003 70 0 -"), db.queryForList("select user_id || ' ' || "
				+ "acct_item_code || ' ' || fee || ' ' || non_deduct_fee || ' ' || coalesce(insert_date, '-') from bil_act_real_time_bill where user_id like 'I3%' order by 1", String.class));
		// The loaded file is moved to bak. The .tmp file stays in the input folder untouched.
		assertTrue(Files.exists(bak.resolve("BilActRealTimeBill_I3_001.r")) && Files.exists(in.resolve("BilActRealTimeBill_I3_002.r.tmp")));
		// Only the loaded file is logged, with error_flag 0.
		assertEquals(Arrays.asList("BilActRealTimeBill_I3_001.r 0"), db.queryForList(
				"select file_name || ' ' || error_flag from log_file2db where file_name like '%_I3_%'", String.class));
	}
}
