-- Rows the programs need to run at all (configuration). Test data lives with the tests.

-- issue 5: interfacex balance services
-- balance types of the B-value exchange (product type 4) and extra package (product type 2)
-- products: resource type 1 voice -> balance type 10, 2 data -> 11, 3 SMS -> 12
insert into rule_product_resource (product_id, product_type, resource_type, balance_type_id) values
	('BVALUE_EXCHANGE_V', 4, 1, 10), ('BVALUE_EXCHANGE_G', 4, 2, 11), ('BVALUE_EXCHANGE_S', 4, 3, 12),
	('BVALUE_EXCHANGE_V', 2, 1, 10), ('BVALUE_EXCHANGE_G', 2, 2, 11), ('BVALUE_EXCHANGE_S', 2, 3, 12);
-- value-added charge (domain 5043): record file directory, channel modulus of q_acct_process, and
-- the balances that pay a fee type (para_char1; -1 = none given): balance type para_char2 pays
-- acct item para_char3
insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3) values
	(5043, 'ValueAddedFileDir', null, 'target/valueadded', null),
	(5043, 'ValueAddedChannelMod', null, '10', null),
	(5043, 'ValueAddedFeeItem', '-1', '1', '1001'),
	(5043, 'ValueAddedFeeItem', '-1', '2', '1001');
-- issue 8: SMS sending: run flag (para_char2 1 = run) and templates (para_char1 name, para_char2 text)
insert into rule_parameters (para_name, para_char1, para_char2) values
	('SMS_SEND_RUN_FLAG', 'SendMessageService', '1'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvdone', '您的短信业务已办理成功。'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvfail', '您的短信业务办理失败，请稍后再试。');
-- account months 2025-2027: partition number MM, open for use (use_tag 1, act_tag 0), the month's bounds
insert into code_acct_month (acct_month, partition_no, use_tag, act_tag, act_eff_date, act_exp_date, bil_eff_date, bil_exp_date)
	select to_char(m, 'yyyymm')::integer, to_char(m, 'mm'), '1', '0', m, m + interval '1 month' - interval '1 second',
		m, m + interval '1 month' - interval '1 second'
	from generate_series(timestamp '2025-01-01', timestamp '2027-12-01', interval '1 month') m;
