/*
 * Checks the cache loaders LoadDBMain, MultiLoadDBMain and UpdateDBMain, and the queue worker in
 * memcachedupdate.xml, against two fixed users. reset() rewrites their rows and evicts their
 * entries, so every test starts with neither user cached. assertLoaded() reads back three kinds of
 * entry: user info keyed by device number, payment relations keyed by user id, and the real-time
 * bill keyed by bill_ plus user id. Each block opens its own uda.xml context around its cache
 * calls.
 */
package com.zenronix.beijing.billing.memcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached;
import com.zenronix.beijing.billing.dao.PayUserRelForMemCached;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;
import com.zenronix.uda.service.S;

/** The cache loaders on two users: 13110009001 (device 13110001001, mod_id 0) and 13110009002 (13110001002, mod_id 1). */
public class LoadDBMainTest {
	/**
	 * Index i of USERS and DEVICES refers to the same user.
	 */
	static final String[] USERS = { "13110009001", "13110009002" };
	static final String[] DEVICES = { "13110001001", "13110001002" };

	/** Inserts the two users' rows again and removes their cache entries. */
	public static void reset() {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			for (String t : new String[] { "info_user", "life_user_product", "pay_user_rel", "bil_act_user_real_time_bill" })
				db.update("delete from " + t + " where user_id in ('13110009001', '13110009002')");
			// The underscore matches any single final character, which covers both pay ids.
			db.update("delete from info_pay where pay_id like '1311000700_'");
			db.update("insert into info_user (user_id, device_number, user_status, mod_id) values "
					+ "('13110009001', '13110001001', '1', 0), ('13110009002', '13110001002', '1', 1)");
			db.update("insert into life_user_product (user_product_id, user_id, product_id) values ('13110006001', '13110009001', 'P11')");
			db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag) values "
					+ "('13110005001', '13110009001', '13110007001', '1'), ('13110005002', '13110009002', '13110007002', '1')");
			db.update("insert into info_pay (pay_id) values ('13110007001'), ('13110007002')");
			// Only the first user has a bill line: org_fee 300, fee 290.
			db.update("insert into bil_act_user_real_time_bill (user_id, acct_month, partition_num, acct_item_code, unit_type_id, org_fee, fee) values "
					+ "('13110009001', 202612, '12', 100, 0, 300, 290)");
			for (int i = 0; i < 2; i++) {
				// The eviction keys mirror the lookup keys in assertLoaded: device number, user
				// id, and bill_ plus user id.
				S.get(UserInfoForMemCached.class).remove(DEVICES[i]);
				S.get(PayUserRelForMemCached.class).remove(USERS[i]);
				S.get(BilActUserRealTimeBillForMemcached.class).remove("bill_" + USERS[i]);
			}
		}
	}

	/** Asserts that both users' entries are in the cache as reset() wrote their rows. */
	static void assertLoaded() {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			UserInfoForMemCached info = S.get(UserInfoForMemCached.class).get("13110001001");
			assertEquals("13110009001", info.getInfoUser().getUser_id());
			assertEquals("P11", info.getUserProducts().get(0).getProduct_id());
			assertEquals("13110007001", info.getPayUserRels().get(0).getPay_id());
			// The user-info entry also carries the info_pay row reached through the user's pay
			// relation.
			assertEquals("13110007001", info.getUserInfoPays().get(0).getPay_id());
			assertEquals("13110007001", S.get(PayUserRelForMemCached.class).get("13110009001").getUserPayUserRels().get(0).getPay_id());
			BilActUserRealTimeBillForMemcached bill = S.get(BilActUserRealTimeBillForMemcached.class).get("bill_13110009001");
			assertEquals(1, bill.getL_userbill().size());
			assertEquals(300, bill.getL_userbill().get(0).getOrg_fee());
			assertEquals(290, bill.getL_userbill().get(0).getFee());
			assertEquals("13110009002", S.get(UserInfoForMemCached.class).get("13110001002").getInfoUser().getUser_id());
			assertEquals("13110007002", S.get(PayUserRelForMemCached.class).get("13110009002").getUserPayUserRels().get(0).getPay_id());
			// The second user has no bill rows, so an entry with an empty list is expected rather
			// than no entry.
			assertEquals(0, S.get(BilActUserRealTimeBillForMemcached.class).get("bill_13110009002").getL_userbill().size());
		}
	}

	@Test
	void loadsTheEntriesOfAllUsers() {
		reset();
		LoadDBMain.main(new String[0]);
		assertLoaded();
	}

	@Test
	void multiLoadThreadsLoadTheirShares() {
		reset();
		// Argument 2 starts two loader threads; the same checks must hold, so together their
		// shares cover both users.
		MultiLoadDBMain.main(new String[] { "2" });
		assertLoaded();
	}

	@Test
	void updateRebuildsOneUserAndDropsAnOldNumber() {
		reset();
		// Arguments are device number, then user id; only that user is rebuilt.
		UpdateDBMain.main(new String[] { "13110001001", "13110009001" });
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			assertEquals("1", S.get(UserInfoForMemCached.class).get("13110001001").getInfoUser().getUser_status());
			// The other user was evicted by reset() and is not touched by the update.
			assertNull(S.get(UserInfoForMemCached.class).get("13110001002"));
			new JdbcTemplate(context.getBean(DataSource.class)).update(
					"update info_user set user_status = '2', device_number = '13110001003' where user_id = '13110009001'");
		}
		UpdateDBMain.main(new String[] { "13110001001", "13110009001" });
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			// The old device key is gone and the entry sits under the new number.
			assertNull(S.get(UserInfoForMemCached.class).get("13110001001"));
			assertEquals("2", S.get(UserInfoForMemCached.class).get("13110001003").getInfoUser().getUser_status());
			// Removes the entry under the new number, which reset() does not evict.
			S.get(UserInfoForMemCached.class).remove("13110001003");
		}
	}

	@Test
	void memcachedUpdateRebuildsTheQueuedUsers() throws Exception {
		reset();
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("memcachedupdate.xml")) {
			// The explicit start() signals the context's Lifecycle beans, which refresh alone does
			// not start unless they auto-start.
			context.start();
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			// The status changes before the row is queued, so the rebuilt entry must show 3.
			db.update("update info_user set user_status = '3' where user_id = '13110009002'");
			db.update("insert into q_memcached_update (user_id, device_number) values ('13110009002', '13110001002')");
			String queued = "select count(*) from q_memcached_update where user_id = '13110009002'";
			// Waits up to 40 × 250 ms for the worker to consume the queue row.
			for (int i = 0; i < 40 && db.queryForObject(queued, Integer.class) > 0; i++)
				Thread.sleep(250);
			assertEquals(0, db.queryForObject(queued, Integer.class));
			assertEquals("3", S.get(UserInfoForMemCached.class).get("13110001002").getInfoUser().getUser_status());
			// Only the queued user is rebuilt; the first user, evicted by reset(), stays absent.
			assertNull(S.get(UserInfoForMemCached.class).get("13110001001"));
		}
	}
}
