/*
 * Checks that the current-consumption query returns this month's fees per acct_item_code and the
 * used amount of each balance that is valid today. The user has one pay relation. Bill rows go
 * into the current month's partition, and three balances are seeded with different validity
 * windows.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.CurrentConsume;
import com.zenronix.beijing.billing.dto.CurrentConsumeQueryInfo;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentConsume;

class QueryCurrentConsumeImplTest {
	@Test
	void returnsThisMonthsFeesAndUsedBalances() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("currentConsumeQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel", "bil_act_real_time_bill" })
				db.update("delete from " + t + " where user_id = 'I4CC1'");
			db.update("delete from info_pay_balance where pay_id like 'I4CC%'");
			// Calendar.MONTH is zero-based, so one is added and the value padded to two digits to
			// match partition_num.
			String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
			db.update("insert into info_user (user_id, device_number) values ('I4CC1', '13400000201')");
			// The only pay relation has default_tag '0', and it is still used.
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I4CC1', 'I4CCP1', '0')");
			// Code 101 should sum 300 + 200 to 500, and 102 gives 40.
			db.update("insert into bil_act_real_time_bill (user_id, pay_id, partition_num, acct_item_code, fee) values "
					+ "('I4CC1', 'I4CCP1', ?, 101, 300), ('I4CC1', 'I4CCP1', ?, 101, 200), ('I4CC1', 'I4CCP1', ?, 102, 40)", month, month, month);
			// The type-7 balance is valid only today (eff_date equals exp_date) and is still
			// counted, so both ends of the range are inclusive. The type-8 balance spanning today
			// counts with 2048. The type-8 balance that expired 30 days ago is excluded, so the
			// list holds two entries.
			db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, used_balance, eff_date, exp_date) values "
					+ "(13400000201, 'I4CCP1', 7, 60, current_date, current_date), (13400000203, 'I4CCP1', 8, 2048, current_date - 1, current_date + 1), (13400000204, 'I4CCP1', 8, 99, current_date - 60, current_date - 30)");

			CurrentConsumeQueryInfo info = new CurrentConsumeQueryInfo();
			info.setMSISDN("13400000201");
			CurrentConsume consume = TestSupport.refer(QueryCurrentConsume.class, "currentConsumeQuery").query(info);
			assertEquals("1", consume.getStatus());
			assertEquals(2, consume.getBalanceConsumeDataList().size());
			assertEquals(500, consume.getBalanceConsumeDataList().get(0).getFee());
			assertEquals(40, consume.getBalanceConsumeDataList().get(1).getFee());
			assertEquals(2, consume.getBalanceConsumeResourceList().size());
			// In the resource list, para_char1 carries the balance type and getFee carries
			// used_balance.
			assertEquals(7, consume.getBalanceConsumeResourceList().get(0).getPara_char1());
			assertEquals(60, consume.getBalanceConsumeResourceList().get(0).getFee());
			assertEquals(2048, consume.getBalanceConsumeResourceList().get(1).getFee());
		}
	}
}
