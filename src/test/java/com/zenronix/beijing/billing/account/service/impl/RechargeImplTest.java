package com.zenronix.beijing.billing.account.service.impl;

import static com.zenronix.beijing.billing.account.RechargeTestRows.book;
import static com.zenronix.beijing.billing.account.RechargeTestRows.books;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.sun.net.httpserver.HttpServer;
import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.account.RechargeTestRows;
import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.account.service.Recharge;
import com.zenronix.beijing.billing.account.service.RefundQuery;
import com.zenronix.beijing.billing.dto.RechargeInfo;
import com.zenronix.beijing.billing.dto.RechargeResult;

/**
 * RechargeMain's context with its three loops; the partner (callback URLs, external recharge platform)
 * is an HTTP server answering Y (or N under /no), AccountProcess a Dubbo provider that records its users.
 */
class RechargeImplTest {
	static JdbcTemplate db;
	static HttpServer peer;
	static String url;
	/**
	 * The list is copy-on-write because the HTTP server's threads add to it while the test thread
	 * reads it.
	 */
	static List<String> requests = new CopyOnWriteArrayList<String>();
	/**
	 * The list is filled on Dubbo's threads, so it is copy-on-write for the same reason.
	 */
	static List<String> accountProcessed = new CopyOnWriteArrayList<String>();
	static ServiceConfig<AccountProcess> accountProcess = new ServiceConfig<AccountProcess>();
	static ClassPathXmlApplicationContext context;
	static Recharge service;

	@BeforeAll
	@SuppressWarnings("unchecked")
	static void start() throws Exception {
		db = RechargeTestRows.insert();
		// Port 0 asks the system for a free port; the real port is read back into url once the
		// server has started.
		peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		peer.createContext("/", x -> {
			requests.add(x.getRequestURI().toString());
			// Any path starting with /no is answered N, and every other path Y; the length is sent
			// before the body, and close ends the exchange.
			byte[] body = x.getRequestURI().getPath().startsWith("/no") ? "N".getBytes() : "Y".getBytes();
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		peer.start();
		url = "http://127.0.0.1:" + peer.getAddress().getPort();
		Properties p = new Properties();
		// The stub listens on the port that dubbo.properties configures for AccountProcess, which
		// is where the recharge context will call it.
		try (InputStream in = RechargeImplTest.class.getResourceAsStream("/dubbo.properties")) {
			p.load(in);
		}
		accountProcess.setApplication(new ApplicationConfig("test-account-process"));
		// Registry N/A exports the stub for direct connection, with no registry.
		accountProcess.setRegistry(new RegistryConfig("N/A"));
		accountProcess.setProtocol(new ProtocolConfig("dubbo", Integer.parseInt(p.getProperty("dubbo.port.accountProcess"))));
		accountProcess.setInterface(AccountProcess.class);
		// The lambda implements AccountProcess's single method; it keeps only the user id and
		// drops the add-ups.
		accountProcess.setRef((userId, addUps) -> accountProcessed.add(userId));
		accountProcess.export();
		context = new ClassPathXmlApplicationContext("recharge.xml");
		// the external recharge platform of recharge.properties is this test's server
		Field f = RechargeImpl.class.getDeclaredField("rechargeP");
		f.setAccessible(true);
		((Map<String, String>) f.get(null)).put("feimaoUrl", url + "/recharge145");
		service = TestSupport.refer(Recharge.class, "recharge");
	}

	@AfterAll
	static void stop() {
		// The context closes first so its loops stop before the stub and the HTTP server they call
		// are taken down.
		context.close();
		// the block queue is the credit program's input, which takes user ids as numbers
		db.update("delete from q_block where user_id like 'I9%'");
		accountProcess.unexport();
		peer.stop(0);
	}

	@Test
	void creditsWritesOffOwedBillsAndCallsBack() throws Exception {
		book(db, 90900001, "I9P1", 90901, 100);
		// I9U1 owes 500 and I9U2 owes 300, both for the same month and item.
		db.update("insert into bil_act_bill (billing_id, user_id, pay_id, acct_month, acct_item_code, unit_type_id, fee, write_off_fee, owe_fee, owe_tag) "
				+ "values (90900001, 'I9U1', 'I9P1', 202510, 90901, 0, 500, 0, 500, 0), (90900002, 'I9U2', 'I9P2', 202510, 90901, 0, 300, 0, 300, 0)");

		assertEquals("1", service.recharge(info("13090000001", "I9S1", "I9A:1000", url + "/cb")).getStatus());
		// The detail lists several parts, so this recharge of 200 + 50 is logged as a single 250;
		// its callback goes to /no, which answers N.
		assertEquals("1", service.recharge(info("13090000002", "I9S2", "I9A:200;I9B:50", url + "/no")).getStatus());
		// Serial I9S1 is used a second time, and the call is expected to return this error code
		// instead of a status.
		assertEquals("ZSMART-CC-00000", service.recharge(info("13090000001", "I9S1", "I9A:5", null)).getErrorCode());
		assertEquals("ZSMART-CC-00003", service.recharge(info("13099999999", "I9S3", "I9A:5", null)).getErrorCode());
		// This call forwards to the URL set in start; the check below shows the colon encoded as
		// %3A and a null callback URL sent as an empty parameter.
		RechargeResult out = service.rechargeOutIntf(info("14590000001", "I9S4", "I9A:5", null));
		assertEquals("1", out.getStatus());
		assertTrue(requests.contains("/recharge145?MSISDN=14590000001&SerialNo=I9S4&RechargeDetail=I9A%3A5&CallbackUrl=&PayTime=20261215093000"));
		// Only the two accepted recharges leave pay rows; the refused calls log nothing.
		assertEquals("I9S1:I9P1:1000,I9S2:I9P2:250", db.queryForObject("select string_agg(serial_no || ':' || pay_id || ':' || pay_fee, ',' "
				+ "order by serial_no) from log_act_pay where pay_id like 'I9%'", String.class));

		// written off (I9U2: gift book first, by priority), called back: Y moves the row to the log, N leaves it in state 8
		String queue = "select coalesce(string_agg(serial_no || ':' || state, ','), '') from q_recharge_callback where user_id in ('I9U1', 'I9U2')";
		// The loop polls for up to 60 × 500 ms = 30 s, until only the N-answered callback is left,
		// in state 8.
		for (int i = 0; i < 60 && !db.queryForObject(queue, String.class).equals("I9S2:8"); i++)
			Thread.sleep(500);
		assertEquals("I9S2:8", db.queryForObject(queue, String.class));
		assertEquals("I9S1:2", db.queryForObject("select serial_no || ':' || state from q_recharge_callback_log where user_id in ('I9U1', 'I9U2')", String.class));
		// For I9P1, 100 + 1000 − 500 written off = 600.
		assertEquals("90901:600:600", books(db, "I9P1"));
		assertEquals("90901:0:0,90902:0:0", books(db, "I9P2"));
		// I9U2's 300 is met with 250: 50 from the gift book first, then 200 cash, leaving 50 owed;
		// the invoice fee counts the cash part only.
		assertEquals("I9U1:500:0:1:500,I9U2:250:50:0:200", db.queryForObject("select string_agg(user_id || ':' || write_off_fee || ':' || owe_fee "
				+ "|| ':' || owe_tag || ':' || invoice_fee, ',' order by user_id) from bil_act_bill where user_id like 'I9%'", String.class));
		// Three write-off rows: one for I9S1's bill and two for I9S2, one per book used.
		assertEquals(3, db.queryForObject("select count(*) from log_act_writeoff_log where pay_charge_id in ('I9S1', 'I9S2')", Integer.class));
		assertEquals(2, db.queryForObject("select count(*) from q_block_urge where user_id in ('I9U1', 'I9U2') and block_flag = 1", Integer.class));
		assertTrue(accountProcessed.contains("I9U1") && accountProcessed.contains("I9U2"));
		String cb = requests.stream().filter(r -> r.startsWith("/cb?")).findFirst().get();
		// fill_amount is the recharge of 1000 divided by 100 with two decimals; the part of the
		// query after fill_time is not checked.
		assertTrue(cb.startsWith("/cb?agent_id=10001&agent_order_no=I9S1&fill_amount=10.00&fill_time=20261215093000&"), cb);
	}

	@Test
	void appliesAsyncBalanceChangesAndReleasesWaitingCallbacks() throws Exception {
		book(db, 90900003, "I9P3", 90901, 100);
		// Balance 90909999 has no book, so its change cannot be applied and should end in async
		// state 9; the other should be applied and marked 1.
		db.update("insert into info_pay_balance_async values (90900003, 70, 70, 0), (90909999, 5, 5, 0)");
		// A callback waiting in state 1 should be released to the log with state 2 once the
		// balance change for its pay id is applied.
		db.update("insert into q_recharge_callback (serial_no, user_id, pay_id, state) values ('I9S7', 'I9U3', 'I9P3', 1)");
		String done = "select count(*) from q_recharge_callback_log where serial_no = 'I9S7' and state = 2";
		// The loop polls for up to 40 × 500 ms = 20 s.
		for (int i = 0; i < 40 && db.queryForObject(done, Integer.class) == 0; i++)
			Thread.sleep(500);
		assertEquals(1, db.queryForObject(done, Integer.class));
		// 100 booked + 70 from the async row = 170.
		assertEquals("90901:170:170", books(db, "I9P3"));
		assertEquals("90900003:1,90909999:9", db.queryForObject("select string_agg(balance_id || ':' || async_state, ',' order by balance_id) "
				+ "from info_pay_balance_async where balance_id between 90900000 and 90909999", String.class));
	}

	@Test
	void answersRefundQueriesFromTheRefundLog() throws Exception {
		db.update("insert into log_q_refund values ('I9F1', 160, 1)");
		RefundQuery query = TestSupport.refer(RefundQuery.class, "refundQuery");
		assertEquals(160, query.doQuery("I9F1").getRefund());
		// A serial with no refund-log row is answered with error code 300 instead of a refund.
		assertEquals("300", query.doQuery("I9FX").getErrorCode());
	}

	/**
	 * The fixed pay time is the one the partner assertions expect, both as PayTime and as
	 * fill_time.
	 */
	static RechargeInfo info(String nbr, String serial, String detail, String callbackUrl) {
		RechargeInfo i = new RechargeInfo();
		i.setMSISDN(nbr);
		i.setSerialNo(serial);
		i.setRechargeDetail(detail);
		i.setCallbackUrl(callbackUrl);
		i.setPayTime("20261215093000");
		return i;
	}
}
