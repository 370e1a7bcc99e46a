/*
 * Checks that dealJDN, fed with the records returned by getInitRLCdr, moves pending JDN transfer
 * records to state 1 and stamps the group of the user whose device number matches origcalled. One
 * user is seeded into group I7G4, and four records are seeded: two match that user, one matches no
 * user, and one is already in state 1. After processing, the table is read back as one string, and
 * getInitRLCdr is called again to show that processed records are no longer returned.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.interfacex.service.DealJDNCdrProcess;

class DealJDNCdrProcessImplTest {
	@Test
	void setsTheGroupAndMovesInitialRecordsOn() throws Exception {
		// The try-with-resources closes the Spring context, and with it the data source, even when
		// an assertion fails.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("dealJDNCdr.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			// Rows are deleted before they are inserted so a rerun starts from the same data; the
			// I7J and I7U4 keys keep the cleanup away from other rows.
			db.update("delete from cdr100_transfer_jdn where callid like 'I7J%'");
			db.update("delete from info_user where user_id = 'I7U4'");
			db.update("delete from group_member_rel where user_id = 'I7U4'");
			db.update("insert into info_user (user_id, device_number) values ('I7U4', '17700000074')");
			db.update("insert into group_member_rel (group_id, user_id) values ('I7G4', 'I7U4')");
			db.update("insert into cdr100_transfer_jdn (callid, origcalled, receivetime, state) values ('I7J1', '17700000074', '20000101000000', 0),"
					+ " ('I7J2', '17700000074', '20000101000000', 0), ('I7J3', '17799999999', '20000101000000', 0), ('I7J4', '17700000074', '20000101000000', 1)");

			DealJDNCdrProcess deal = (DealJDNCdrProcess) context.getBean("dealJDNCdrProcess");
			deal.dealJDN(deal.getInitRLCdr());
			// string_agg is ordered by callid, and coalesce turns a null groupid into an empty
			// field. So I7J3, which matches no user, reads as "I7J3:1:". I7J4 matches the member
			// but stays without a group, which shows that a record already in state 1 is not
			// picked up.
			assertEquals("I7J1:1:I7G4,I7J2:1:I7G4,I7J3:1:,I7J4:1:", db.queryForObject("select string_agg(callid || ':' || state || ':' || coalesce(groupid, ''), ','"
					+ " order by callid) from cdr100_transfer_jdn where callid like 'I7J%'", String.class));
			// A second fetch after dealJDN must hold none of the I7J records, so the state change
			// is what keeps them from being processed twice.
			assertTrue(deal.getInitRLCdr().stream().noneMatch(c -> c.getCallId().startsWith("I7J")));
		}
	}
}
