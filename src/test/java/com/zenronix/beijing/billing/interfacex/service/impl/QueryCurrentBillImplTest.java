/*
 * Checks that queryCurrentBill returns the current month's bill items summed per acct_item_code,
 * and the error codes for three failure cases. Bill rows are written into the partition named
 * after the current month, across two pay ids of one user, plus a row in partition '00'. A second
 * user has a pay relation but no bill rows.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.CurrentBill;
import com.zenronix.beijing.billing.dto.QueryCurrentBillInfo;
import com.zenronix.beijing.billing.interfacex.service.QueryCurrentBill;

class QueryCurrentBillImplTest {
	@Test
	void returnsThisMonthsItemsOfTheDefaultPayRelation() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("currentBillQuery.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel", "bil_act_real_time_bill" })
				db.update("delete from " + t + " where user_id like 'I4CB%'");
			// Calendar.MONTH counts from 0, so one is added and the result is padded to two
			// digits; for example, the eleventh month gives "11".
			String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
			db.update("insert into info_user (user_id, device_number) values ('I4CB1', '13400000101'), ('I4CB2', '13400000102')");
			// I4CB1 has I4P1 with default_tag '1' and I4P2 with '0'. I4CB2 has only I4P3 and no
			// bill rows.
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I4CB1', 'I4P1', '1'), ('I4CB1', 'I4P2', '0'), ('I4CB2', 'I4P3', '1')");
			// The expected result is built only from I4P2 rows in the current partition: code 101
			// sums 500 + 250 to 750, and 202 gives 80. The 7000 on I4P1 and the 9000 in partition
			// '00' must be left out.
			db.update("insert into bil_act_real_time_bill (user_id, pay_id, partition_num, acct_item_code, fee) values "
					+ "('I4CB1', 'I4P2', ?, 101, 500), ('I4CB1', 'I4P2', ?, 101, 250), ('I4CB1', 'I4P2', ?, 202, 80), "
					+ "('I4CB1', 'I4P1', ?, 303, 7000), ('I4CB1', 'I4P2', '00', 404, 9000)", month, month, month, month);

			QueryCurrentBill service = TestSupport.refer(QueryCurrentBill.class, "currentBillQuery");
			CurrentBill bill = service.queryCurrentBill(info("13400000101"));
			assertEquals("1", bill.getStatus());
			assertEquals(2, bill.getCurrentBillDtoList().size());
			// Items come back in acct_item_code order, 101 before 202.
			assertEquals(101, bill.getCurrentBillDtoList().get(0).getAcct_item_code());
			assertEquals(750, bill.getCurrentBillDtoList().get(0).getFee());
			assertEquals(80, bill.getCurrentBillDtoList().get(1).getFee());
			// A known user with nothing billed this month gives 00016 rather than an empty list.
			assertEquals("ZSMART-CC-00016", service.queryCurrentBill(info("13400000102")).getErrorCode());
			// An unknown number gives 00003, and an empty MSISDN gives 00001.
			assertEquals("ZSMART-CC-00003", service.queryCurrentBill(info("13400000199")).getErrorCode());
			assertEquals("ZSMART-CC-00001", service.queryCurrentBill(info("")).getErrorCode());
		}
	}

	/**
	 * Builds a request with only the MSISDN set.
	 */
	private static QueryCurrentBillInfo info(String nbr) {
		QueryCurrentBillInfo info = new QueryCurrentBillInfo();
		info.setMSISDN(nbr);
		return info;
	}
}
