/*
 * Checks that the credit importer, run with the arguments "2" and "1", puts the credit rows of
 * user 13110009001 into the credit cache and leaves 13110009002 out. reset seeds the table and
 * clears both cache keys through a context it closes right away. freshContext clears the static
 * context that SpringContextUtil keeps, so the importer's main and the later check each start
 * their own context. The test needs this order: reset, freshContext, main, freshContext, then the
 * cache reads.
 */
package com.zenronix.beijing.billing.credit.memcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.credit.SpringContextUtil;
import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.uda.service.S;

public class InfoUserCreditHelpImporterTest {
	/** Drops the context SpringContextUtil keeps, as a program that has closed it ends its JVM. */
	public static void freshContext() {
		try {
			// The field is static, so set takes null as its receiver. If the field is renamed, the
			// lookup fails and surfaces as IllegalStateException.
			Field ctx = SpringContextUtil.class.getDeclaredField("ctx");
			ctx.setAccessible(true);
			ctx.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Credit rows of users 13110009001 (two) and 13110009002 (one); their cache entries removed. */
	public static void reset() {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user_credit where user_id in (13110009001, 13110009002)");
			// The values are positional, so they must follow the column order of info_user_credit.
			// The first row's exp_date carries a time of day, which the test reads back as
			// "20300101083000".
			db.update("insert into info_user_credit values ('13110004001', 13110009001, '2026-01-01', '2030-01-01 08:30:00', '1', '010', '1', 5000, 'J1', '0'), "
					+ "('13110004002', 13110009001, '2025-01-01', '2026-01-01', '1', '010', '2', 100, 'J1', '0'), "
					+ "('13110004003', 13110009002, '2026-01-01', '2030-01-01', '1', '010', '1', 700, 'J2', '0')");
			// Removal builds the key from KEY_PREFIX, but the test reads the cache back with a
			// literal prefix, so the two must stay the same text.
			S.get(InfoUserCreditMemcache.class).remove(InfoUserCreditMemcache.KEY_PREFIX + "13110009001");
			S.get(InfoUserCreditMemcache.class).remove(InfoUserCreditMemcache.KEY_PREFIX + "13110009002");
		}
	}

	@Test
	void loadsTheCreditRowsOfItsShare() {
		reset();
		freshContext();
		// With these arguments only the first user's two rows are expected in the cache, and the
		// second user's key stays empty.
		InfoUserCreditHelpImporterMain.main(new String[] { "2", "1" });
		freshContext();
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("uda.xml")) {
			List<InfoUserCredit> credits = S.get(InfoUserCreditMemcache.class).get("InfoUserCreditMemcache13110009001").getInfoUserCreditList();
			assertEquals(2, credits.size());
			// The cached list has no fixed order, so the test picks the row with credit_number
			// 5000 rather than relying on its index.
			InfoUserCredit first = credits.get(0).getCredit_number() == 5000 ? credits.get(0) : credits.get(1);
			// A date-only value comes back as midnight in yyyyMMddHHmmss form: '2026-01-01'
			// becomes "20260101000000".
			assertEquals("20260101000000", first.getEff_date());
			assertEquals("20300101083000", first.getExp_date());
			assertNull(S.get(InfoUserCreditMemcache.class).get("InfoUserCreditMemcache13110009002"));
		}
	}
}
