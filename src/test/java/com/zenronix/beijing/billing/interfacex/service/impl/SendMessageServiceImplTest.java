/*
 * Exercises the SMS sending service and the inbound-SMS auto-reply thread, which share one Spring
 * context. The first test seeds pending history rows and a template parameter, runs send() on its
 * own thread, waits until no row is left in state 0 or 1, and then stops the loop through the
 * SMS_SEND_RUN_FLAG parameter. The second test only inserts received messages and polls while the
 * reply thread, already running since start(), works on them.
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** smsSendService.xml, loaded once: it also starts the inbound-SMS auto-reply thread, which reads its rules at start. */
class SendMessageServiceImplTest {
	/**
	 * Shared by both tests so the reply thread keeps running between them; stop() closes it once.
	 */
	static ClassPathXmlApplicationContext context;
	static JdbcTemplate db;

	@BeforeAll
	static void start() {
		// Writes the reply rules through a separate uda.xml context that is closed before
		// smsSendService.xml loads, so the rules are already in the table. I8YE carries a reply
		// text and I8TD has none.
		try (ClassPathXmlApplicationContext uda = new ClassPathXmlApplicationContext("uda.xml")) {
			JdbcTemplate db = new JdbcTemplate(uda.getBean(DataSource.class));
			db.update("delete from rule_sms_recv_opt where sms_template like 'I8%'");
			db.update("insert into rule_sms_recv_opt values ('I8YE', '1', 'SENDSMS', '|dic.billing.smsrecvdone|'), "
					+ "('I8TD', '1', 'DINNERORDER', null)");
		}
		context = new ClassPathXmlApplicationContext("smsSendService.xml");
		db = new JdbcTemplate(context.getBean(DataSource.class));
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void recoversLeftoversThenSendsClaimedMessagesThroughTheirTemplates() throws Exception {
		{
			db.update("delete from tb_sms_send_his where msg_id like 'I8%'");
			db.update("delete from tb_wss_sms_recv where recv_id like 'I8%'");
			db.update("delete from tb_sms_send where msg_id like 'I8%'");
			db.update("delete from send_sms_deal_his where msg_id like 'I8%'");
			db.update("delete from rule_parameters where para_char1 = 'I8tpl'");
			db.update("insert into rule_parameters (para_name, para_char1, para_char2) values ('SMS_TEMPLATE', 'I8tpl', '余额{0}元，有效期至{1}')");
			// I8-1 is already tagged 1 and owned by instance I8inst, as if a send had been left
			// unfinished; I8-2 is plain text; I8-3 names a template that has no parameter row.
			db.update("insert into tb_sms_send_his (msg_id, msisdn_send, msisdn_receive, message_text, process_tag, instance_id) values "
					+ "('I8-1', '10023', '13308000001', '|I8tpl|12.50|20261231|', '1', 'I8inst'), "
					+ "('I8-2', '10023', '13308000002', 'plain text', '0', null), "
					+ "('I8-3', '10023', '13308000003', '|I8none|', '0', null)");
			// The send loop runs while this flag is 1; the finally block sets it to 0 to end the
			// loop.
			db.update("update rule_parameters set para_char2 = '1' where para_name = 'SMS_SEND_RUN_FLAG'");
			SendMessageServiceImpl service = (SendMessageServiceImpl) context.getBean("SendMsgService");
			// Giving the service the same instance id lets it pick up I8-1, which it had claimed
			// with tag 1 but never finished.
			service.setInstanceId("I8inst");
			Thread sender = new Thread(service::send);
			sender.start();
			try {
				// Polls up to 100 times at 100 ms, about 10 s, until no I8 row is still in state 0
				// or 1.
				for (int i = 0; i < 100 && db.queryForObject(
						"select count(*) from tb_sms_send_his where msg_id like 'I8%' and process_tag in ('0', '1')", Long.class) > 0; i++)
					Thread.sleep(100);
			} finally {
				db.update("update rule_parameters set para_char2 = '0' where para_name = 'SMS_SEND_RUN_FLAG'");
				sender.join(5000);
				// Sets the flag back to 1 so a later send loop does not stop at once.
				db.update("update rule_parameters set para_char2 = '1' where para_name = 'SMS_SEND_RUN_FLAG'");
			}
			List<Map<String, Object>> sent = db.queryForList(
					"select msg_id, msisdn_receive, message_text from tb_sms_send where msg_id like 'I8%' order by msg_id");
			// The template's two placeholders are filled from the fields between the bars of the
			// stored text, plain text goes out unchanged, and I8-3 produces no outgoing row.
			assertEquals("[{msg_id=I8-1, msisdn_receive=13308000001, message_text=余额12.50元，有效期至20261231}, "
					+ "{msg_id=I8-2, msisdn_receive=13308000002, message_text=plain text}]", sent.toString());
			// Every row gets a deal record: tag 2 with 'sent', or tag 3 with 'no template' when
			// the named template is unknown.
			assertEquals("[{msg_id=I8-1, process_tag=2, deal_result=sent}, {msg_id=I8-2, process_tag=2, deal_result=sent}, "
					+ "{msg_id=I8-3, process_tag=3, deal_result=no template}]", db.queryForList(
					"select h.msg_id, h.process_tag, d.deal_result from tb_sms_send_his h join send_sms_deal_his d "
							+ "on d.msg_id = h.msg_id where h.msg_id like 'I8%' order by h.msg_id").toString());
		}
	}

	@Test
	void repliesToReceivedMessagesByTheFirstMatchingRule() throws Exception {
		db.update("delete from hlp_sms_send where msisdn_receive like '133080001%'");
		// I8R1 and I8R2 match rules, I8R3 has an empty sender number, and I8R4 names a keyword
		// with no rule.
		db.update("insert into tb_wss_sms_recv values ('I8R1', '13308000101', 'I8YE', '0'), ('I8R2', '13308000102', 'I8TD', '0'), "
				+ "('I8R3', '', 'I8YE', '0'), ('I8R4', '13308000104', 'I8ZZ', '0')");
		// Waits up to about 10 s for the reply thread to move every I8 row off tag 0.
		for (int i = 0; i < 100 && db.queryForObject(
				"select count(*) from tb_wss_sms_recv where recv_id like 'I8%' and process_tag = '0'", Long.class) > 0; i++)
			Thread.sleep(100);
		// I8R1 is answered with its rule's text and tagged 1. I8R2's rule has no text, so the
		// failure message is sent and it is tagged 2. I8R3 and I8R4 are tagged 2 with no reply.
		// The join skips empty numbers so that I8R3 cannot match unrelated rows.
		assertEquals("[{recv_id=I8R1, process_tag=1, message_text=|dic.billing.smsrecvdone|}, "
				+ "{recv_id=I8R2, process_tag=2, message_text=|dic.billing.smsrecvfail|}, "
				+ "{recv_id=I8R3, process_tag=2, message_text=null}, {recv_id=I8R4, process_tag=2, message_text=null}]",
				db.queryForList("select r.recv_id, r.process_tag, s.message_text from tb_wss_sms_recv r left join hlp_sms_send s "
						+ "on s.msisdn_receive = r.msisdn and r.msisdn <> '' where r.recv_id like 'I8%' order by r.recv_id").toString());
	}
}
