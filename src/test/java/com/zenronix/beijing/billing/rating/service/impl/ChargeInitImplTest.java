/*
 * Drives the rating service with records built from bracketed fields, after writing a private set
 * of pricing rules: rule ids 60000 to 60999, offers 6000 to 6999 and offer groups 600 to 699, for
 * one accounting month. insertRules() builds the base plan, and each test adds its own users and
 * sections through a uda.xml context that is closed before rating.xml loads. The first test traces
 * time-of-day voice pricing, discounted SMS and an unknown number. The second shows condition
 * groups choosing between two plans of one offer group. The third shows holiday and workday
 * tariffs.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.rating.service.Rating;

class ChargeInitImplTest {
	/** User I6U1 (I6N1) with plan 6001: voice 10 fen a minute before 08:00 and 20 after, SMS 7 fen at half price. */
	static void insertRules(JdbcTemplate db) {
		// Every delete is bounded to this class's ranges, so the shared tables keep other tests'
		// rows while reruns start from the same rules.
		db.update("delete from info_user where user_id like 'I6%'");
		db.update("delete from code_acct_month where acct_month = 203103");
		db.update("delete from info_user_plan where user_id like 'I6%'");
		// Each entry joins a table with its id column, so one range delete per entry clears every
		// rule row this class owns.
		for (String t : new String[] { "rule_tariff where tariff_id", "rule_pricing_section where pricing_section_id",
				"rule_pricing_section_disct where discount_id", "rule_evt_pricing_strategy where strategy_id",
				"rule_strategy_sect_rel where strategy_id", "rule_rate_condition where cond_id", "rule_holiday where holiday_id" })
			db.update("delete from " + t + " between 60000 and 60999");
		db.update("delete from rule_ofr_group where atom_ofr between 6000 and 6999");
		db.update("delete from rule_group_fav_mode where ofr_group between 600 and 699");
		db.update("insert into info_user (user_id, device_number) values ('I6U1', 'I6N1')");
		// The month gets partition 03; rated records copy it into PARTITIONNO and the month into
		// ACCTMONTH.
		db.update("insert into code_acct_month (acct_month, partition_no, use_tag, act_tag, bil_eff_date, bil_exp_date)"
				+ " values (203103, '03', '1', '0', '2031-03-01 00:00:00', '2031-03-31 23:59:59')");
		db.update("insert into info_user_plan (user_id, ofr_inst_id, atom_ofr_id, ofr_inst_latn_id, pricing_plan_id, eff_date)"
				+ " values ('I6U1', 60001, 6001, 1, 6001, '2031-01-01')");
		// Tariff 60001 has two rows split at 80000, the 08:00 boundary of the day, each charged
		// per 60 s unit; fee_rate is a million times the fen rate in these rows, so 10000000 gives
		// 10 fen and 20000000 gives 20. Tariff 60002 charges per single unit at 7 fen.
		db.update("insert into rule_tariff (tariff_id, date_type, lower, upper, rate_unit, fee_rate, disct_value, disct_value_base,"
				+ " tail_mode, unit_type_id, holiday_id) values (60001, 0, 0, 80000, 60, 10000000, 1, 1, 0, 2, -1),"
				+ " (60001, 0, 80000, 240000, 60, 20000000, 1, 1, 0, 2, -1), (60002, 0, 0, 999999999, 1, 7000000, 1, 1, 0, 2, -1)");
		// Section 60001 prices voice (measure domain 1) with tariff 60001 into item 6101. Section
		// 60002 prices SMS (domain 3) with tariff 60002 into item 6102 and applies discount 60001.
		db.update("insert into rule_pricing_section (pricing_section_id, measure_domain, tail_mod, acct_item_type, discount_id,"
				+ " tariff_id, tariff_type, section_type, cond_id, lower, upper) values (60001, '1', 0, 6101, 0, 60001, 1, 0, -1, 0, 999999999),"
				+ " (60002, '3', 0, 6102, 60001, 60002, 0, 0, -1, 0, 999999999)");
		// Discount 60001 is a flat 50 over the whole range, the half price of the SMS section.
		db.update("insert into rule_pricing_section_disct (discount_id, discount_sn, discount, lower, upper) values (60001, 1, 50, 0, 999999999)");
		// Plan 6001 has strategy 60001 for event type 60 and 60002 for type 70, which match the
		// 100=60 and 100=70 records; rated records come back as 61 and 71.
		db.update("insert into rule_evt_pricing_strategy (strategy_id, pricing_plan_id, event_type_id) values (60001, 6001, 60), (60002, 6001, 70)");
		db.update("insert into rule_strategy_sect_rel (strategy_id, pricing_section) values (60001, 60001), (60002, 60002)");
		// Offer 6001 joins group 601 for message type 60 and group 602 for type 70, each as
		// priority 1.
		db.update("insert into rule_ofr_group (msg_type, ofr_group, atom_ofr, priority) values (60, '601', 6001, 1), (70, '602', 6001, 1)");
		db.update("insert into rule_group_fav_mode (ofr_group, fav_mode) values (601, 44), (602, 44)");
	}

	@Test
	void ratesVoiceAndSmsAndRejectsAnUnknownUser() throws Exception {
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			insertRules(new JdbcTemplate(uda.getBean(DataSource.class)));
		}
		// Rules are written and their context is closed before rating.xml loads.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rating.xml")) {
			Rating rating = TestSupport.refer(Rating.class, "rating");
			// 07:58:30 + 150 s: 2 minutes at 10 fen (to 08:00:30), then 30 s = 1 minute at 20 fen
			assertEquals("[100=61][101=20310305075830][000=0][001=6001][003=0][USERID=I6U1][PARTITIONNO=03][ACCTMONTH=203103]"
					+ "[B09=000,B091=6101,B092=40]", rating.deal("[100=60][101=20310305075830][000=0][001=6001]"
					+ "[STARTTIME=20310305075830][CHARGEDNBR=I6N1][CALLEDNBR=13800000000][DURATION=150]"));
			// 3 SMS at 7 fen = 21, half price 10.5, rounded up
			assertEquals("[100=71][001=6002][003=0][USERID=I6U1][PARTITIONNO=03][ACCTMONTH=203103][B09=000,B091=6102,B092=11]",
					rating.deal("[100=70][001=6002][STARTTIME=20310305120000][CHARGEDNBR=I6N1][TIMES=3]"));
			// I6N9 matches no user. The record comes back as 61 with only field 001 kept and 003
			// set to 30304, and with no user, month or fee segment.
			assertEquals("[100=61][001=6003][003=30304]",
					rating.deal("[100=60][001=6003][STARTTIME=20310305075830][CHARGEDNBR=I6N9][DURATION=150]"));
		}
	}

	@Test
	void conditionGroupsAndBestPlanOfAGroup() throws Exception {
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			insertRules(db);
			// The three code_record_type rows are recreated so that the condition rows below can
			// name CALLEDNBR, ATTR1 and ATTR2.
			db.update("delete from code_record_type where item_code in ('CALLEDNBR', 'ATTR1', 'ATTR2')");
			// I6U2 has plans 6002 (7 fen an SMS) and 6003 (5 fen, only if called 1380... with group field ATTR1 = VIP,
			// or ATTR1 = GOLD with ATTR2 = Y)
			db.update("insert into info_user (user_id, device_number) values ('I6U2', 'I6N2')");
			// Both plans belong to I6U2 and share offer group 603, set up below.
			db.update("insert into info_user_plan (user_id, ofr_inst_id, atom_ofr_id, ofr_inst_latn_id, pricing_plan_id, eff_date)"
					+ " values ('I6U2', 60002, 6002, 1, 6002, '2031-01-01'), ('I6U2', 60003, 6003, 1, 6003, '2031-01-01')");
			// Tariff 60003 charges 5 fen per SMS on the same scale as tariff 60002's 7 fen.
			db.update("insert into rule_tariff (tariff_id, date_type, lower, upper, rate_unit, fee_rate, disct_value, disct_value_base,"
					+ " tail_mode, unit_type_id, holiday_id) values (60003, 0, 0, 999999999, 1, 5000000, 1, 1, 0, 2, -1)");
			// Section 60003 (plan 6002) reuses tariff 60002 into item 6103 with no condition
			// (cond_id -1). Section 60004 (plan 6003) uses tariff 60003 into item 6104, but only
			// when condition 60001 holds.
			db.update("insert into rule_pricing_section (pricing_section_id, measure_domain, tail_mod, acct_item_type, discount_id,"
					+ " tariff_id, tariff_type, section_type, cond_id, lower, upper) values (60003, '3', 0, 6103, 0, 60002, 0, 0, -1, 0, 999999999),"
					+ " (60004, '3', 0, 6104, 0, 60003, 0, 0, 60001, 0, 999999999)");
			db.update("insert into code_record_type (item_code, source_type, value_type) values ('CALLEDNBR', '1', 'c'), ('ATTR1', '1', 'c'), ('ATTR2', '1', 'c')");
			// Condition 60001 has two groups. The asserts show that every row of a group must hold
			// and that one holding group is enough. Group 1 tests CALLEDNBR with operator 30
			// against 1380 and ATTR1 = VIP; group 2 tests ATTR1 = GOLD and ATTR2 = Y.
			db.update("insert into rule_rate_condition (cond_id, group_id, item_code, com_type, com_operators, item_value)"
					+ " values (60001, 1, 'CALLEDNBR', '10', 30, '1380'), (60001, 1, 'ATTR1', '10', 10, 'VIP'),"
					+ " (60001, 2, 'ATTR1', '10', 10, 'GOLD'), (60001, 2, 'ATTR2', '10', 10, 'Y')");
			db.update("insert into rule_evt_pricing_strategy (strategy_id, pricing_plan_id, event_type_id) values (60003, 6002, 70), (60004, 6003, 70)");
			db.update("insert into rule_strategy_sect_rel (strategy_id, pricing_section) values (60003, 60003), (60004, 60004)");
			// Group 603 ranks 6002 at priority 1 and 6003 at 2. When both plans rate, the expected
			// result is 6104 at 10, so the lower fee wins over the lower priority number.
			db.update("insert into rule_ofr_group (msg_type, ofr_group, atom_ofr, priority) values (70, '603', 6002, 1), (70, '603', 6003, 2)");
			db.update("insert into rule_group_fav_mode (ofr_group, fav_mode) values (603, 44)");
		}
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rating.xml")) {
			Rating rating = TestSupport.refer(Rating.class, "rating");
			// Two SMS cost 2 × 7 = 14 under plan 6002 and 2 × 5 = 10 under plan 6003.
			String head = "[100=70][STARTTIME=20310305120000][CHARGEDNBR=I6N2][TIMES=2]";
			String fees = "[100=71][003=0][USERID=I6U2][PARTITIONNO=03][ACCTMONTH=203103][B09=000,B091=";
			// A called number starting 1380 together with ATTR1 = VIP satisfies group 1, so both
			// plans rate and plan 6003's 10 is kept.
			assertEquals(fees + "6104,B092=10]", rating.deal(head + "[CALLEDNBR=13800000000][ATTR=000,ATTR1=VIP]"));
			// group 1 fails and only the first row of group 2 holds: only plan 6002 rates
			assertEquals(fees + "6103,B092=14]", rating.deal(head + "[CALLEDNBR=13900000000][ATTR=000,ATTR1=GOLD,ATTR2=N]"));
			// the last group holds through the fields of a group segment
			assertEquals(fees + "6104,B092=10]", rating.deal(head + "[CALLEDNBR=13900000000][ATTR=000,ATTR1=GOLD,ATTR2=Y]"));
		}
	}

	@Test
	void holidayAndWorkdayTariffs() throws Exception {
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			insertRules(db);
			// I6U3's voice: 5 fen a minute on Saturday and Sunday (holiday 60001, weekdays 6-7), 10 fen else
			db.update("insert into info_user (user_id, device_number) values ('I6U3', 'I6N3')");
			db.update("insert into info_user_plan (user_id, ofr_inst_id, atom_ofr_id, ofr_inst_latn_id, pricing_plan_id, eff_date)"
					+ " values ('I6U3', 60004, 6004, 1, 6004, '2031-01-01')");
			// Both rows span the whole day and name holiday 60001; which row applies depends on
			// date_type against that holiday, not on a time band. Row 1 charges 5 fen per 60 s and
			// row 2 charges 10.
			db.update("insert into rule_tariff (tariff_id, date_type, lower, upper, rate_unit, fee_rate, disct_value, disct_value_base,"
					+ " tail_mode, unit_type_id, holiday_id) values (60004, 1, 0, 240000, 60, 5000000, 1, 1, 0, 2, 60001),"
					+ " (60004, 2, 0, 240000, 60, 10000000, 1, 1, 0, 2, 60001)");
			db.update("insert into rule_holiday (holiday_id, holiday_type, begin_time, end_time) values (60001, '2', '6', '7')");
			db.update("insert into rule_pricing_section (pricing_section_id, measure_domain, tail_mod, acct_item_type, discount_id,"
					+ " tariff_id, tariff_type, section_type, cond_id, lower, upper) values (60005, '1', 0, 6105, 0, 60004, 1, 0, -1, 0, 999999999)");
			db.update("insert into rule_evt_pricing_strategy (strategy_id, pricing_plan_id, event_type_id) values (60005, 6004, 60)");
			db.update("insert into rule_strategy_sect_rel (strategy_id, pricing_section) values (60005, 60005)");
			db.update("insert into rule_ofr_group (msg_type, ofr_group, atom_ofr, priority) values (60, '604', 6004, 1)");
			db.update("insert into rule_group_fav_mode (ofr_group, fav_mode) values (604, 44)");
		}
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("rating.xml")) {
			Rating rating = TestSupport.refer(Rating.class, "rating");
			// The two calls differ only in their fee.
			String fees = "[100=61][003=0][USERID=I6U3][PARTITIONNO=03][ACCTMONTH=203103][B09=000,B091=6105,B092=";
			// This start falls on a Saturday: 90 s rounds up to 2 units at 5 fen, so 10.
			assertEquals(fees + "10]", rating.deal("[100=60][STARTTIME=20310308100000][CHARGEDNBR=I6N3][DURATION=90]"));
			// This start falls on a Wednesday: the same 2 units at 10 fen come to 20.
			assertEquals(fees + "20]", rating.deal("[100=60][STARTTIME=20310305100000][CHARGEDNBR=I6N3][DURATION=90]"));
		}
	}
}
