-- Rows the programs need to run at all (configuration). Test data lives with the tests.
-- issue 8: SMS sending: run flag (para_char2 1 = run) and templates (para_char1 name, para_char2 text)
insert into rule_parameters (para_name, para_char1, para_char2) values
	('SMS_SEND_RUN_FLAG', 'SendMessageService', '1'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvdone', '您的短信业务已办理成功。'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvfail', '您的短信业务办理失败，请稍后再试。');
