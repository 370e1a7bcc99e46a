/*
 * Checks the recording hand-out jobs. Files in the local rl and jdn directories are sent to an
 * in-process SFTP peer, backed up and removed locally. The rl file belongs to a user whose group
 * has an EXPERTCDRVIDEO rule naming the peer, the remote directory and a backup root; the jdn
 * files are sorted into active or passive directories. The test waits until only the file with no
 * rule is left locally.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.sql.DataSource;

import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.stub.SftpPeer;

class VoiceHandOutImplTest {
	@Test
	void uploadsRenamesBacksUpAndDeletesRecordings() throws Exception {
		// Everything lives under one temp directory: the SFTP root, the two local recording
		// directories and the backup root.
		Path tmp = Files.createTempDirectory("i7handout"), root = tmp.resolve("sftp"), rl = tmp.resolve("rl"), jdn = tmp.resolve("jdn");
		for (Path p : new Path[] { root.resolve("i7"), root.resolve("jdn/active"), root.resolve("jdn/passive"), rl, jdn, tmp.resolve("bak") })
			Files.createDirectories(p);
		// The rl name embeds the user's device number; the jdn names embed sub type 1004 or 1001,
		// and the asserts show that 1004 lands in active and 1001 in passive.
		String rlFile = "202612150117700000073_I7V1.mp3", active = "20261215010000_1004_I7V2.mp3", passive = "20261215010000_1001_I7V3.mp3";
		Files.writeString(rl.resolve(rlFile), "v1");
		// I7U4's group has no upload rule: its recording stays
		String kept = "202612150117700000074_I7V4.mp3";
		Files.writeString(rl.resolve(kept), "v4");
		Files.writeString(jdn.resolve(active), "v2");
		Files.writeString(jdn.resolve(passive), "v3");
		System.setProperty("interfacex.voice.dir", rl + "/");
		System.setProperty("interfacex.voice.jdn.dir", jdn + "/");
		// Listens on 22070, the port given in the rule's connection string below.
		SshServer sftp = SftpPeer.start(22070, root, "billing", "billing");
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			db.update("delete from info_user where user_id in ('I7U3', 'I7U4')");
			db.update("delete from group_member_rel where user_id in ('I7U3', 'I7U4')");
			db.update("delete from rule_parameters where para_char1 = 'I7G3'");
			db.update("insert into info_user (user_id, device_number) values ('I7U3', '17700000073'), ('I7U4', '17700000074')");
			db.update("insert into group_member_rel (group_id, user_id) values ('I7G3', 'I7U3'), ('I7G4', 'I7U4')");
			// Group I7G3's rule carries the connection string, the remote directory /i7/ and the
			// backup root; group I7G4 gets no rule.
			db.update("insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4, para_num1)"
					+ " values (5041, 'EXPERTCDRVIDEO', 'I7G3', '127.0.0.1:22070:billing:billing', '/i7/', ?, 1)", tmp + "/bak/");
			try (ClassPathXmlApplicationContext a = new ClassPathXmlApplicationContext("receiveJDNCdr.xml");
					ClassPathXmlApplicationContext b = new ClassPathXmlApplicationContext("dealJDNCdr.xml")) {
				// Stops waiting once rl holds only the kept file and jdn is empty, or after about
				// 20 s.
				for (int i = 0; i < 100 && (rl.toFile().list().length > 1 || jdn.toFile().list().length > 0); i++)
					Thread.sleep(200);
			}
		} finally {
			sftp.stop(true);
		}
		assertEquals("v1", Files.readString(root.resolve("i7/" + rlFile)));
		assertEquals("v2", Files.readString(root.resolve("jdn/active/" + active)));
		assertEquals("v3", Files.readString(root.resolve("jdn/passive/" + passive)));
		// The backup lands in a subdirectory named after the group.
		assertEquals("v1", Files.readString(tmp.resolve("bak/I7G3/" + rlFile)));
		// Passive jdn recordings also get a copy under target/voice-jdn-bak, outside the temp
		// directory.
		assertTrue(Files.exists(Paths.get("target/voice-jdn-bak/passive/" + passive)));
		assertEquals("[" + kept + "]", Arrays.toString(rl.toFile().list()));
		assertEquals(0, jdn.toFile().list().length);
	}
}
