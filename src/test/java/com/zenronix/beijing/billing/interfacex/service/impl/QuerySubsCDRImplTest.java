/*
 * Checks a paged voice-record query for one billing month: the total count, the page count, the
 * total charge over all matching records, and the content of the first page. Setup seeds the user,
 * the unit type of two acct item codes, a rule mapping call_type I4MO to a display name, a
 * recording file for one call, and four cdr_detail rows.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.CDRDto;
import com.zenronix.beijing.billing.dto.QuerySubsCDRInfo;
import com.zenronix.beijing.billing.dto.SubsCDR;
import com.zenronix.beijing.billing.interfacex.service.QuerySubsCDR;

class QuerySubsCDRImplTest {
	@Test
	void returnsOnePageOfVoiceRecordsWithCountAndTotalCharge() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsCdrQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id like 'I4SC%'");
			db.update("delete from cdr_detail where servid like 'I4SC%'");
			db.update("delete from code_act_acct_item where acct_item_code between 134000100 and 134000199");
			db.update("delete from rule_parameters where para_name = 'QuerySubsCdr' and para_char3 like 'I4%'");
			db.update("delete from privnum_mess_receive_his where callid like 'I4%'");
			db.update("insert into info_user (user_id, device_number, main_ofr_id) values ('I4SC1', '13400000501', 'CARHOME')");
			// 134000101 has unit type 0 and 134000103 has unit type 1. 134000102 has no row here.
			db.update("insert into code_act_acct_item (acct_item_code, unit_type_id) values (134000101, 0), (134000103, 1)");
			// For service type "1" and the CallType rule, this row maps I4MO to "calling".
			db.update("insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4) values "
					+ "(5020, 'QuerySubsCdr', '1', 'CallType', 'I4MO', 'calling')");
			// The insert is positional: callid, then recording file name.
			db.update("insert into privnum_mess_receive_his values ('I4CALL1', 'I4rec1.mp3')");
			String cols = "insert into cdr_detail (cdr_type, partition_id, servid, callid, call_type, callingparty, calledparty, payflag, "
					+ "starttime, callduration, tariffinfo) values ";
			// Tariffinfo lists code:amount pairs separated by semicolons, so the first record
			// charges 30 + 5 = 35. The cdr_type 300 row is not counted, which leaves three
			// records. The third record's 900 on a unit-type-1 item is left out of the total,
			// which stays at 30 + 5 + 20 = 55, while the 5 on 134000102 with no unit row still
			// counts.
			db.update(cols + "('100', '11', 'I4SC1', 'I4CALL1', 'I4MO', '13400000501', '13800000001', 0, '2026-11-02 10:00:00', 60, '134000101:30;134000102:5'), "
					+ "('100', '11', 'I4SC1', null, 'I4MT', '13800000002', '13400000501', 1, '2026-11-03 11:00:00', 20, '134000101:20'), "
					+ "('100', '11', 'I4SC1', null, 'I4MO', '13400000501', '13800000003', 0, '2026-11-20 12:00:00', 9, '134000103:900'), "
					+ "('300', '11', 'I4SC1', null, 'I4MO', '13400000501', '13800000005', 0, '2026-11-22 12:00:00', 0, '134000101:10')");

			QuerySubsCDRInfo info = new QuerySubsCDRInfo();
			info.setServiceType("1");
			info.setMSISDN("13400000501");
			info.setBillCycleID(202611);
			info.setPageIndex(1);
			// Three records at two per page give two pages, and page 1 holds two entries.
			info.setRowPerPage(2);
			SubsCDR cdr = TestSupport.refer(QuerySubsCDR.class, "subsCdrQuery").query(info);
			assertEquals("1", cdr.getStatus());
			assertEquals(3, cdr.getTotalRecord());
			assertEquals(2, cdr.getPageCount());
			assertEquals(30 + 5 + 20, cdr.getTotalCharge());
			assertEquals(2, cdr.getCDRDtoList().size());
			// The first page follows starttime order, so the outgoing call comes before the
			// incoming one.
			CDRDto first = cdr.getCDRDtoList().get(0);
			assertEquals("13800000001", first.getCalledNumber());
			assertEquals("calling", first.getCallType());
			assertEquals(35, first.getCharge());
			// The record URL ends with the file name stored for callid I4CALL1 in
			// privnum_mess_receive_his.
			assertEquals("http://127.0.0.1/record/I4rec1.mp3", first.getRecordUrl());
			assertEquals("13800000002", cdr.getCDRDtoList().get(1).getCalledNumber());
		}
	}
}
