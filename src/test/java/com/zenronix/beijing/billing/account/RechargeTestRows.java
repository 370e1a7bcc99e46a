/*
 * Sets up the rows shared by the recharge, refund and month-end tests. insert() removes everything
 * left from earlier runs by the I9 prefixes and the 909xx code ranges, then writes the balance
 * types, the recharge type mapping, the users and the pay relations. book() adds balance books,
 * and books() reads them back as one string for comparisons.
 */
package com.zenronix.beijing.billing.account;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows of the recharge, refund and month-end tests: users I9U1..I9U3 (numbers 1309000000n) paid by
 * I9P1..I9P3; balance type 90901 (cash: priority 1, refundable, invoiced, recharge type I9A) and 90902
 * (gift: priority 2, not refundable, recharge type I9B); acct items 90901, 90902.
 */
public class RechargeTestRows {
	public static JdbcTemplate insert() throws Exception {
		JdbcTemplate db = AccountTestRows.db();
		// These tables are cleared by user_id and the next three by pay_id, so every id the tests
		// create must keep the I9 prefix.
		for (String t : new String[] { "info_user", "pay_user_rel", "bil_act_bill", "q_recharge_callback", "q_recharge_callback_log",
				"log_act_writeoff_log", "q_block", "q_block_urge", "q_refund", "end_info_user", "log_act_writeoff",
				"bil_act_balance_add_up", "bil_act_user_real_time_bill" })
			db.update("delete from " + t + " where user_id like 'I9%'");
		for (String t : new String[] { "info_pay_balance", "bil_act_accesslog", "log_act_pay" })
			db.update("delete from " + t + " where pay_id like 'I9%'");
		// These asynchronous book rows are cleared by the balance id range rather than by an I9
		// prefix.
		db.update("delete from info_pay_balance_async where balance_id between 90900000 and 90909999");
		db.update("delete from log_q_refund where log_serial_no like 'I9%'");
		db.update("delete from rule_recharge_type_mapping where recharge_type like 'I9%'");
		db.update("delete from code_act_acct_item where acct_item_code between 90900 and 90999");
		db.update("delete from code_bil_balance_type where balance_type_id between 90900 and 90999");
		db.update("insert into code_act_acct_item values (90901, 0, 1), (90902, 0, 2)");
		db.update("insert into code_bil_balance_type (balance_type_id, unit_type_id, priority, spe_payment_id, refund_flag, inv_flag) "
				+ "values (90901, 0, 1, -1, '1', '1'), (90902, 0, 2, -1, '0', '0')");
		db.update("insert into rule_recharge_type_mapping values ('I9A', 'cash', 90901), ('I9B', 'gift', 90902)");
		db.update("insert into info_user (user_id, device_number) values ('I9U1', '13090000001'), ('I9U2', '13090000002'), ('I9U3', '13090000003')");
		// generate_series builds all three relations at once; n = 2, for example, gives I9R2
		// linking I9U2 to I9P2.
		db.update("insert into pay_user_rel (pay_user_id, user_id, pay_id, default_tag, payitem_code, paybalance_code, eff_date, exp_date, limit_type) "
				+ "select 'I9R' || n, 'I9U' || n, 'I9P' || n, '0', -1, -1, '2000-01-01', '2099-12-31', '0' from generate_series(1, 3) n");
		return db;
	}

	/** A book of a pay id valid until 2099. */
	public static void book(JdbcTemplate db, long id, String payId, int type, long balance) {
		// balance and real_balance start equal, and used_balance starts at zero.
		db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, balance, real_balance, used_balance, eff_date, exp_date) "
				+ "values (?, ?, ?, ?, ?, 0, '2000-01-01', '2099-12-31')", id, payId, type, balance, balance);
	}

	/**
	 * Gives type:balance:real_balance for each book, ordered by type and then by book id, for
	 * example "90901:500:500,90902:100:100"; when the pay id has no books, string_agg yields null.
	 */
	public static String books(JdbcTemplate db, String payId) {
		return db.queryForObject("select string_agg(balance_type_id || ':' || balance || ':' || real_balance, ',' order by balance_type_id, balance_id) "
				+ "from info_pay_balance where pay_id = ?", String.class, payId);
	}
}
