/*
 * Checks that doRes2Acct credits each resource of a product to a new balance on the user's pay id,
 * links each balance to the user product and serial, and refuses a second credit of the same user
 * product in the same month. The test makes one successful call, a repeat with a new serial, and a
 * call for an unknown number. It then reads back the balances and the link rows.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.Resource2AccountInfo;
import com.zenronix.beijing.billing.interfacex.service.Resource2Account;

class Resource2AccountImplTest {
	/**
	 * The product id and the effective window are fixed, so calls differ only in serial, number
	 * and user product.
	 */
	static Resource2AccountInfo info(String sn, String nbr, String userProductId) {
		Resource2AccountInfo i = new Resource2AccountInfo();
		i.setSerialNo(sn);
		i.setMSISDN(nbr);
		i.setProductId("I5PRD1");
		i.setUserProductId(userProductId);
		i.setEffDate("20261201");
		i.setExpDate("20261231");
		return i;
	}

	@Test
	void bindsTheProductResourcesToNewBooksOnceAMonth() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("Resource2Account.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel", "life_product_resource_rel" })
				db.update("delete from " + t + " where user_id like 'I5%'");
			db.update("delete from info_pay_balance where pay_id like 'I5%'");
			db.update("delete from rule_product_resource where product_id like 'I5%'");
			// An active accounting month row is added only when none covers now; the conditional
			// insert keeps reruns from adding a second one.
			db.update("insert into code_acct_month (acct_month, use_tag, act_tag, act_eff_date, act_exp_date) select 999912, '1', '0', "
					+ "date_trunc('month', now()), date_trunc('month', now()) + interval '1 month' - interval '1 second' where not exists "
					+ "(select 1 from code_acct_month where act_eff_date <= now() and act_exp_date >= current_date)");
			db.update("insert into info_user (user_id, device_number) values ('I5U2', '13500000002')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I5U2', 'I5P2', '0')");
			// Resource type 1 with value 300 feeds balance type 10, and resource type 2 with value
			// 500 feeds type 11.
			db.update("insert into rule_product_resource (product_id, product_type, ofr_c_id, resource_type, resource_value, balance_type_id) "
					+ "values ('I5PRD1', 1, 'I5OFR', 1, 300, 10), ('I5PRD1', 1, 'I5OFR', 2, 500, 11)");

			Resource2Account service = TestSupport.refer(Resource2Account.class, "resource2Account");
			assertEquals("1", service.doRes2Acct(info("I5SN21", "13500000002", "I5UP1")).getStatus());
			// A second call for I5UP1 in the same month is refused even under a new serial, and
			// the result carries an error message.
			assertEquals("产品资源本月已到账", service.doRes2Acct(info("I5SN22", "13500000002", "I5UP1")).getErrorMessage());
			// An unknown number gives 00003.
			assertEquals("ZSMART-CC-00003", service.doRes2Acct(info("I5SN23", "13500009999", "I5UP2")).getErrorCode());

			// Type 10 receives 300 unchanged, while type 11 receives 512000, which is 500 × 1024,
			// so resource type 2 is scaled by 1024. Only two rows exist, so the refused calls
			// wrote nothing.
			assertEquals("10:300,11:512000", db.queryForObject("select string_agg(balance_type_id || ':' || balance, ',' order by balance_type_id) "
					+ "from info_pay_balance where pay_id = 'I5P2'", String.class));
			// Each of the two new balances is linked by balance_id and balance_type_id to the
			// user, the user product and the serial of the successful call.
			assertEquals(2, db.queryForObject("select count(*) from life_product_resource_rel r join info_pay_balance b using (balance_id, balance_type_id) "
					+ "where r.user_id = 'I5U2' and r.user_product_id = 'I5UP1' and r.serial_num = 'I5SN21' and b.pay_id = 'I5P2'", Integer.class));
		}
	}
}
