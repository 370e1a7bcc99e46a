/*
 * Starts the retry-cycle-rent service and the refresh trigger consumer from their Spring files in
 * this JVM and seeds three trigger rows. It then changes a setting the running service reads and
 * checks that the service sees the change only after process() runs. Rows seeded with state '0'
 * (1301, 1302) end in state 1 and are logged: 1301 as OK with the service port, and 1302, whose
 * port column holds '1', as FAIL. Row 1303, seeded in state '1', gets no log row.
 */
package com.zenronix.beijing.billing.tools.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.RetryCycleRentInfo;
import com.zenronix.beijing.billing.interfacex.service.RetryCycleRentService;
import com.zenronix.beijing.billing.tools.service.RefreshTriggerConsumer;

class RefreshTriggerConsumerImplTest {
	@Test
	void activeTriggersMakeTheirServiceReloadAndAreLogged() throws Exception {
		try (ClassPathXmlApplicationContext service = new ClassPathXmlApplicationContext("retryCycleRent.xml");
				ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("refreshTrigger.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			// Clearing ids 1300 to 1399 in both tables lets reruns start from the same rows.
			db.update("delete from rule_refresh_trigger where refresh_batch_id between 1300 and 1399");
			db.update("delete from log_refresh_trigger where refresh_batch_id between 1300 and 1399");
			String port = TestSupport.port("retryCycleRent");
			db.update("insert into rule_refresh_trigger values (1301, ?, '127.0.0.1', ?, 'RETRY_CYCLE_RENT', '0'), "
					+ "(1302, ?, '127.0.0.1', '1', 'RETRY_CYCLE_RENT', '0'), (1303, ?, '127.0.0.1', ?, 'RETRY_CYCLE_RENT', '1')",
					RetryCycleRentService.class.getName(), port, RetryCycleRentService.class.getName(), RetryCycleRentService.class.getName(), port);
			// Calls go to the service remotely through the reference TestSupport builds, not
			// through the bean.
			RetryCycleRentService retry = TestSupport.refer(RetryCycleRentService.class, "retryCycleRent");
			RetryCycleRentInfo unknown = new RetryCycleRentInfo();
			unknown.setMSISDN("13130000099");
			// With the shipped setting, an unknown MSISDN gives error code 00003; the 00000 after
			// the refresh shows the reload took effect.
			assertEquals("ZSMART-CC-00003", retry.doRetryCycleRent(unknown).getErrorCode());
			try {
				// a setting changed under the running service is read only after the trigger's refresh
				db.update("update rule_parameters set para_char2 = 'x' where para_name = 'RETRY_CYCLE_RENT'");
				assertEquals("ZSMART-CC-00003", retry.doRetryCycleRent(unknown).getErrorCode());
				((RefreshTriggerConsumer) context.getBean("refreshTriggerConsumer")).process();
				assertEquals("ZSMART-CC-00000", retry.doRetryCycleRent(unknown).getErrorCode());
			} finally {
				// The setting is restored in finally so other tests see the shipped value even if
				// an assertion fails.
				db.update("update rule_parameters set para_char2 = '0' where para_name = 'RETRY_CYCLE_RENT'");
			}
			// The maps print their columns in select order, which the string comparison relies on.
			assertEquals("[{refresh_batch_id=1301, state=1}, {refresh_batch_id=1302, state=1}, {refresh_batch_id=1303, state=1}]",
					db.queryForList("select refresh_batch_id, state from rule_refresh_trigger where refresh_batch_id between 1300 and 1399 "
							+ "order by 1").toString());
			assertEquals("[{refresh_batch_id=1301, service_port=" + port + ", service_pid=null, refresh_status=OK}, "
					+ "{refresh_batch_id=1302, service_port=Block, service_pid=null, refresh_status=FAIL}]",
					db.queryForList("select refresh_batch_id, service_port, service_pid, refresh_status from log_refresh_trigger "
							+ "where refresh_batch_id between 1300 and 1399 order by 1").toString());
		}
	}
}
