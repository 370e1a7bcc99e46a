/*
 * Tests the credit program against database rows and memcached entries reached through S.get.
 * Before each test it deletes 1312-prefixed rows and points process id I12 at folders in a temp
 * dir. It also caches a credit of 500 for all five users and a user record for U1, U2 and U4 only.
 * The first test runs the whole CreditApp in a daemon thread until the file, the block queue and
 * both info queues are drained, then stops the four loops through their static flags. The second
 * test runs QBlockProcess on its own. Afterwards the flags are reset and the context is closed.
 */
package com.zenronix.beijing.billing.credit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.InfoUserCreditHelpImporterTest;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.service.S;

/** Users 1312000100x; process id I12 (remainder 0 of the shipped mod 1), its folders in a temp dir. */
public class CreditAppTest {
	/**
	 * U3 and U5 have no cached user record; U5 gets one from the database queue in the first test.
	 */
	static final String U1 = "13120001001", U2 = "13120001002", U3 = "13120001003", U4 = "13120001004", U5 = "13120001005";
	JdbcTemplate db;
	@TempDir
	Path dir;

	@BeforeEach
	void rows() {
		InfoUserCreditHelpImporterTest.freshContext();
		db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		for (String t : new String[] { "q_block", "log_q_block", "credit_action", "log_credit_action", "bil_act_bill", "bil_act_real_time_bill",
				"bil_act_resource_add_up", "log_credit_flow_overtop", "q_info_user", "q_info_user_credit", "info_user" })
			db.update("delete from " + t + " where user_id like '1312%'");
		// info_user_credit is matched by numeric range because its user_id is numeric, as the Long
		// insert below shows.
		db.update("delete from info_user_credit where user_id between 13120000000 and 13129999999");
		db.update("delete from q_user_reason_send where user_no like '1312%'");
		db.update("delete from hlp_sms_send where msisdn_receive like '1312%'");
		db.update("delete from log_credit_file where file_name like 'bill_real_time_I12%'");
		db.update("delete from bil_service_procid where proc_id = 'I12'");
		// The pattern's \\ becomes \ in the string, so the dot before txt is literal; the folders
		// are the test's temp dir.
		db.update("insert into bil_service_procid values ('I12', 'remainder', '0'), ('I12', 'src_dir', ?), ('I12', 'bak_dir', ?), "
				+ "('I12', 'pattern', 'bill_real_time_I12.*\\.txt'), ('I12', 'delimiter', '|')", dir + "/in", dir + "/bak");
		for (String u : new String[] { U1, U2, U3, U4, U5 }) {
			// Bill cache keys join the prefix, the user id and the pay id "P" + user id.
			S.get(BilActBill4CreditMemcache.class).remove(BilActBill4CreditMemcache.KEY_PREFIX + u + "P" + u);
			S.get(BilActRealTimeBill4CreditMemcache.class).remove(BilActRealTimeBill4CreditMemcache.KEY_PREFIX + u + "P" + u);
			S.get(InfoUser4CreditMemcache.class).remove(InfoUser4CreditMemcache.KEY_PREFIX + u);
			cacheCredit(u, 500);
		}
		for (String u : new String[] { U1, U2, U4 }) {
			InfoUser4CreditMemcache user = new InfoUser4CreditMemcache();
			user.setUser_id(u);
			user.device_number = u;
			user.user_status = "100";
			user.tele_type = "G";
			user.local_net = "010";
			user.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
			S.get(InfoUser4CreditMemcache.class).create(user);
		}
	}

	@AfterEach
	void close() {
		// The stop flags are static and shared by all loops, so they are reset here or the next
		// test's loops would exit at once.
		QBlockProcess.stop = FileProcess.stop = QCreditInfoUserProcess.stop = QCreditInfoUserCreditProcess.stop = false;
		System.clearProperty("PROC_ID");
		SpringContextUtil.getContext().close();
		InfoUserCreditHelpImporterTest.freshContext();
	}

	/**
	 * Each cached credit has one entry, valid over a wide window, under the credit prefix plus the
	 * user id.
	 */
	static void cacheCredit(String userId, long credit) {
		InfoUserCredit c = new InfoUserCredit();
		c.setEff_date("20200101000000");
		c.setExp_date("20990101000000");
		c.setCredit_number(credit);
		InfoUserCreditMemcache m = new InfoUserCreditMemcache();
		m.setMem_key(InfoUserCreditMemcache.KEY_PREFIX + userId);
		m.setInfoUserCreditList(List.of(c));
		S.get(InfoUserCreditMemcache.class).create(m);
	}

	long count(String sql) {
		return db.queryForObject(sql, Long.class);
	}

	String rows(String sql) {
		return db.queryForList(sql).toString();
	}

	/**
	 * The wait lasts at most 100 × 100 ms = 10 s and returns without error on timeout, so a stall
	 * shows up as a failed assertion.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
	}

	@Test
	void creditAppStopsOpensAndRebuildsTheCache() throws Exception {
		// U1 has a stop with reason 50 cached and in credit_action, plus an open block row; it is
		// expected to be opened, with reason 71, and its cached action removed.
		CreditActionMemcache stop = new CreditActionMemcache();
		stop.setUser_id(U1);
		stop.setReason("50");
		stop.setMem_key(CreditActionMemcache.KEY_PREFIX);
		S.get(CreditActionMemcache.class).create(stop);
		db.update("insert into credit_action (id, user_id, pay_id, reason) values (1, ?, ?, '50')", U1, "P" + U1);
		db.update("insert into q_block (user_id, pay_id, block_flag, enqueue_date, serial_num) values (?, ?, 1, now(), 7)", U1, "P" + U1);
		CodeAcctMonth month = ((DBKit) SpringContextUtil.getContext().getBean("dbKit")).getChargeDate();
		// U4 is the only user with a resource add-up, and one flow-overtop row is expected.
		db.update("insert into bil_act_resource_add_up values (?, ?, ?, 20000000)", U4, month.getPartition_no(), month.getAcct_month());
		db.update("insert into info_user (user_id, device_number, user_status, tele_type, local_net) values (?, ?, '100', 'C', '020')", U5, U5);
		db.update("insert into info_user_credit (user_credit_id, user_id, eff_date, exp_date, credit_number) values ('I12', ?, '2020-01-01', '2099-01-01', 700)", Long.valueOf(U5));
		db.update("insert into q_info_user values (?)", U5);
		db.update("insert into q_info_user_credit values (?)", U5);
		Files.createDirectories(dir.resolve("in"));
		Files.createDirectories(dir.resolve("bak"));
		// Each line holds user, pay id, month, partition, an item, a flag, three unused fields and
		// two fees. U4's real-time total is 500 + 300 = 800, because the flag-1 line of 900 is
		// left out; 800 is above the credit of 500, so U4 is stopped and the message shows 800 /
		// 100 = 8.00.
		String line = "%s|P%s|" + month.getAcct_month() + "|" + month.getPartition_no() + "|%d|%d|x|x|x|%d|%d|20261201000000\n";
		Files.writeString(dir.resolve("in/bill_real_time_I12_1.txt"), String.format(line, U4, U4, 101, 0, 500, 500)
				+ String.format(line, U4, U4, 102, 0, 300, 300) + String.format(line, U4, U4, 103, 1, 900, 900) + String.format(line, U5, U5, 101, 0, 100, 100));

		// PROC_ID selects the I12 rows inserted in the setup.
		System.setProperty("PROC_ID", "I12");
		// The thread is a daemon so a loop that never stops cannot keep the JVM alive.
		Thread app = new Thread(() -> CreditApp.main(new String[0]));
		app.setDaemon(true);
		app.start();
		waitFor(() -> Files.exists(dir.resolve("bak/bill_real_time_I12_1.txt")) && count("select count(*) from q_block where user_id like '1312%'") == 0
				&& count("select (select count(*) from q_info_user where user_id like '1312%') + (select count(*) from q_info_user_credit where user_id like '1312%')") == 0);
		QBlockProcess.stop = FileProcess.stop = QCreditInfoUserProcess.stop = QCreditInfoUserCreditProcess.stop = true;
		// Each loop thread is found by name and joined for up to 10 s, so the tables are settled
		// before they are read.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().matches("QBlockProcess|FileProcess|QCreditInfoUser(Credit)?Process"))
				t.join(10000);

		assertEquals("[{file_name=bill_real_time_I12_1.txt, record_count=4, record_normal=2, open_record=0, stop_record=1, none_record=1, user_notfound=0}]",
				rows("select file_name, record_count, record_normal, open_record, stop_record, none_record, user_notfound from log_credit_file where file_name like 'bill_real_time_I12%'"));
		assertEquals("[{user_id=13120001004, reason=50, local_net=010}]", rows("select user_id, reason, local_net from credit_action where user_id like '1312%'"));
		assertEquals("[{user_id=13120001001, reason=71, credit_number=500, realtime=0, source=0}, {user_id=13120001004, reason=50, credit_number=500, realtime=800, source=1}]",
				rows("select user_id, reason, credit_number, realtime, source from log_credit_action where user_id like '1312%' order by user_id"));
		assertEquals("[{user_no=13120001001, reason_code=71}, {user_no=13120001004, reason_code=100}, {user_no=13120001004, reason_code=50}]",
				rows("select user_no, reason_code from q_user_reason_send where user_no like '1312%' order by user_no, reason_code"));
		assertEquals("[{msisdn_receive=13120001004, message_text=|aoc.dic.creditstop|8.00}, {msisdn_receive=13120001004, message_text=|aoc.dic.flowclose|}]",
				rows("select msisdn_receive, message_text from hlp_sms_send where msisdn_receive like '1312%' order by message_text"));
		assertEquals(1, count("select count(*) from log_credit_flow_overtop where user_id like '1312%'"));
		assertEquals("[{user_id=13120001001, source=0}]", rows("select user_id, source from log_q_block where user_id like '1312%'"));
		// U5's file line fills its real-time bill cache with a non-deducted fee of 100.
		assertEquals(100, S.get(BilActRealTimeBill4CreditMemcache.class).get(BilActRealTimeBill4CreditMemcache.KEY_PREFIX + U5 + "P" + U5).getNon_deduct_fee());
		assertNotNull(S.get(CreditActionMemcache.class).get(CreditActionMemcache.KEY_PREFIX + U4 + "50"));
		assertNull(S.get(CreditActionMemcache.class).get(CreditActionMemcache.KEY_PREFIX + U1 + "50"));
		// U5's user record and its credit of 700 come from the database queues, replacing the
		// credit of 500 cached in setup.
		assertEquals("InfoUser4Credit [user_id=13120001005, device_number=13120001005, user_status=100, tele_type=C, local_net=020]",
				S.get(InfoUser4CreditMemcache.class).get(InfoUser4CreditMemcache.KEY_PREFIX + U5).toString());
		assertEquals(700, S.get(InfoUserCreditMemcache.class).get(InfoUserCreditMemcache.KEY_PREFIX + U5).getInfoUserCreditList().get(0).getCredit_number());
	}

	@Test
	void blockRowsOfUsersWithBillsOrNotCachedOnlyGoToTheLog() throws Exception {
		// U2 owes 300, U3 has no cached user, and U4 owes nothing on P but 300 on Q; all three
		// block rows should only be logged, and no reason row should be sent.
		db.update("insert into bil_act_bill (user_id, pay_id, owe_fee) values (?, ?, 300)", U2, "P" + U2);
		// U4 owes nothing on its first pay account but 300 on another
		db.update("insert into bil_act_bill (user_id, pay_id, owe_fee) values (?, ?, 0), (?, ?, 300)", U4, "P" + U4, U4, "Q" + U4);
		for (String u : new String[] { U2, U3, U4 })
			db.update("insert into q_block (user_id, pay_id, block_flag, enqueue_date, serial_num) values (?, ?, 1, now(), 7)", u, "P" + u);

		DBKit kit = (DBKit) SpringContextUtil.getContext().getBean("dbKit");
		// The process gets the same three inputs that dbKit supplies, for proc id I12, and its
		// loop runs until the stop flag is set.
		Thread t = new Thread(new QBlockProcess(kit.getCreditPara(), kit.getCreditProcPara("I12"), kit.getChargeDate()));
		t.start();
		waitFor(() -> count("select count(*) from q_block where user_id like '1312%'") == 0);
		QBlockProcess.stop = true;
		t.join(10000);

		assertEquals("[{user_id=13120001002, source=0}, {user_id=13120001003, source=9}, {user_id=13120001004, source=0}]",
				rows("select user_id, source from log_q_block where user_id like '1312%' order by user_id"));
		assertEquals(0, count("select count(*) from q_user_reason_send where user_no like '1312%'"));
		// The bill check also leaves U2's owed 300 in the bill cache.
		assertEquals(300, S.get(BilActBill4CreditMemcache.class).get(BilActBill4CreditMemcache.KEY_PREFIX + U2 + "P" + U2).getOwe_fee());
	}
}
