-- Rows the programs need to run at all (configuration). Test data lives with the tests.
-- mediation (ua)
-- One file type, VOICE: files VOICE_*.txt of lines V|calling|called|start time (yyyyMMddHHmmss)|duration (s),
-- one output record calling|called|start time|duration|fee, rated in BSS mode. Folders: conf_voice.properties
-- and ua_dst_file.
insert into ua_para_default (para_name, default_value) values ('sleep_time', '5');
insert into ua_start (file_type, pattern) values ('VOICE', 'VOICE_.*\.txt');
insert into ua_src_file (file_type, record_serial, rule_condition, record_mode, delimit) values
	('VOICE', 1, '_LINE.indexOf(''V|'') == 0 ? 0 : -1', 1, '|');
insert into ua_src_record (file_type, record_serial, field_serial, field_name, factor1, factor2) values
	('VOICE', 1, 1, 'record_type', 0, 0), ('VOICE', 1, 2, 'calling', 0, 0), ('VOICE', 1, 3, 'called', 0, 0),
	('VOICE', 1, 4, 'start_time', 0, 0), ('VOICE', 1, 5, 'duration', 0, 0);
insert into ua_medial (file_type, field_serial, field_length, field_name) values
	('VOICE', 1, 20, 'calling'), ('VOICE', 2, 20, 'called'), ('VOICE', 3, 14, 'start_time'), ('VOICE', 4, 10, 'duration'),
	('VOICE', 5, 40, 'DUPKEY');
insert into ua_process (file_type, record_serial, rule_process) values ('VOICE', 1,
'_MEDIAL.p(''calling'', _SOURCE.g(''calling''));
_MEDIAL.p(''called'', _SOURCE.g(''called''));
_MEDIAL.p(''start_time'', _SOURCE.g(''start_time''));
_MEDIAL.p(''duration'', _SOURCE.g(''duration''));
_MEDIAL.p(''DUPKEY'', _SOURCE.g(''calling'') + _SOURCE.g(''start_time''));
_OUT.p(''100'', ''60'');
_OUT.p(''101'', _SOURCE.g(''start_time''));
_OUT.p(''000'', ''0'');
_OUT.p(''001'', _SOURCE.g(''calling'') + _SOURCE.g(''start_time''));
_OUT.p(''STARTTIME'', _SOURCE.g(''start_time''));
_OUT.p(''CHARGEDNBR'', _SOURCE.g(''calling''));
_OUT.p(''CALLINGNBR'', _SOURCE.g(''calling''));
_OUT.p(''CALLEDNBR'', _SOURCE.g(''called''));
_OUT.p(''DURATION'', _SOURCE.g(''duration''));
0');
insert into ua_dst_file (file_type, dst_serial, dst_dir, file_prefix, delimit, match_field, match_value) values
	('VOICE', 1, '/var/tmp/billing-ua/voice/out', 'OUT_', '|', null, null);
insert into ua_dst_record (file_type, dst_serial, field_serial, field_name) values
	('VOICE', 1, 1, 'calling'), ('VOICE', 1, 2, 'called'), ('VOICE', 1, 3, 'start_time'), ('VOICE', 1, 4, 'duration'),
	('VOICE', 1, 5, 'fee');
-- BSS mode: the output field fee and the q_acct_process row from the rating reply (fee records B09: B091 account
-- item, B092 fee in fen).
insert into ua_dst_cdr (file_type, rule_condition) values ('VOICE',
'var fee = 0, f = _CDRM.getValue(''B09'');
for (var i = 0; f != null && i < f.length; i++) fee += parseInt(f[i].g(''B092''));
_OUT.p(''fee'', '''' + fee);
0');
insert into ua_dst_qtable (file_type, rule_condition) values ('VOICE',
'var g = function (k) { var v = _QTABLEM.getValue(k); return v == null ? '''' : v[0].g(k); };
var fees = '''', f = _QTABLEM.getValue(''B09'');
for (var i = 0; f != null && i < f.length; i++) fees += f[i].g(''B091'') + '':'' + f[i].g(''B092'') + '';'';
_OUT.p(''session_id'', g(''001''));
_OUT.p(''user_id'', g(''USERID''));
_OUT.p(''acct_month'', g(''ACCTMONTH''));
_OUT.p(''charged_party'', _MEDIAL.g(''calling''));
_OUT.p(''calling_party'', _MEDIAL.g(''calling''));
_OUT.p(''called_party'', _MEDIAL.g(''called''));
_OUT.p(''session_begin_time'', _MEDIAL.g(''start_time''));
_OUT.p(''tariff_info'', fees);
_OUT.p(''service_scenarious'', ''60'');
_OUT.p(''process_tag'', ''0'');
_OUT.p(''channel_no'', ''0'');
0');

-- interfacex balance services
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
-- SMS sending: run flag (para_char2 1 = run) and templates (para_char1 name, para_char2 text)
insert into rule_parameters (para_name, para_char1, para_char2) values
	('SMS_SEND_RUN_FLAG', 'SendMessageService', '1'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvdone', '您的短信业务已办理成功。'),
	('SMS_TEMPLATE', 'dic.billing.smsrecvfail', '您的短信业务办理失败，请稍后再试。');
-- account months 2025-2027: partition number MM, open for use (use_tag 1, act_tag 0), the month's bounds
insert into code_acct_month (acct_month, partition_no, use_tag, act_tag, act_eff_date, act_exp_date, bil_eff_date, bil_exp_date)
	select to_char(m, 'yyyymm')::integer, to_char(m, 'mm'), '1', '0', m, m + interval '1 month' - interval '1 second',
		m, m + interval '1 month' - interval '1 second'
	from generate_series(timestamp '2025-01-01', timestamp '2027-12-01', interval '1 month') m;
-- credit control settings (CreditApp): global, and process id 1 (-DPROC_ID=1)
insert into bil_credit_para (para_name, para_value) values ('mod', '1'), ('sleep', '3'), ('per_records', '50'),
	('credit_threshold', '0'), ('top_value', '10485760'), ('sms_parameter', 'aoc.dic.creditstop'),
	('service_number', '10023'), ('insert_pre_flag', '0');
insert into bil_service_procid (proc_id, para_name, para_value) values ('1', 'remainder', '0'),
	('1', 'src_dir', '/var/tmp/billing-credit/in'), ('1', 'bak_dir', '/var/tmp/billing-credit/bak'),
	('1', 'pattern', 'bill_real_time.*\.txt'), ('1', 'delimiter', '|');

-- call records, voice recordings and call-record export (interfacex)
-- SFTP targets of the recordings (para_char2 host:port:user:password, para_char3 remote dir,
-- para_char4 local backup dir, para_num1 poll minutes): per group (EXPERTCDRVIDEO), JDN (JDNCDRVIDEO).
insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4, para_num1) values
	(5041, 'EXPERTCDRVIDEO', 'G1', '127.0.0.1:22070:billing:billing', '/voice/', 'target/', 1),
	(5041, 'JDNCDRVIDEO', 'JDN', '127.0.0.1:22070:billing:billing', '/jdn/', 'target/voice-jdn-bak/', 1);
-- Call-record export per partner and of AutoHome's window (para_char1 group, para_char2 host:port:user:password:filePrefix,
-- para_char3 remote dir, para_char4 local dir, para_num1 window minutes) and the partner's last
-- exported window, where the next export starts.
insert into rule_parameters (domain_code, para_name, para_char1, para_char2, para_char3, para_char4, para_num1) values
	(5042, 'RL-CDR-GIVEOUT', 'G1', '127.0.0.1:22070:billing:billing:RLCDR_', '/cdr/', 'target/', 5),
	(5042, 'AUTOHOME-CDR-GIVEOUT', 'AUTOHOME', '127.0.0.1:22070:billing:billing:AUTOHOME_', '/autohome/', 'target/', 0);
insert into log_cdr_expert_his (group_id, process_time, expert_start_time, expert_end_time, islastdeal, next_time, filename, note, cdr_source) values
	('G1', '20260101000000', '20260101000000', '20260101000000', 'Y', '20260101000000', '', '', 'RL');
-- cycle rent: rent-record folder (para_char2) and last file sequence (para_num1); the
-- retry service's folder, channel, event type and batch size; the protocol switch (para_char2 1 = on)
insert into rule_parameters (para_name, para_char1, para_char2, para_char3, para_num1) values
	('CYCLE_RENT_CDR', null, '/var/tmp/billing-cyclerent', null, 0),
	('RETRY_CYCLE_RENT', '/var/tmp/billing-cyclerent', '0', '9001', 100),
	('SYSTEM_SWITCH', 'protocol', '0', null, null);
