/*
 * Tests the call-transfer CDR export for one configured group. The first test starts an SFTP peer
 * rooted at a temporary folder, seeds a rule and a closed history row, and runs expert for that
 * rule. It then checks that a new history row covers the next hour, that the uploaded file holds
 * that hour's CDRs and that the earlier row is no longer marked last. The second test points the
 * rule at a port with no server and checks that expert throws and leaves the history as it was.
 */
package com.zenronix.beijing.billing.interfacex.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.sql.DataSource;

import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.stub.SftpPeer;

class ExpertRLCdrForCallTransferPartnerTest {
	@Test
	void exportsTheNextWindowUploadsItAndAdvancesTheHistory() throws Exception {
		Path tmp = Files.createTempDirectory("i7expert");
		Files.createDirectories(tmp.resolve("sftp/cdr"));
		SshServer sftp = SftpPeer.start(22072, tmp.resolve("sftp"), "billing", "billing");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("expertCdrForCallTransferPartner.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from rule_parameters where para_char1 = 'I7G5'");
			db.update("delete from log_cdr_expert_his where group_id = 'I7G5'");
			db.update("delete from cdr100_transfer where callid like 'I7E%'");
			// para_char2 carries the host, port, user and password of the peer started above,
			// followed by I7CDR_. para_char4 is the local folder, bound as a parameter with a
			// trailing slash.
			db.update("insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4, para_num1)"
					+ " values (5042, 'RL-CDR-GIVEOUT', 'I7G5', '127.0.0.1:22072:billing:billing:I7CDR_', '/cdr/', ?, 60)", tmp + "/");
			// The previous window ended at 20261101000000 and is marked as the last one dealt
			// with, so the next pass starts there.
			db.update("insert into log_cdr_expert_his (group_id, expert_end_time, islastdeal, next_time, cdr_source) values ('I7G5', '20261101000000', 'Y', '20000101000000', 'RL')");
			db.update("insert into cdr100_transfer (callid, caller, origcalled, called, calledresult, groupid, partitionid, receivetime, callerstarttime, callerendtime,"
					+ " calledringtime, calledanswertime, calledendtime) values ('I7E1', '1381', '1771', '1391', '0', 'I7G5', '11', '20261101000000',"
					+ " '20261101000000', '20261101000100', '20261101000005', '20261101000010', '20261101000100')");
			// The exported window ends at 010000 and excludes it: I7E2 one second earlier is
			// exported, I7E3 exactly at the end is not, and I7E4 belongs to another group.
			db.update("insert into cdr100_transfer (callid, groupid, partitionid, receivetime) values ('I7E2', 'I7G5', '11', '20261101005959'),"
					+ " ('I7E3', 'I7G5', '11', '20261101010000'), ('I7E4', 'I7G9', '11', '20261101003000')");

			ExpertCdrForCallTransferPartner expert = (ExpertCdrForCallTransferPartner) context.getBean("expertCdrForCallTransferPartner");
			for (RuleParameters rule : expert.getAllCallTransferConfig())
				if ("I7G5".equals(rule.getPara_char1()))
					expert.expert(rule);

			List<String> his = db.queryForList("select coalesce(expert_start_time, '') || '-' || expert_end_time || ':' || islastdeal || ':' || coalesce(next_time, '') || ':' || coalesce(filename, '')"
					+ " from log_cdr_expert_his where group_id = 'I7G5' order by expert_end_time", String.class);
			assertEquals(2, his.size());
			// The old row stays with islastdeal set to N.
			assertEquals("-20261101000000:N:20000101000000:", his.get(0));
			// The file name comes after the last ':' and the stored filename ends with '|', which
			// is stripped off.
			String file = his.get(1).substring(his.get(1).lastIndexOf(':') + 1).replace("|", "");
			assertEquals("20261101000000-20261101010000:Y:20261101020300:" + file + "|", his.get(1));
			// The durations come from the times: answer 000010 to end 000100 gives 50, ring at
			// 000005 after a start of 000000 gives 5, and caller start to end gives 60. I7E2's
			// empty columns print "null" or nothing. Lines end in CRLF.
			assertEquals("I7E1|1381|1771|1391|20261101000010|20261101000100|50|0|5||20261101000000|20261101000100|60\r\n"
					+ "I7E2|null|null|null|null|null||null|||null|null|\r\n", Files.readString(tmp.resolve("sftp/cdr/" + file)));
			// Exactly one file arrived, so the export uploaded a single file for the window.
			assertEquals(1, tmp.resolve("sftp/cdr").toFile().list().length);
		} finally {
			sftp.stop(true);
		}
	}

	@Test
	void aFailedUploadLeavesTheHistoryForTheNextPass() throws Exception {
		Path tmp = Files.createTempDirectory("i7expert");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("expertCdrForCallTransferPartner.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from rule_parameters where para_char1 = 'I7G6'");
			db.update("delete from log_cdr_expert_his where group_id = 'I7G6'");
			// nothing listens on 22073
			db.update("insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4, para_num1)"
					+ " values (5042, 'RL-CDR-GIVEOUT', 'I7G6', '127.0.0.1:22073:billing:billing:I7CDR_', '/cdr/', ?, 60)", tmp + "/");
			db.update("insert into log_cdr_expert_his (group_id, expert_end_time, islastdeal, next_time, cdr_source) values ('I7G6', '20261101000000', 'Y', '20000101000000', 'RL')");

			ExpertCdrForCallTransferPartner expert = (ExpertCdrForCallTransferPartner) context.getBean("expertCdrForCallTransferPartner");
			for (RuleParameters rule : expert.getAllCallTransferConfig())
				if ("I7G6".equals(rule.getPara_char1()))
					assertThrows(Exception.class, () -> expert.expert(rule));

			// A failed upload adds no row and leaves the old one marked Y, so the next pass
			// retries the same window.
			assertEquals(List.of("20261101000000:Y"), db.queryForList("select expert_end_time || ':' || islastdeal from log_cdr_expert_his where group_id = 'I7G6'", String.class));
		}
	}
}
