/*
 * Seeds one user, its payment relation and four balance books under pay id I5P3, sends four adjust
 * requests through the remote service, then reads back both the books and bil_act_accesslog. Every
 * seeded key starts with I5, so the deletes at the top let a rerun start from the same rows.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.ResourceAdjustRequest;
import com.zenronix.beijing.billing.interfacex.service.ResourceAdjust;

class ResourceAdjustImplTest {
	/**
	 * Channel is fixed at 7, so two requests with the same session id always collide on the
	 * session and channel pair.
	 */
	static ResourceAdjustRequest adjust(String session, String nbr, int balanceTypeId, long value) {
		ResourceAdjustRequest r = new ResourceAdjustRequest();
		r.setSessionId(session);
		r.setChannelNo("7");
		r.setMSISDN(nbr);
		r.setBalanceTypeId(balanceTypeId);
		r.setAdjustValue(value);
		return r;
	}

	@Test
	void adjustsTheEarliestExpiringValidBookOncePerSessionAndChannel() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("Resource2Account.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id like 'I5%'");
			db.update("delete from pay_user_rel where user_id like 'I5%'");
			db.update("delete from info_pay_balance where pay_id like 'I5%'");
			db.update("delete from bil_act_accesslog where pay_id like 'I5%'");
			db.update("delete from balance_adjust_log where session_id like 'I5%'");
			db.update("insert into info_user (user_id, device_number) values ('I5U3', '13500000003')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I5U3', 'I5P3', '0')");
			// Type 10 has books expiring in 10 and 20 days, plus -5033, which expired yesterday;
			// type 11 has only -5034.
			db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, balance, real_balance, eff_date, exp_date) values "
					+ "(-5031, 'I5P3', 10, 100, 100, current_date - 1, current_date + 10), (-5032, 'I5P3', 10, 500, 500, current_date - 1, current_date + 20), "
					+ "(-5033, 'I5P3', 10, 900, 900, current_date - 9, current_date - 1), (-5034, 'I5P3', 11, 1000, 1000, current_date - 1, current_date + 10)");

			ResourceAdjust service = TestSupport.refer(ResourceAdjust.class, "resource2Account");
			// Deducting 30 from type 10 hits -5031 because it expires first among the valid books:
			// 100 becomes 70.
			assertEquals("1", service.doProcess(adjust("I5S1", "13500000003", 10, -30)).getStatus());
			assertEquals("1", service.doProcess(adjust("I5S2", "13500000003", 11, 24)).getStatus());
			// Session I5S1 on channel 7 is refused with the duplicate-request message although the
			// balance type differs, so -5034 keeps the 1024 that I5S2 set.
			assertEquals("重复的调账请求", service.doProcess(adjust("I5S1", "13500000003", 11, 24)).getErrorMessage());
			// Deducting 71 from type 10 fails with this code, because 71 exceeds the 70 left in
			// -5031; it is not spread onto -5032, which stays at 500.
			assertEquals("ZSMART-CC-00221", service.doProcess(adjust("I5S3", "13500000003", 10, -71)).getErrorCode());

			assertEquals("-5031:70,-5032:500,-5033:900,-5034:1024", db.queryForObject("select string_agg(balance_id || ':' || real_balance, ',' "
					+ "order by balance_id desc) from info_pay_balance where pay_id = 'I5P3'", String.class));
			// Only the two accepted adjustments are logged: the deduction with access_tag 1 and
			// the top-up with 0, each with its old and new balance.
			assertEquals("-5031:1:100:70,-5034:0:1000:1024", db.queryForObject("select string_agg(balance_id || ':' || access_tag || ':' || old_balance "
					+ "|| ':' || new_balance, ',' order by operate_id) from bil_act_accesslog where pay_id = 'I5P3'", String.class));
		}
	}
}
