-- Rows the programs need to run at all (configuration). Test data lives with the tests.

-- issue 7: call records, voice recordings and call-record export (interfacex)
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
