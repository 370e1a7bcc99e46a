/*
 * Drives doExchange and doOrder through TestSupport.refer and checks how each package becomes a
 * balance on a pay id, and how a reused serial is rejected. One user is seeded with two pay
 * relations and an existing type-10 balance on I5P1. The test makes two successful calls under
 * serial I5SN1, one repeat of that serial and one call for an unknown number. It then reads the
 * balances and the access log of I5P1 back as aggregated strings.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.beijing.billing.TestSupport;
import com.zenronix.beijing.billing.dto.BValueExchangeRequest;
import com.zenronix.beijing.billing.dto.OrderExtraPackageRequest;
import com.zenronix.beijing.billing.dto.PackageDetailDto;
import com.zenronix.beijing.billing.interfacex.service.OrderExtraPackage;

class OrderExtraPackageImplTest {
	/**
	 * Every package gets the same effective and expiry dates, which match the window of the seeded
	 * balance so that type-10 credit can join that existing book.
	 */
	static PackageDetailDto pkg(long type, long quantity) {
		PackageDetailDto p = new PackageDetailDto();
		p.setPackageType(type);
		p.setQuantity(quantity);
		p.setEffDate("20261201");
		p.setExpDate("20261231");
		return p;
	}

	/**
	 * The type bound lets one helper fill both exchange and order requests, since the order
	 * request is passed where a BValueExchangeRequest is expected; the channel is always "1".
	 */
	static <T extends BValueExchangeRequest> T request(T r, String sn, String nbr, PackageDetailDto... pkgs) {
		r.setSn(sn);
		r.setMSISDN(nbr);
		r.setContactChannel("1");
		r.setPackageDetailDtoList(Arrays.asList(pkgs));
		return r;
	}

	@Test
	void exchangeAndOrderCreditTheBooksOfTheDefaultPayIdOncePerSerial() throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("orderextrapackage.xml")) {
			JdbcTemplate db = new JdbcTemplate(context.getBean(DataSource.class));
			db.update("delete from info_user where user_id like 'I5%'");
			db.update("delete from pay_user_rel where user_id like 'I5%'");
			db.update("delete from info_pay_balance where pay_id like 'I5%'");
			db.update("delete from bil_act_accesslog where pay_id like 'I5%'");
			db.update("delete from balance_adjust_log where session_id like 'I5%'");
			db.update("insert into info_user (user_id, device_number) values ('I5U1', '13500000001')");
			// I5P0 carries default_tag '1' and I5P1 '0'. The assertions below find all credits on
			// I5P1.
			db.update("insert into pay_user_rel (user_id, pay_id, default_tag) values ('I5U1', 'I5P0', '1'), ('I5U1', 'I5P1', '0')");
			db.update("insert into info_pay_balance (balance_id, pay_id, balance_type_id, balance, real_balance, eff_date, exp_date) "
					+ "values (-5001, 'I5P1', 10, 30, 30, '2026-12-01', '2026-12-31')");

			OrderExtraPackage service = TestSupport.refer(OrderExtraPackage.class, "orderExtraPackage");
			assertEquals("1", service.doExchange(request(new BValueExchangeRequest(), "I5SN1", "13500000001", pkg(1, 100), pkg(2, 2048))).getStatus());
			assertEquals("1", service.doOrder(request(new OrderExtraPackageRequest(), "I5SN1", "13500000001", pkg(3, 50))).getStatus());
			// Repeating serial I5SN1 on an exchange returns the 00000 error code and leaves the
			// balances as they were, as the sums below confirm.
			assertEquals("ZSMART-CC-00000", service.doExchange(request(new BValueExchangeRequest(), "I5SN1", "13500000001", pkg(1, 100))).getErrorCode());
			// A number with no info_user row gives the 00003 error code.
			assertEquals("ZSMART-CC-00003", service.doOrder(request(new OrderExtraPackageRequest(), "I5SN2", "13500009999", pkg(1, 1))).getErrorCode());

			Map<String, Object> books = db.queryForMap("select string_agg(balance_type_id || ':' || balance || ':' || real_balance, ',' order by balance_type_id) b, "
					+ "count(distinct balance_id) n from info_pay_balance where pay_id = 'I5P1'");
			// Package type 1 maps to balance type 10, 2 to 11 and 3 to 12. Type 10 is added to the
			// seeded 30, giving 130. Types 11 and 12 open new books of 2048 and 50.
			assertEquals("10:130:130,11:2048:2048,12:50:50", books.get("b"));
			// Three distinct balance ids, not four, prove the type-10 credit reused balance -5001
			// instead of opening a new book.
			assertEquals(3L, books.get("n"));
			// The log rows are keyed by the serial as operate_id. Exchange credits log
			// operate_type 14 and order credits 13. Each row carries the old and new balance, for
			// example 30 to 130 for type 10.
			assertEquals("14:30:130,14:0:2048,13:0:50", db.queryForObject("select string_agg(operate_type || ':' || old_balance || ':' || new_balance, ',' "
					+ "order by balance_type_id) from bil_act_accesslog where pay_id = 'I5P1' and operate_id = 'I5SN1'", String.class));
		}
	}
}
