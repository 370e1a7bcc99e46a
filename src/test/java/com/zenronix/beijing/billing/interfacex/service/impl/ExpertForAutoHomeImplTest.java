/*
 * Runs the export against a local SFTP stub and checks both the uploaded file and the log row. A
 * rule_parameters row for group I7G6 holds the upload settings. Three transfer records are seeded:
 * two fall inside the window passed to expert and one falls just after it. The file name is then
 * read from log_cdr_expert_his for that window, and the file is read from the stub's directory.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.sql.DataSource;

import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.interfacex.service.ExpertForAutoHome;
import com.zenronix.stub.SftpPeer;

class ExpertForAutoHomeImplTest {
	@Test
	void exportsTheWindowAndUploadsIt() throws Exception {
		Path tmp = Files.createTempDirectory("i7autohome");
		// The remote subdirectory has to exist under the stub root before the upload, because the
		// rule row points the upload at it.
		Files.createDirectories(tmp.resolve("sftp/ah"));
		// The port and the credentials here must match those packed into para_char2 below.
		SshServer sftp = SftpPeer.start(22073, tmp.resolve("sftp"), "billing", "billing");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("expertCDRofAutoHome.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from rule_parameters where para_char1 = 'I7G6'");
			db.update("delete from log_cdr_expert_his where group_id = 'I7G6'");
			db.update("delete from cdr100_transfer where callid like 'I7A%'");
			// para_char2 packs host, port, user, password and a file-name prefix, separated by
			// colons. para_char3 is the remote directory relative to the stub root. para_char4 is
			// the local directory, bound as a parameter with a trailing slash.
			db.update("insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4)"
					+ " values (5042, 'AUTOHOME-CDR-GIVEOUT', 'I7G6', '127.0.0.1:22073:billing:billing:I7AH_', '/ah/', ?)", tmp + "/");
			// I7A3 has a receivetime after the window end, so it is left out. I7A2 has null start
			// and end times, which shows how missing values are written.
			db.update("insert into cdr100_transfer (callid, caller, origcalled, called, calledresult, groupid, partitionid, receivetime, callerstarttime, callerendtime) values"
					+ " ('I7A1', '1381', '1771', '1391', '0', 'I7G6', '10', '20261001000000', '20261001000000', '20261001000100'),"
					+ " ('I7A2', '1382', '1772', '1392', '0', 'I7G6', '10', '20261001235959', null, null),"
					+ " ('I7A3', '1383', '1773', '1393', '0', 'I7G6', '10', '20261002000001', null, null)");

			((ExpertForAutoHome) context.getBean("expertForAutoHome")).expert("20261001000000", "20261002000000");

			// The pipes are stripped from the logged name before it is used to find the uploaded
			// file.
			String file = db.queryForObject("select filename from log_cdr_expert_his where group_id = 'I7G6' and cdr_source = 'AUTOHOME'"
					+ " and expert_start_time = '20261001000000' and expert_end_time = '20261002000000'", String.class).replace("|", "");
			// Fields are pipe-separated, and each line ends with CRLF. Null columns come out as
			// the text "null". The last field is the call length in seconds: a start and end one
			// minute apart give 60, and it is empty when the times are null.
			assertEquals("I7A1|1381|1771|1391|null|null||0|||20261001000000|20261001000100|60\r\n"
					+ "I7A2|1382|1772|1392|null|null||0|||null|null|\r\n", Files.readString(tmp.resolve("sftp/ah/" + file)));
			// Exactly one file lands in the remote directory, so the export uploads a single file
			// for the window.
			assertEquals(1, tmp.resolve("sftp/ah").toFile().list().length);
		} finally {
			// The stub is stopped in finally so that its port is freed even when the context or an
			// assertion fails.
			sftp.stop(true);
		}
	}
}
