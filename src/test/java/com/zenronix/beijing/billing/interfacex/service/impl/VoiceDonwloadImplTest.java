/*
 * Runs the two recording download pipelines against a local HTTP server. One reads
 * q_transfer_download and fills cdr100_transfer; the other reads q_transfer_download_jdn, fills
 * cdr100_transfer_jdn and archives into q_transfer_download_jdn_his. Output directories and the
 * poll interval come from system properties set before the contexts load. The test polls both
 * queues until only the failing call remains, then checks file names and contents.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.sun.net.httpserver.HttpServer;

class VoiceDonwloadImplTest {
	@Test
	void downloadsQueuedRecordingsAndKeepsFailuresQueued() throws Exception {
		// Port 0 lets the system pick a free port, which the URL below reads back.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the request path as the body, so each saved file's content shows which URL it
		// came from; any path containing I7D3 answers 404.
		http.createContext("/rec/", x -> {
			byte[] body = x.getRequestURI().getPath().getBytes();
			x.sendResponseHeaders(x.getRequestURI().getPath().contains("I7D3") ? 404 : 200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		http.start();
		Path dir = Files.createTempDirectory("i7voice");
		System.setProperty("interfacex.voice.dir", dir + "/rl/");
		System.setProperty("interfacex.voice.jdn.dir", dir + "/jdn/");
		System.setProperty("interfacex.voice.interval", "1");
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/rec/";
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			// Clears the I7D rows from both queues, both CDR tables and the jdn history.
			for (String t : new String[] { "cdr100_transfer", "q_transfer_download", "cdr100_transfer_jdn", "q_transfer_download_jdn", "q_transfer_download_jdn_his" })
				db.update("delete from " + t + " where callid like 'I7D%'");
			for (String id : new String[] { "I7D1", "I7D2", "I7D3" }) {
				db.update("insert into cdr100_transfer (callid, partitionid) values (?, '12')", id);
				db.update("insert into q_transfer_download (callid, origcalled, recordurl, state) values (?, '17700000071', ?, 0)", id, url + id);
			}
			for (String id : new String[] { "I7D4", "I7D5" }) {
				db.update("insert into cdr100_transfer_jdn (callid, partitionid, state) values (?, '12', 0)", id);
				// cdr_sub_type 1004 reappears in the saved jdn file name and in the history's
				// voicefilename.
				db.update("insert into q_transfer_download_jdn (callid, recordurl, state, cdr_sub_type, processtime) values (?, ?, 0, '1004', '20261201000000')", id, url + id);
			}
			// Lists callid:state for every I7D row still queued; downloaded rows leave the queues,
			// and the failed one stays behind with state 1.
			String left = "select string_agg(callid || ':' || state, ',') from (select callid, state from q_transfer_download"
					+ " union all select callid, state from q_transfer_download_jdn) q where callid like 'I7D%'";
			try (ClassPathXmlApplicationContext rl = new ClassPathXmlApplicationContext("receiveJDNCdr.xml");
					ClassPathXmlApplicationContext jdn = new ClassPathXmlApplicationContext("dealJDNCdr.xml")) {
				// Waits up to 100 × 200 ms; closing both contexts afterwards stops the downloaders
				// before the asserts run.
				for (int i = 0; i < 100 && !"I7D3:1".equals(db.queryForObject(left, String.class)); i++)
					Thread.sleep(200);
			}
			assertEquals("I7D3:1", db.queryForObject(left, String.class));
			String rlFile = db.queryForObject("select videofilename from cdr100_transfer where callid = 'I7D1'", String.class);
			// Past its first 10 characters, the name is the called number, an underscore and the
			// callid.
			assertEquals("17700000071_I7D1.mp3", rlFile.substring(10));
			assertEquals("/rec/I7D1", Files.readString(dir.resolve("rl/" + rlFile)));
			String jdnFile = db.queryForObject("select videofilename from cdr100_transfer_jdn where callid = 'I7D4'", String.class);
			assertTrue(jdnFile.endsWith("_1004_I7D4.mp3"));
			assertEquals("/rec/I7D4", Files.readString(dir.resolve("jdn/" + jdnFile)));
			// Both successful jdn downloads moved to history with the sub type in their file name.
			assertEquals(2, db.queryForObject("select count(*) from q_transfer_download_jdn_his where callid like 'I7D%' and voicefilename like '%_1004_I7D%'", Integer.class));
		} finally {
			http.stop(0);
			System.clearProperty("interfacex.voice.interval");
		}
	}
}
