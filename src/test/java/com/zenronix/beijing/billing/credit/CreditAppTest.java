package com.zenronix.beijing.billing.credit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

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

/** Users 1312000100x; process id I12 (remainder 0 of the shipped mod 1). */
public class CreditAppTest {
	static final String U1 = "13120001001", U2 = "13120001002", U3 = "13120001003", U4 = "13120001004", U5 = "13120001005";
	JdbcTemplate db;
	@TempDir
	Path dir;

	@BeforeEach
	void rows() {
		InfoUserCreditHelpImporterTest.freshContext();
		db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		for (String t : new String[] { "q_block", "log_q_block", "credit_action", "log_credit_action", "bil_act_bill", "bil_act_real_time_bill" })
			db.update("delete from " + t + " where user_id like '1312%'");
		for (String t : new String[] { "bil_act_resource_add_up", "log_credit_flow_overtop" })
			db.update("delete from " + t + " where user_id like '1312%'");
		db.update("delete from q_user_reason_send where user_no like '1312%'");
		db.update("delete from hlp_sms_send where msisdn_receive like '1312%'");
		db.update("delete from log_credit_file where file_name like 'bill_real_time_I12%'");
		db.update("delete from bil_service_procid where proc_id = 'I12'");
		db.update("insert into bil_service_procid values ('I12', 'remainder', '0'), ('I12', 'src_dir', ?), ('I12', 'bak_dir', ?), "
				+ "('I12', 'pattern', 'bill_real_time_I12.*\\.txt'), ('I12', 'delimiter', '|')", dir + "/in", dir + "/bak");
		for (String u : new String[] { U1, U2, U3, U4, U5 }) {
			S.get(BilActBill4CreditMemcache.class).remove(BilActBill4CreditMemcache.KEY_PREFIX + u + "P" + u);
			S.get(BilActRealTimeBill4CreditMemcache.class).remove(BilActRealTimeBill4CreditMemcache.KEY_PREFIX + u + "P" + u);
			S.get(CreditActionMemcache.class).remove(CreditActionMemcache.KEY_PREFIX + u + "50");
			S.get(InfoUser4CreditMemcache.class).remove(InfoUser4CreditMemcache.KEY_PREFIX + u);
			cacheCredit(u, 500);
		}
		cacheUser(U1, "100");
		cacheUser(U2, "100");
		cacheUser(U4, "100");
	}

	@AfterEach
	void close() {
		QBlockProcess.stop = false;
		FileProcess.stop = false;
		SpringContextUtil.getContext().close();
		InfoUserCreditHelpImporterTest.freshContext();
	}

	static void cacheUser(String userId, String status) {
		InfoUser4CreditMemcache u = new InfoUser4CreditMemcache();
		u.setUser_id(userId);
		u.device_number = "1312000" + userId.substring(7);
		u.user_status = status;
		u.tele_type = "G";
		u.local_net = "010";
		u.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
		S.get(InfoUser4CreditMemcache.class).create(u);
	}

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

	/** Runs a thread of CreditApp until done says so (at most 10 s), then lets it stop. */
	void runUntil(Runnable process, java.util.function.BooleanSupplier done, Runnable stop) throws Exception {
		Thread t = new Thread(process);
		t.start();
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		stop.run();
		t.join(10000);
	}

	@Test
	void usageFileStopsTheUserOverItsCreditAndCapsItsFlow() throws Exception {
		DBKit kit = (DBKit) SpringContextUtil.getContext().getBean("dbKit");
		CodeAcctMonth month = kit.getChargeDate();
		db.update("insert into bil_act_resource_add_up values (?, ?, ?, 20000000)", U4, month.getPartition_no(), month.getAcct_month());
		Files.createDirectories(dir.resolve("in"));
		Files.createDirectories(dir.resolve("bak"));
		String line = "%s|P%s|" + month.getAcct_month() + "|" + month.getPartition_no() + "|%d|%d|x|x|x|%d|%d|20261201000000\n";
		Files.writeString(dir.resolve("in/bill_real_time_I12_1.txt"), String.format(line, U4, U4, 101, 0, 500, 500)
				+ String.format(line, U4, U4, 102, 0, 300, 300) + String.format(line, U4, U4, 103, 1, 900, 900) + String.format(line, U5, U5, 101, 0, 100, 100));

		runUntil(new FileProcess(kit.getCreditPara(), kit.getCreditProcPara("I12"), month),
				() -> Files.exists(dir.resolve("bak/bill_real_time_I12_1.txt")), () -> FileProcess.stop = true);

		assertEquals("[{file_name=bill_real_time_I12_1.txt, record_count=4, record_normal=2, open_record=0, stop_record=1, none_record=1, user_notfound=0}]",
				db.queryForList("select file_name, record_count, record_normal, open_record, stop_record, none_record, user_notfound from log_credit_file "
						+ "where file_name like 'bill_real_time_I12%'").toString());
		assertEquals("[{user_id=13120001004, reason=50, local_net=010}]", db.queryForList("select user_id, reason, local_net from credit_action where user_id like '1312%'").toString());
		assertEquals("[{user_id=13120001004, reason=50, credit_number=500, realtime=800, source=1}]",
				db.queryForList("select user_id, reason, credit_number, realtime, source from log_credit_action where user_id like '1312%'").toString());
		assertEquals("[{user_no=13120001004, reason_code=100}, {user_no=13120001004, reason_code=50}]",
				db.queryForList("select user_no, reason_code from q_user_reason_send where user_no like '1312%' order by reason_code").toString());
		assertEquals("[{msisdn_receive=13120001004, message_text=|aoc.dic.creditstop|8.00}, {msisdn_receive=13120001004, message_text=|aoc.dic.flowclose|}]",
				db.queryForList("select msisdn_receive, message_text from hlp_sms_send where msisdn_receive like '1312%' order by message_text").toString());
		assertEquals(1, count("select count(*) from log_credit_flow_overtop where user_id like '1312%'"));
		assertEquals(100, S.get(BilActRealTimeBill4CreditMemcache.class).get(BilActRealTimeBill4CreditMemcache.KEY_PREFIX + U5 + "P" + U5).getNon_deduct_fee());
		assertEquals(true, S.get(CreditActionMemcache.class).get(CreditActionMemcache.KEY_PREFIX + U4 + "50") != null);
	}

	@Test
	void blockRowsOpenTheUserWithoutBillsAndDropTheOthers() throws Exception {
		CreditActionMemcache stop = new CreditActionMemcache();
		stop.setUser_id(U1);
		stop.setReason("50");
		stop.setMem_key(CreditActionMemcache.KEY_PREFIX);
		S.get(CreditActionMemcache.class).create(stop);
		db.update("insert into credit_action (id, user_id, pay_id, reason) values (1, ?, ?, '50')", U1, "P" + U1);
		db.update("insert into bil_act_bill (user_id, pay_id, owe_fee) values (?, ?, 300)", U2, "P" + U2);
		for (String u : new String[] { U1, U2, U3 })
			db.update("insert into q_block (user_id, pay_id, block_flag, enqueue_date, serial_num) values (?, ?, 1, now(), 7)", u, "P" + u);

		DBKit kit = (DBKit) SpringContextUtil.getContext().getBean("dbKit");
		runUntil(new QBlockProcess(kit.getCreditPara(), kit.getCreditProcPara("I12"), kit.getChargeDate()),
				() -> count("select count(*) from q_block where user_id like '1312%'") == 0, () -> QBlockProcess.stop = true);

		assertEquals("[{user_id=13120001001, source=0}, {user_id=13120001002, source=0}, {user_id=13120001003, source=9}]",
				db.queryForList("select user_id, source from log_q_block where user_id like '1312%' order by user_id").toString());
		List<Map<String, Object>> sends = db.queryForList("select user_no, reason_code, tele_type, local_net from q_user_reason_send where user_no like '1312%'");
		assertEquals("[{user_no=13120001001, reason_code=71, tele_type=G, local_net=010}]", sends.toString());
		assertEquals("[{user_id=13120001001, reason=71, credit_number=500, history=0, realtime=0, source=0}]",
				db.queryForList("select user_id, reason, credit_number, history, realtime, source from log_credit_action where user_id like '1312%'").toString());
		assertEquals(0, count("select count(*) from credit_action where user_id like '1312%'"));
		assertNull(S.get(CreditActionMemcache.class).get(CreditActionMemcache.KEY_PREFIX + U1 + "50"));
		assertEquals(300, S.get(BilActBill4CreditMemcache.class).get(BilActBill4CreditMemcache.KEY_PREFIX + U2 + "P" + U2).getOwe_fee());
	}
}
