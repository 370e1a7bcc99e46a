/*
 * Checks the order-effect check in its batch form and its service form. Two call records are
 * seeded: one for 13313000001 inside the order window and one for 13313000002 just before it.
 * Loading order_is_effect.xml processes the file named by iop.orderFile and writes the file named
 * by iop.resultFile; the service then answers single JSON orders from the same records.
 */
package com.zenronix.beijing.billing.iop.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.sql.DataSource;

import net.sf.json.JSONObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.iop.service.OrderIsEffectService;

class OrderIsEffectTest {
	@Test
	void answersWhetherTheOrderNumberHasCallRecordsInItsTime(@TempDir Path dir) throws Exception {
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			db.update("delete from q_acct_process where session_id like 'I13%'");
			// The second record starts one second before the window opens, so it must not count.
			db.update("insert into q_acct_process (session_id, charged_party, session_begin_time) values "
					+ "('I13-1', '13313000001', '20261205101010'), ('I13-2', '13313000002', '20261130235959')");
		}
		Files.write(dir.resolve("order.txt"), ("O1|13313000001|20261201000000|20261210000000\n"
				+ "O2|13313000002|20261201000000|20261210000000\n").getBytes());
		System.setProperty("iop.orderFile", dir.resolve("order.txt").toString());
		System.setProperty("iop.resultFile", dir.resolve("result.txt").toString());
		// The result file is already complete when the constructor returns, so the batch runs
		// while the context starts.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("order_is_effect.xml")) {
			assertEquals("OrderId|MSISDN|IsEffect\nO1|13313000001|1\nO2|13313000002|0\n",
					new String(Files.readAllBytes(dir.resolve("result.txt"))));
			OrderIsEffectService service = TestSupport.refer(OrderIsEffectService.class, "orderIsEffect");
			JSONObject order = JSONObject.fromObject(
					"{\"OrderId\":\"O3\",\"MSISDN\":\"13313000001\",\"StartTime\":\"20261201000000\",\"EndTime\":\"20261210000000\"}");
			// The reply echoes OrderId and adds IsEffect; the other request fields are not
			// returned.
			assertEquals("{\"OrderId\":\"O3\",\"IsEffect\":\"1\"}", service.getIsEffect(order).toString());
			// Reusing the same JSON object with the other number gives 0, because that number's
			// only record lies outside the window.
			order.put("MSISDN", "13313000002");
			assertEquals("0", service.getIsEffect(order).getString("IsEffect"));
		}
	}
}
