/*
 * Checks the two receive endpoints of one bean. receiveCdr stores a record with the group found
 * from OrigCalled and queues it for download. receive stores a JDN record in state 0 and queues it
 * with its CdrSubType. Both accept two distinct call ids, reject a repeated call id, and reject a
 * record with a required key missing, each with its own error code.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.interfacex.service.ReceiveCDR;
import com.zenronix.beijing.billing.interfacex.service.ReceiveCdrForJDN;

class ReceiveCDRImplTest {
	/**
	 * Only CallId varies. OrigCalled equals the seeded user's device number, so the group lookup
	 * hits I7G1.
	 */
	static JSONObject cdr(String callId) {
		return JSONObject.fromObject("{CallId:'" + callId + "',Caller:'13800000001',OrigCalled:'17700000071',TransferCall:'4001',"
				+ "CalledResult:'0',CallerStartTime:'20261201100000',CalledAnswerTime:'20261201100010',CdrSubType:'1004',JdnNumber:'J71'}");
	}

	@Test
	void storesRlAndJdnRecordsAndRejectsMissingKeysAndRepeats() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("receiveJDNCdr.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			// Both stores and both queues are cleared by the I7R prefix so a rerun does not trip
			// the repeat check.
			for (String t : new String[] { "cdr100_transfer", "q_transfer_download", "cdr100_transfer_jdn", "q_transfer_download_jdn" })
				db.update("delete from " + t + " where callid like 'I7R%'");
			db.update("delete from info_user where user_id like 'I7%'");
			db.update("delete from group_member_rel where user_id like 'I7%'");
			db.update("insert into info_user (user_id, device_number) values ('I7U1', '17700000071')");
			db.update("insert into group_member_rel (group_id, user_id) values ('I7G1', 'I7U1')");

			ReceiveCDR rl = TestSupport.refer(ReceiveCDR.class, "receiveJDNCdr");
			assertEquals("1", rl.receiveCdr(cdr("I7R1")).getString("Status"));
			assertEquals("1", rl.receiveCdr(cdr("I7R2")).getString("Status"));
			// Sending I7R1 again gives S-SIM-03000, and no second row is written, as the counts
			// below show.
			assertEquals("S-SIM-03000", rl.receiveCdr(cdr("I7R1")).getString("ErrorCode"));
			JSONObject noCaller = cdr("I7R3");
			// Removing Caller gives S-SIM-03002, and the record is not stored.
			noCaller.remove("Caller");
			assertEquals("S-SIM-03002", rl.receiveCdr(noCaller).getString("ErrorCode"));
			// The two accepted records both carry I7G1. string_agg has no order here, but the two
			// values are equal.
			assertEquals("I7G1,I7G1", db.queryForObject("select string_agg(groupid, ',') from cdr100_transfer where callid like 'I7R%'", String.class));
			assertEquals(2, db.queryForObject("select count(*) from q_transfer_download where callid in ('I7R1', 'I7R2')", Integer.class));

			// The same bean is fetched through its second interface.
			ReceiveCdrForJDN jdn = TestSupport.refer(ReceiveCdrForJDN.class, "receiveJDNCdr");
			assertEquals("1", jdn.receive(cdr("I7R4")).getString("Status"));
			assertEquals("1", jdn.receive(cdr("I7R5")).getString("Status"));
			assertEquals("S-SIM-03000", jdn.receive(cdr("I7R4")).getString("ErrorCode"));
			JSONObject noStart = cdr("I7R6");
			// For the JDN path, a missing CallerStartTime gives S-SIM-03006.
			noStart.remove("CallerStartTime");
			assertEquals("S-SIM-03006", jdn.receive(noStart).getString("ErrorCode"));
			// Stored JDN records start in state 0 and keep the JdnNumber from the request.
			assertEquals("I7R4:0:J71,I7R5:0:J71", db.queryForObject("select string_agg(callid || ':' || state || ':' || jdnnumber, ',' order by callid)"
					+ " from cdr100_transfer_jdn where callid like 'I7R%'", String.class));
			// Each accepted JDN record is also queued with its CdrSubType.
			assertEquals("1004,1004", db.queryForObject("select string_agg(cdr_sub_type, ',') from q_transfer_download_jdn where callid like 'I7R%'", String.class));
		}
	}
}
