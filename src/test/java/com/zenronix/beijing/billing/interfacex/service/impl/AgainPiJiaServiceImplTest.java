/*
 * Runs the re-rating export over call rows dated in the first hour of the current month. The
 * output folders and a page size of 2 are set as system properties before the context starts. The
 * first pijia call writes the yy and dx files. After setTeleType("CTC") a second call writes the
 * ctc file. contents() reads each folder's files in name order for comparison.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

class AgainPiJiaServiceImplTest {
	@Test
	void writesTheFirstHourOfTheMonthAsPagedGsmFilesAndCtcFiles(@TempDir Path dir) throws Exception {
		for (String d : new String[] { "yy", "dx", "sj", "ctc" }) {
			Files.createDirectories(dir.resolve(d));
			// Each path gets a trailing slash, so the properties name folders.
			System.setProperty("againPijia." + d + "DirPath", dir.resolve(d) + "/");
		}
		// With 2 per file, the three yy rows inside the hour come out as two files, I8a and I8c in
		// the first and I8b in the second. I8d, at 01010001, falls outside the hour.
		System.setProperty("againPijia.filenum", "2");
		String m = new SimpleDateFormat("yyyyMM").format(new Date());
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("againPijiaGSM.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from jido_yy");
			db.update("delete from jido_dx");
			db.update("delete from jido_ctc");
			db.update("insert into jido_yy (cdr_type, org_number, trim_number, start_time, duration) values "
					+ "('1', 'I8a', '139', ?, '60'), ('1', 'I8b', '139', ?, '5'), ('1', 'I8c', '139', ?, '7'), ('1', 'I8d', '139', ?, '9')",
					m + "01000510", m + "01005959", m + "01003000", m + "01010001");
			db.update("insert into jido_dx (cdr_type, org_number, trim_number, start_time) values ('2', 'I8e', '138', ?)", m + "01000100");
			db.update("insert into jido_ctc (cdr_type, start_time, schar1, schar2) values ('MO', ?, 'I8f', 'x'), ('GS', ?, 'I8g', null)",
					m + "01000200", m + "01000300");
			AgainPiJiaServiceImpl service = (AgainPiJiaServiceImpl) context.getBean("againPiJiaImpl");
			service.pijia();
			assertEquals("[1,,,,I8a,,139,,%101000510,60,,,,,,,,,,,,,\r\n1,,,,I8c,,139,,%101003000,7,,,,,,,,,,,,,\r\n, "
					+ "1,,,,I8b,,139,,%101005959,5,,,,,,,,,,,,,\r\n]", contents(dir.resolve("yy")).toString().replace(m, "%1"));
			assertEquals(1, contents(dir.resolve("dx")).size());
			service.setTeleType("CTC");
			service.pijia();
			// CTC rows are pipe-separated and a null schar2 prints as an empty field.
			assertEquals("[I8f|x|||||||||||||||||||\r\n, I8g||||||||||||||||||||||\r\n]", contents(dir.resolve("ctc")).toString());
		}
	}

	/**
	 * Sorting by path makes the file order match the names the service gives, so page order can be
	 * asserted.
	 */
	private static List<String> contents(Path dir) throws IOException {
		List<String> files = new ArrayList<String>();
		try (Stream<Path> s = Files.list(dir).sorted()) {
			for (Path p : (Iterable<Path>) s::iterator)
				files.add(new String(Files.readAllBytes(p)));
		}
		return files;
	}
}
