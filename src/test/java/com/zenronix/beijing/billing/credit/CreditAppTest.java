package com.zenronix.beijing.billing.credit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.InfoUserCreditHelpImporterTest;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.uda.service.S;

/** Users 1312000100x; process id I12 (remainder 0 of the shipped mod 1). */
public class CreditAppTest {
	static final String U1 = "13120001001", U2 = "13120001002", U3 = "13120001003";
	JdbcTemplate db;

	@BeforeEach
	void rows() {
		InfoUserCreditHelpImporterTest.freshContext();
		db = new JdbcTemplate(SpringContextUtil.getContext().getBean(DataSource.class));
		for (String t : new String[] { "q_block", "log_q_block", "credit_action", "log_credit_action", "bil_act_bill", "bil_act_real_time_bill" })
			db.update("delete from " + t + " where user_id like '1312%'");
		db.update("delete from q_user_reason_send where user_no like '1312%'");
		db.update("delete from bil_service_procid where proc_id = 'I12'");
		db.update("insert into bil_service_procid values ('I12', 'remainder', '0')");
		for (String u : new String[] { U1, U2, U3 }) {
			S.get(BilActBill4CreditMemcache.class).remove(BilActBill4CreditMemcache.KEY_PREFIX + u + "P" + u);
			S.get(InfoUser4CreditMemcache.class).remove(InfoUser4CreditMemcache.KEY_PREFIX + u);
			cacheCredit(u, 500);
		}
		cacheUser(U1, "100");
		cacheUser(U2, "100");
	}

	@AfterEach
	void close() {
		QBlockProcess.stop = false;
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
		Thread t = new Thread(new QBlockProcess(kit.getCreditPara(), kit.getCreditProcPara("I12"), kit.getChargeDate()));
		t.start();
		for (int i = 0; i < 100 && count("select count(*) from q_block where user_id like '1312%'") > 0; i++)
			Thread.sleep(100);
		QBlockProcess.stop = true;
		t.join(10000);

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
