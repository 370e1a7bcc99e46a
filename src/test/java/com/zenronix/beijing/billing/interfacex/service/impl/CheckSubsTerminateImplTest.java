/*
 * Checks that CheckSubsTerminate.check, given a device number, adds up the fees of the user's pay
 * relation whose default_tag is '0'. The sum takes non_deduct_fee from real-time bill rows of the
 * current month's partition plus owe_fee from bill rows. A user with no such relation and an
 * unknown device number both answer -1.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.interfacex.service.CheckSubsTerminate;

class CheckSubsTerminateImplTest {
	@Test
	void sumsNonDeductedAndOwedFeeOfTheDefaultPayRelation() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("subsTerminateCheck.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "pay_user_rel", "bil_act_real_time_bill", "bil_act_bill" })
				db.update("delete from " + t + " where user_id like 'CST%'");
			// Calendar months start at 0, so January becomes "01".
			String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
			db.update("insert into info_user (user_id, device_number) values ('CST1', '13900000001'), ('CST2', '13900000002')");
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('CST1', 'P1', '1'), ('CST1', 'P2', '0'), ('CST2', 'P3', '1')");
			db.update("insert into bil_act_real_time_bill (user_id, pay_id, partition_num, non_deduct_fee) values "
					+ "('CST1', 'P2', ?, 1500), ('CST1', 'P2', ?, 200), ('CST1', 'P1', ?, 7000), ('CST1', 'P2', '00', 9000)", month, month, month);
			db.update("insert into bil_act_bill (user_id, pay_id, owe_fee) values ('CST1', 'P2', 300), ('CST1', 'P1', 4000)");

			CheckSubsTerminate service = TestSupport.refer(CheckSubsTerminate.class, "subsTerminateCheck");
			// Only P2 counts: 1500 + 200 real-time plus 300 owed = 2000.
			assertEquals(1500 + 200 + 300, service.check("13900000001"));
			// CST2's only relation has default_tag '1', so there is nothing to sum.
			assertEquals(-1, service.check("13900000002"));
			assertEquals(-1, service.check("13999999999"));
		}
	}
}
